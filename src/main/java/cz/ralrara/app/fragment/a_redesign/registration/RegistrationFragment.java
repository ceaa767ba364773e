/*
 * Hosts the main registration form step. It supplies its layout, builds a RegistrationPresenter
 * around the data binding and reports "RegistrationFragment" as the tracked screen name.
 */
package cz.ralrara.app.fragment.a_redesign.registration;

import cz.ralrara.app.R;
import cz.ralrara.app.core.a_redesign.config.ToolbarConfig;
import cz.ralrara.app.databinding.FragmentRegisterBinding;
import cz.ralrara.app.enums.ToolbarIcon;
import cz.ralrara.app.fragment.a_redesign.base.BaseRegistrationFragment;
import cz.ralrara.app.presenter.registration.RegistrationPresenter;

public class RegistrationFragment extends BaseRegistrationFragment<RegistrationPresenter, FragmentRegisterBinding> {

    private static final String TAG = RegistrationFragment.class.getSimpleName();

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_register;
    }

    @Override
    public ToolbarConfig getToolbarConfig() {
        // The title comes from a string resource, the toolbar gets ToolbarIcon.NONE and the
        // register menu, and the 0 argument is passed through unchanged.
        return new ToolbarConfig(getString(R.string.toolbar_title_register), 0, ToolbarIcon.NONE, R.menu.register_menu);
    }

    @Override
    protected RegistrationPresenter initPresenter(FragmentRegisterBinding binding) {
        return new RegistrationPresenter(binding);
    }

    @Override
    public String getTrackedScreenName() {
        return TAG;
    }
}
