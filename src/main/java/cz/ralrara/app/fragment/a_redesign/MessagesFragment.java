/*
 * Gives BaseFragment the messages layout, a MessagesPresenter built on its generated binding, and
 * a back-icon toolbar titled from resources.
 */
package cz.ralrara.app.fragment.a_redesign;

import cz.ralrara.app.R;
import cz.ralrara.app.core.a_redesign.config.ToolbarConfig;
import cz.ralrara.app.databinding.FragmentMessagesBinding;
import cz.ralrara.app.enums.ToolbarIcon;
import cz.ralrara.app.fragment.a_redesign.base.BaseFragment;
import cz.ralrara.app.presenter.MessagesPresenter;

public class MessagesFragment extends BaseFragment<MessagesPresenter, FragmentMessagesBinding> {


    /**
     * Simple class name, returned as the tracked screen name.
     */
    private static final String TAG = MessagesFragment.class.getSimpleName();

    @Override
    protected MessagesPresenter initPresenter(FragmentMessagesBinding messagesBinding) {
        return new MessagesPresenter(messagesBinding);
    }

    @Override
    public ToolbarConfig getToolbarConfig() {
        // Uses the four-argument ToolbarConfig form, passing 0 for both int arguments, unlike the
        // two-argument form of the contacts and profile screens.
        return new ToolbarConfig(getString(R.string.toolbar_messages), 0, ToolbarIcon.BACK, 0);
    }

    @Override
    public String getTrackedScreenName() {
        return TAG;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_messages;
    }
}
