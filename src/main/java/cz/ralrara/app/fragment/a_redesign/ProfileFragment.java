/*
 * Gives BaseFragment the profile layout, a ProfilePresenter built on its generated binding, and a
 * menu-icon toolbar titled from resources.
 */
package cz.ralrara.app.fragment.a_redesign;

import cz.ralrara.app.R;
import cz.ralrara.app.core.a_redesign.config.ToolbarConfig;
import cz.ralrara.app.databinding.FragmentProfileBinding;
import cz.ralrara.app.enums.ToolbarIcon;
import cz.ralrara.app.fragment.a_redesign.base.BaseFragment;
import cz.ralrara.app.presenter.ProfilePresenter;

public class ProfileFragment extends BaseFragment<ProfilePresenter, FragmentProfileBinding> {


    /**
     * Simple class name, returned as the tracked screen name.
     */
    private static final String TAG = ProfileFragment.class.getSimpleName();

    @Override
    protected ProfilePresenter initPresenter(FragmentProfileBinding binding) {
        return new ProfilePresenter(binding);
    }

    /**
     * Rebuilt at each call; getString needs the fragment attached to a context, or it throws.
     */
    @Override
    public ToolbarConfig getToolbarConfig() {
        return new ToolbarConfig(getString(R.string.toolbar_profile), ToolbarIcon.MENU);
    }

    @Override
    public String getTrackedScreenName() {
        return TAG;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_profile;
    }
}
