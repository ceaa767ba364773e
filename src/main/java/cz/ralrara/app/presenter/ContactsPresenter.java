/*
 * Shows a fixed list of contact options, one row per ContactItem value, and reacts to taps on
 * them. onCreate builds the list and registers this presenter as the click listener, so each tap
 * arrives in onItemClick. A chat tap opens the HelpCrunch chat screen. A Messenger tap opens the
 * Messenger link in the Messenger app when it is installed, and otherwise in any app that can view
 * the fallback web address. Each tap then sends one "contact_us" analytics event.
 */
package cz.ralrara.app.presenter;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.helpcrunch.library.core.HelpCrunch;
import com.helpcrunch.library.core.options.HCOptions;

import cz.ralrara.app.R;
import cz.ralrara.app.analytics.AnalyticsEvent;
import cz.ralrara.app.core.BaseApplication;
import cz.ralrara.app.core.a_redesign.adapter.ContactsAdapter;
import cz.ralrara.app.core.a_redesign.holder.base.BaseHolder;
import cz.ralrara.app.databinding.FragmentContactsBinding;
import cz.ralrara.app.enums.ContactItem;
import cz.ralrara.app.interfaces.OnRecyclerItemClickListener;
import cz.ralrara.app.presenter.base.BasePresenter;

import java.util.Arrays;

public class ContactsPresenter extends BasePresenter<FragmentContactsBinding> implements OnRecyclerItemClickListener {

    public ContactsPresenter(FragmentContactsBinding baseBinding) {
        super(baseBinding);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        dataBinding.recycler.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        // The rows are the enum's values in declaration order, so adding a ContactItem constant
        // adds a row.
        ContactsAdapter adapter = new ContactsAdapter(Arrays.asList(ContactItem.values()));
        adapter.setOnRecyclerItemClickListener(this);

        dataBinding.recycler.setAdapter(adapter);
    }

    @Override
    public void onItemClick(int position, View view, BaseHolder holder) {
        ContactItem data = (ContactItem) holder.getAssociatedData();

        // Stays null for every item except MESSENGER, so a chat tap is tracked with a null action.
        String action = null;

        switch (data) {
            case CHAT:
                HelpCrunch.showChatScreen(HCOptions.createDefault());
                break;

            case MESSENGER:
                startIntent(getString(R.string.messenger_url), getString(R.string.messenger_package_name), "https://www.messenger.com");
                action = "messenger";
                break;
        }

        new AnalyticsEvent(getBaseFragment().getTrackedScreenName(), "contact_us").addTriggerType("tap").addAction(action).send();
    }

    /**
     * Opens url in the app packageName when that app is installed. Otherwise it opens fallbackUrl with
     * any handler, or url if fallbackUrl is empty. A failed start is only logged.
     */
    private void startIntent(String url, String packageName, String fallbackUrl) {
        Uri webUrl = Uri.parse(url);
        Intent chatIntent = new Intent(Intent.ACTION_VIEW, webUrl);
        if (isAppInstalled(packageName)) {
            // Restricting the intent to the installed package makes the URL open in that app
            // rather than in whichever handler the system would pick.
            chatIntent.setPackage(packageName);
            try {
                startActivity(chatIntent, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(TextUtils.isEmpty(fallbackUrl) ? url : fallbackUrl)), false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Treats a null package name, or one the package manager does not know, as not installed; the
     * NameNotFoundException is printed and turned into false.
     */
    private boolean isAppInstalled(String packageName) {
        if (packageName == null) {
            return false;
        }

        PackageManager pm = BaseApplication.getInstance().getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            app_installed = false;
        }
        return app_installed;
    }
}
