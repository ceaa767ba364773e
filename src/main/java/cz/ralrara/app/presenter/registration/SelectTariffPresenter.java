/*
 * Presents the tariff list for registration and lets the user buy one. onCreate reads an optional
 * TariffScreenConfig, then downloadTariffs fetches the screen data for a region and hands it to
 * initViews, which builds the adapter once and afterwards only refreshes its data. Confirming a
 * tariff's button leads to onTariffSelected, which either buys the tariff at once or embeds a
 * SetupCardFragment with this presenter as its PaymentInterface. SetupCardPresenter then calls
 * back into the PaymentInterface overrides here for dialogs, region id, account checks and the
 * final onPaymentFinished.
 */
package cz.ralrara.app.presenter.registration;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Parcelable;

import androidx.recyclerview.widget.RecyclerView;

import cz.ralrara.app.R;
import cz.ralrara.app.api.a_redesign.model.AvailableTariff;
import cz.ralrara.app.api.model.user.Account;
import cz.ralrara.app.core.BaseApplication;
import cz.ralrara.app.core.a_redesign.adapter.TariffAdapter;
import cz.ralrara.app.core.a_redesign.config.TariffScreenConfig;
import cz.ralrara.app.core.a_redesign.data.TariffScreenWrapper;
import cz.ralrara.app.databinding.FragmentSelectTariffBinding;
import cz.ralrara.app.fragment.a_redesign.base.BaseFragment;
import cz.ralrara.app.fragment.a_redesign.dialog.MessageDialogFragment;
import cz.ralrara.app.fragment.a_redesign.registration.SelectTariffFragment;
import cz.ralrara.app.fragment.a_redesign.registration.SetupCardFragment;
import cz.ralrara.app.interfaces.DialogCallback;
import cz.ralrara.app.interfaces.PaymentInterface;
import cz.ralrara.app.presenter.base.BaseRegistrationPresenter;
import cz.ralrara.app.view.a_redesign.BaseButton;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class SelectTariffPresenter extends BaseRegistrationPresenter<FragmentSelectTariffBinding> implements PaymentInterface {

    private static final String TAG = SelectTariffPresenter.class.getSimpleName();

    /**
     * Defaults to an empty config and is replaced in onCreate before the first download, because
     * initViews hands it to the adapter only when the adapter is first created.
     */
    private TariffScreenConfig mTariffScreenConfig = new TariffScreenConfig();

    public SelectTariffPresenter(FragmentSelectTariffBinding dataBinding) {
        super(dataBinding);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // underline vop link
        dataBinding.vopLink.setPaintFlags(dataBinding.vopLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // check data
        Parcelable data = getParcelableData();
        // Without parcelable data, or with data of another type, the default config is kept.
        if (data != null && data instanceof TariffScreenConfig) {
            mTariffScreenConfig = (TariffScreenConfig) data;
        }
        // get data
        downloadTariffs(1);
    }

    private void initViews(TariffScreenWrapper tariffScreenWrapper) {
        // show default view
        showFullscreenDefaultView();
        // init adapter
        TariffAdapter adapter = ((TariffAdapter)dataBinding.recyclerView.getAdapter());
        // The adapter and its listeners are created on the first successful load only; each later
        // load, for example after a spinner change, just swaps the data.
        if (adapter == null) {
            RecyclerView recyclerView = dataBinding.recyclerView;
            adapter = new TariffAdapter(dataBinding.recyclerView, mTariffScreenConfig);
            recyclerView.setAdapter(adapter);
            adapter.setOnRecyclerItemClickListener((position, view, holder) -> {
                // Only clicks on a BaseButton inside an item open the confirmation dialog; other
                // clicks in the row are ignored.
                if (view instanceof BaseButton) {
                    MessageDialogFragment messageDialogFragment = MessageDialogFragment.newInstance(getString(R.string.buy_tariff_dialog_title),
                            getString(R.string.buy_tariff_dialog_text), getString(R.string.cancel), getString(R.string.continue_));
                    messageDialogFragment.setButtonCallback(new DialogCallback() {
                        @Override
                        public void onLeftButtonClicked() {/*no callback*/}

                        @Override
                        public void onRightButtonClicked() {
                            // Items whose associated data is not an AvailableTariff pass null on
                            // to onTariffSelected.
                            onTariffSelected((holder.associatedData instanceof AvailableTariff) ? (AvailableTariff)holder.associatedData : null);
                        }

                        @Override
                        public void onDismiss() {/*no callback*/}
                    });
                    messageDialogFragment.show(getBaseFragment().getFragmentManager(), MessageDialogFragment.TAG);
                }
            });
            // Choosing a region in the spinner downloads that region's tariffs, which come back
            // through initViews and refresh the same adapter.
            adapter.setSpinnerListener(region -> downloadTariffs(region.getId()));
        }
        adapter.setDataAndRefresh(tariffScreenWrapper);
    }

    private void downloadTariffs(int regionId) {
        showFullscreenLoading();
        // Results are moved to the main thread before initViews touches views. On error the region
        // id goes with the throwable so the base class can offer a reload for the same region.
        disposables.add(getDataManager().getTariffScreenDataRx(regionId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::initViews,
                        throwable -> {
                            handleApiError(throwable, regionId);
                        },
                        this::showFullscreenDefaultView));
    }

    final void onTariffSelected(AvailableTariff tariff) {
        Account account = getDataManager().getCashedAccount();
        // Only an account cached with a payment card is charged directly. Otherwise, including
        // when no account is cached, the card setup flow starts first and buys the tariff itself
        // when it finishes.
        if (account != null && account.paymentCard != null) {
            buyTariff(tariff);
        } else {
            setupCard(tariff);
        }
    }

    public void onVopChecked(boolean checked) {
        // The error is cleared on any change, whether the box is checked or unchecked.
        dataBinding.vopCheckbox.setError(null);
    }

    public void showVop() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(BaseApplication.getInstance().getString(R.string.vop_url)));
        startActivity(browserIntent, false);
    }

    private void buyTariff(AvailableTariff tariff) {
        showFullscreenLoading();
        disposables.add(getDataManager().buyTariffRx(tariff).subscribe(
                () -> {
                    // A successful purchase finishes the screen with RESULT_OK and an empty
                    // intent.
                    finish(Activity.RESULT_OK, new Intent());
                },
                this::handleApiError
        ));
    }

    private void setupCard(AvailableTariff tariff) {
        BaseFragment fragment = getBaseFragment();
        // The card setup fragment is added only when this presenter runs inside a
        // SelectTariffFragment; otherwise nothing happens.
        if (fragment != null && fragment instanceof SelectTariffFragment) {
            SelectTariffFragment selectTariffFragment = (SelectTariffFragment) fragment;
            SetupCardFragment setupCardFragment = SetupCardFragment.newInstance(tariff);
            setupCardFragment.setPaymentInterface(this);
            selectTariffFragment.addSetupCardFragment(setupCardFragment);
        }
    }

    @Override
    public void handleApiError(Throwable throwable) {
        super.handleApiError(throwable);
    }

    @Override
    public void onPaymentFinished(boolean result, String message) {
        // Both result and message are ignored, so any payment callback ends the screen with
        // RESULT_OK.
        finish(Activity.RESULT_OK, new Intent());
    }

    @Override
    public void checkAccountStep(String nextStep, Parcelable parcelableData) {
        // Both arguments are dropped, so the base check always runs with a null step and null
        // data, even when SetupCardPresenter forwards its parcelable data here.
        super.checkAccountStep(null, null);
    }

    @Override
    public void showProgressDialog() {
        super.showProgressDialog();
    }

    @Override
    public void dismissProgressDialog() {
        super.dismissProgressDialog();
    }

    @Override
    public int getRegionId() {
        TariffAdapter adapter = ((TariffAdapter)dataBinding.recyclerView.getAdapter());
        // Reports the region selected in the adapter, which SetupCardPresenter reads through
        // PaymentInterface.
        return adapter.getSelectedRegion().getId();
    }

    @Override
    public void onReloadClick(Object relatedData) {
        // check related data
        if(relatedData != null && relatedData instanceof Integer) {
            downloadTariffs((Integer)relatedData);
        }
    }

}
