/*
 * Hosts the login-or-register registration screen. It names its layout, builds a
 * LoginOrRegisterPresenter around the data binding and reports its class name,
 * "LoginOrRegisterFragment", as the tracked screen name. It returns null instead of a toolbar
 * configuration.
 */
package cz.ralrara.app.fragment.a_redesign.registration;

import cz.ralrara.app.R;
import cz.ralrara.app.core.a_redesign.config.ToolbarConfig;
import cz.ralrara.app.databinding.FragmentLoginOrRegisterBinding;
import cz.ralrara.app.fragment.a_redesign.base.BaseRegistrationFragment;
import cz.ralrara.app.presenter.registration.LoginOrRegisterPresenter;

public class LoginOrRegisterFragment extends BaseRegistrationFragment<LoginOrRegisterPresenter, FragmentLoginOrRegisterBinding> {

    private static final String TAG = LoginOrRegisterFragment.class.getSimpleName();

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_login_or_register;
    }

    @Override
    public ToolbarConfig getToolbarConfig() {
        return null;
    }

    @Override
    protected LoginOrRegisterPresenter initPresenter(FragmentLoginOrRegisterBinding binding) {
        return new LoginOrRegisterPresenter(binding);
    }

    @Override
    public String getTrackedScreenName() {
        return TAG;
    }
}
