/*
 * Gives BaseFragment the contacts layout, a ContactsPresenter built on its generated binding, and
 * a toolbar titled from resources with the menu icon.
 */
package cz.ralrara.app.fragment.a_redesign;

import cz.ralrara.app.R;
import cz.ralrara.app.core.a_redesign.config.ToolbarConfig;
import cz.ralrara.app.databinding.FragmentContactsBinding;
import cz.ralrara.app.enums.ToolbarIcon;
import cz.ralrara.app.fragment.a_redesign.base.BaseFragment;
import cz.ralrara.app.presenter.ContactsPresenter;

public class ContactsFragment extends BaseFragment<ContactsPresenter, FragmentContactsBinding> {


    /**
     * Simple class name, returned as the tracked screen name.
     */
    private static final String TAG = ContactsFragment.class.getSimpleName();

    @Override
    protected ContactsPresenter initPresenter(FragmentContactsBinding contactsBinding) {
        return new ContactsPresenter(contactsBinding);
    }

    /**
     * A new config is built on each call; getString needs the fragment attached to a context, or
     * it throws.
     */
    @Override
    public ToolbarConfig getToolbarConfig() {
        return new ToolbarConfig(getString(R.string.toolbar_contacts), ToolbarIcon.MENU);
    }

    @Override
    public String getTrackedScreenName() {
        return TAG;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_contacts;
    }
}
