/*
 * Gives BaseFragment the language settings layout, a LanguageSettingsPresenter built on its
 * generated binding, and a toolbar titled from resources with a back icon rather than the menu
 * icon.
 */
package cz.ralrara.app.fragment.a_redesign;

import cz.ralrara.app.R;
import cz.ralrara.app.core.a_redesign.config.ToolbarConfig;
import cz.ralrara.app.databinding.FragmentLanguageSettingsBinding;
import cz.ralrara.app.enums.ToolbarIcon;
import cz.ralrara.app.fragment.a_redesign.base.BaseFragment;
import cz.ralrara.app.presenter.LanguageSettingsPresenter;

public class LanguageSettingsFragment extends BaseFragment<LanguageSettingsPresenter, FragmentLanguageSettingsBinding> {

    /**
     * Simple class name, returned as the tracked screen name.
     */
    private static final String TAG = LanguageSettingsFragment.class.getSimpleName();


    @Override
    protected LanguageSettingsPresenter initPresenter(FragmentLanguageSettingsBinding languageSettingsBinding) {
        return new LanguageSettingsPresenter(languageSettingsBinding);
    }

    /**
     * Rebuilt at each call; the getString lookup needs the fragment attached, or it throws.
     */
    @Override
    public ToolbarConfig getToolbarConfig() {
        return new ToolbarConfig(getString(R.string.toolbar_language_settings), ToolbarIcon.BACK);
    }

    @Override
    public String getTrackedScreenName() {
        return TAG;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_language_settings;
    }
}
