/*
 * Hosts the forgot-password registration screen. It names its layout, hands the layout's data
 * binding to a new ForgotPasswordPresenter and reports its class name, "ForgotPasswordFragment",
 * as the tracked screen name. It returns null instead of a toolbar configuration.
 */
package cz.ralrara.app.fragment.a_redesign.registration;

import cz.ralrara.app.R;
import cz.ralrara.app.core.a_redesign.config.ToolbarConfig;
import cz.ralrara.app.databinding.FragmentForgotPasswordBinding;
import cz.ralrara.app.fragment.a_redesign.base.BaseRegistrationFragment;
import cz.ralrara.app.presenter.registration.ForgotPasswordPresenter;

public class ForgotPasswordFragment extends BaseRegistrationFragment<ForgotPasswordPresenter, FragmentForgotPasswordBinding> {

    private static final String TAG = ForgotPasswordFragment.class.getSimpleName();

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_forgot_password;
    }

    @Override
    public ToolbarConfig getToolbarConfig() {
        return null;
    }

    @Override
    protected ForgotPasswordPresenter initPresenter(FragmentForgotPasswordBinding binding) {
        return new ForgotPasswordPresenter(binding);
    }

    @Override
    public String getTrackedScreenName() {
        return TAG;
    }
}
