/*
 * Gives BaseFragment the rack detail layout, a RackDetailPresenter built on its generated binding,
 * and a back-icon toolbar titled from resources.
 */
package cz.ralrara.app.fragment.a_redesign;

import cz.ralrara.app.R;
import cz.ralrara.app.core.a_redesign.config.ToolbarConfig;
import cz.ralrara.app.databinding.FragmentRackDetailBinding;
import cz.ralrara.app.enums.ToolbarIcon;
import cz.ralrara.app.fragment.a_redesign.base.BaseFragment;
import cz.ralrara.app.presenter.RackDetailPresenter;

public class RackDetailFragment extends BaseFragment<RackDetailPresenter, FragmentRackDetailBinding> {


    /**
     * Simple class name, returned as the tracked screen name.
     */
    private static final String TAG = RackDetailFragment.class.getSimpleName();

    @Override
    protected RackDetailPresenter initPresenter(FragmentRackDetailBinding binding) {
        return new RackDetailPresenter(binding);
    }

    /**
     * Back icon rather than menu; the title lookup needs the fragment attached, or getString
     * throws.
     */
    @Override
    public ToolbarConfig getToolbarConfig() {
        return new ToolbarConfig(getString(R.string.toolbar_rack_detail), ToolbarIcon.BACK);
    }

    @Override
    public String getTrackedScreenName() {
        return TAG;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_rack_detail;
    }
}
