/*
 * Gives BaseFragment the about layout, an AboutPresenter built on that layout's generated binding,
 * and the class name as the tracked screen name.
 */
package cz.ralrara.app.fragment.a_redesign;

import cz.ralrara.app.R;
import cz.ralrara.app.core.a_redesign.config.ToolbarConfig;
import cz.ralrara.app.databinding.FragmentAboutBinding;
import cz.ralrara.app.fragment.a_redesign.base.BaseFragment;
import cz.ralrara.app.presenter.AboutPresenter;

public class AboutFragment extends BaseFragment<AboutPresenter, FragmentAboutBinding> {


    /**
     * Simple class name, reused as the tracked screen name.
     */
    private static final String TAG = AboutFragment.class.getSimpleName();

    @Override
    protected AboutPresenter initPresenter(FragmentAboutBinding fragmentAboutBinding) {
        return new AboutPresenter(fragmentAboutBinding);
    }

    @Override
    public String getTrackedScreenName() {
        return TAG;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_about;
    }

    /**
     * Null: this screen supplies no toolbar configuration.
     */
    @Override
    public ToolbarConfig getToolbarConfig() {
        return null;
    }
}
