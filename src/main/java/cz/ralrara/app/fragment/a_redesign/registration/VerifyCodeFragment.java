/*
 * Hosts the code-verification registration step. It supplies its layout, builds a
 * VerifyCodePresenter around the data binding and reports "VerifyCodeFragment" as the tracked
 * screen name.
 */
package cz.ralrara.app.fragment.a_redesign.registration;

import cz.ralrara.app.R;
import cz.ralrara.app.core.a_redesign.config.ToolbarConfig;
import cz.ralrara.app.databinding.FragmentVerifyCodeBinding;
import cz.ralrara.app.enums.ToolbarIcon;
import cz.ralrara.app.fragment.a_redesign.base.BaseRegistrationFragment;
import cz.ralrara.app.presenter.registration.VerifyCodePresenter;

public class VerifyCodeFragment extends BaseRegistrationFragment<VerifyCodePresenter, FragmentVerifyCodeBinding> {

    private static final String TAG = VerifyCodeFragment.class.getSimpleName();

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_verify_code;
    }

    @Override
    public ToolbarConfig getToolbarConfig() {
        // The title comes from a string resource, the toolbar gets ToolbarIcon.NONE and the
        // register menu, and the 0 argument is passed through unchanged.
        return new ToolbarConfig(getString(R.string.toolbar_verify_code), 0, ToolbarIcon.NONE, R.menu.register_menu);
    }

    @Override
    protected VerifyCodePresenter initPresenter(FragmentVerifyCodeBinding binding) {
        return new VerifyCodePresenter(binding);
    }

    @Override
    public String getTrackedScreenName() {
        return TAG;
    }
}
