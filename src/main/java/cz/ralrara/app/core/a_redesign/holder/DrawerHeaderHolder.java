/*
 * Drawer header row that follows the account. Each bind subscribes to account changes and writes
 * the name and membership texts. The membership button opens a web page for the current account.
 * The bound DrawerItemType is stored by the base bind but is not read here.
 */
package cz.ralrara.app.core.a_redesign.holder;

import cz.ralrara.app.activity.a_redesign.WebViewActivity;
import cz.ralrara.app.api.model.user.Account;
import cz.ralrara.app.core.BaseApplication;
import cz.ralrara.app.core.a_redesign.holder.base.BaseHolder;
import cz.ralrara.app.core.data.DataManager;
import cz.ralrara.app.databinding.HolderDrawerHeaderBinding;
import cz.ralrara.app.enums.DrawerItemType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

public class DrawerHeaderHolder extends BaseHolder<DrawerItemType, HolderDrawerHeaderBinding> {

    private CompositeDisposable disposable = new CompositeDisposable();

    public DrawerHeaderHolder(HolderDrawerHeaderBinding binding) {
        super(binding);
    }

    @Override
    public void bind(DrawerItemType data) {
        super.bind(data);
        final DataManager dataManager = BaseApplication.getInstance().getDataManager();
        // Each bind drops the subscription of the previous bind, so only the latest one lives until
        // the next bind or until finalize disposes the composite.
        disposable.clear();
        // observeOn moves the view writes onto the main thread, whichever thread the account
        // change is emitted on.
        disposable.add(
                dataManager.getAccountChangesRx()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(account -> {
                            // All three texts assume that account.membership.menu and its button
                            // are set on each emitted account.
                            dataBinding.name.setText(account.name);
                            dataBinding.membership.setText(account.membership.menu.description);
                            dataBinding.btnMembership.setText(account.membership.menu.button.text);
                        })
        );

        dataBinding.btnMembership.setOnClickListener(view -> {
            // The account is read when the button is tapped rather than captured at bind, and a
            // null account makes the tap do nothing.
            final Account account = dataManager.getAccount();
            if (account != null) {
                getContext().startActivity(WebViewActivity.getWebViewActivityIntent(account.membership.detail.button.text, account.membership.detail.button.link, getContext()));
            }
        });
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();

        // The subscription of the last bind ends here, when the holder is garbage collected.
        disposable.dispose();
    }
}
