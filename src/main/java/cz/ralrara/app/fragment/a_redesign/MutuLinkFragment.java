/*
 * Gives BaseFragment the mutu link layout, a MutuLinkPresenter built on its generated binding, the
 * class name as the tracked screen name, and no toolbar configuration.
 */
package cz.ralrara.app.fragment.a_redesign;

import cz.ralrara.app.R;
import cz.ralrara.app.core.a_redesign.config.ToolbarConfig;
import cz.ralrara.app.databinding.FragmentMutuLinkBinding;
import cz.ralrara.app.fragment.a_redesign.base.BaseFragment;
import cz.ralrara.app.presenter.MutuLinkPresenter;

public class MutuLinkFragment extends BaseFragment<MutuLinkPresenter, FragmentMutuLinkBinding> {


    /**
     * Simple class name, returned as the tracked screen name.
     */
    private static final String TAG = MutuLinkFragment.class.getSimpleName();

    @Override
    protected MutuLinkPresenter initPresenter(FragmentMutuLinkBinding fragmentMutuLinkBinding) {
        return new MutuLinkPresenter(fragmentMutuLinkBinding);
    }

    @Override
    public String getTrackedScreenName() {
        return TAG;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_mutu_link;
    }

    /**
     * Null: this screen supplies no toolbar configuration.
     */
    @Override
    public ToolbarConfig getToolbarConfig() {
        return null;
    }
}
