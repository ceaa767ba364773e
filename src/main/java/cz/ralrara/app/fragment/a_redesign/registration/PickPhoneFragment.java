/*
 * Hosts the phone-picking registration step. It supplies its layout, builds a PickPhonePresenter
 * around the data binding and reports "PickPhoneFragment" as the tracked screen name.
 */
package cz.ralrara.app.fragment.a_redesign.registration;

import cz.ralrara.app.R;
import cz.ralrara.app.core.a_redesign.config.ToolbarConfig;
import cz.ralrara.app.databinding.FragmentPickPhoneBinding;
import cz.ralrara.app.enums.ToolbarIcon;
import cz.ralrara.app.fragment.a_redesign.base.BaseRegistrationFragment;
import cz.ralrara.app.presenter.registration.PickPhonePresenter;

public class PickPhoneFragment extends BaseRegistrationFragment<PickPhonePresenter, FragmentPickPhoneBinding> {

    private static final String TAG = PickPhoneFragment.class.getSimpleName();

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_pick_phone;
    }

    @Override
    public ToolbarConfig getToolbarConfig() {
        // The title comes from a string resource, the toolbar gets ToolbarIcon.NONE and the
        // register menu, and the 0 argument is passed through unchanged.
        return new ToolbarConfig(getString(R.string.toolbar_pick_phone), 0, ToolbarIcon.NONE, R.menu.register_menu);
    }

    @Override
    protected PickPhonePresenter initPresenter(FragmentPickPhoneBinding binding) {
        return new PickPhonePresenter(binding);
    }

    @Override
    public String getTrackedScreenName() {
        return TAG;
    }
}
