/*
 * Adds a payment card through an external browser page and reacts to the result. setupCard
 * requests the page URL, and onSetupCardResponse opens it, preferring Chrome when that app is
 * operational. The browser's "ralrara" return intent arrives in onNewIntent, which starts polling
 * through getPaymentInfo and onPaymentInfoResponse until the state is no longer "created".
 * mDirectSetupCard chooses between fullscreen loading with finishing the activity and a progress
 * dialog with snackbars. mNewIntentCalled is shared between onNewIntent and the delayed cancel
 * check in onActivityResult.
 */
package cz.ralrara.app.presenter.registration;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;

import cz.ralrara.app.R;
import cz.ralrara.app.api.a_redesign.model.AvailableTariff;
import cz.ralrara.app.api.a_redesign.model.request.SetupCardReq;
import cz.ralrara.app.api.a_redesign.model.response.PaymentInfoRes;
import cz.ralrara.app.api.a_redesign.model.response.SetupCardRes;
import cz.ralrara.app.api.model.error.MessageError;
import cz.ralrara.app.databinding.FragmentSetupCardBinding;
import cz.ralrara.app.interfaces.PaymentInterface;
import cz.ralrara.app.presenter.base.BaseRegistrationPresenter;
import cz.ralrara.app.utils.RegistrationUtils;
import cz.ralrara.app.utils.RxUtils;
import cz.ralrara.app.utils.Utils;

/**
 * Opens the card setup page in a browser, waits for a return through a "ralrara" scheme intent,
 * then polls the payment state. With a PaymentInterface it forwards UI calls to that parent;
 * without one it handles them itself.
 */
public class SetupCardPresenter extends BaseRegistrationPresenter<FragmentSetupCardBinding> implements PaymentInterface {

    private static final String TAG = SetupCardPresenter.class.getSimpleName();
    private static final String PACKAGE_CHROME = "com.android.chrome";

    /**
     * Never null after construction, because an empty AvailableTariff replaces a missing one; it
     * is the tariff bought once the card is added.
     */
    private AvailableTariff mAvailableTariff;
    /**
     * Non-null when embedded in the tariff screen; the UI overrides below then forward to it.
     */
    private PaymentInterface mPaymentInterface;
    private boolean mDirectSetupCard = false;
    /**
     * Set by onNewIntent, and read and cleared by the delayed check posted from onActivityResult.
     */
    private boolean mNewIntentCalled = false;

    public SetupCardPresenter(FragmentSetupCardBinding dataBinding, AvailableTariff availableTariff, PaymentInterface paymentInterface) {
        super(dataBinding);
        mPaymentInterface = paymentInterface;
        mAvailableTariff = (availableTariff == null) ? new AvailableTariff() : availableTariff;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // check related data and tag
        mDirectSetupCard = RegistrationUtils.containConfigTag(getParcelableData(), RegistrationUtils.CONFIG_TAG_DIRECT_CARD_SETUP);
        // setup card
        setupCard();
    }

    private void setupCard() {
        if (mDirectSetupCard) {
            showFullscreenLoading();
        } else {
            showProgressDialog();
        }
        SetupCardReq request = new SetupCardReq();
        // Embedded in the tariff screen, the browser returns to that screen.
        if (mPaymentInterface != null) request.returnUrl = SetupCardReq.SCHEME + "://tariff";
        getDataManager().setupCardRx(request).subscribe(
                this::onSetupCardResponse,
                this::handleApiError
        );
    }

    private void onSetupCardResponse(SetupCardRes res) {
        if (!mDirectSetupCard) {
            dismissProgressDialog();
        }
        Intent intent = new Intent();
        // When Chrome is not operational the package stays unset, so any app handling ACTION_VIEW
        // may open the page.
        if(Utils.isPackageOperational(PACKAGE_CHROME)) {
            intent.setPackage(PACKAGE_CHROME);
        }
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(res.webviewUrl));
        // Started for a result so that closing the browser reports RESULT_CANCELED to
        // onActivityResult.
        startActivityForResult(intent);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Set before the intent is inspected, so any new intent stops the cancel-finish, even one
        // without a "ralrara" URI.
        mNewIntentCalled = true;
        // check intent data
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null && "ralrara".equals(uri.getScheme())) {
                if (mDirectSetupCard) {
                    showFullscreenLoading();
                } else {
                    showProgressDialog();
                }
                // The orderId query parameter is passed on as is, so it is null when the URI lacks
                // it.
                getPaymentInfo(uri.getQueryParameter("orderId"));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // if result = cancel
        if (resultCode == Activity.RESULT_CANCELED) {
            // finish = if new intent wasn't called
            new Handler().postDelayed(() -> {
                if (!mNewIntentCalled) {
                    getBaseActivity().finish();
                }
                mNewIntentCalled = false;
            }, 20L);
        }
    }

    private void getPaymentInfo(String orderId) {
        disposables.add(getDataManager().getPaymentInfoRx(orderId).subscribe(paymentInfoRes -> onPaymentInfoResponse(paymentInfoRes, orderId), this::handleApiError));
    }

    private void onPaymentInfoResponse(PaymentInfoRes paymentInfoRes, String orderId) {
        // For "created", the callback thread is blocked for 2 s and the state is requested again.
        // There is no attempt limit; polling stops once the presenter is destroyed.
        switch (paymentInfoRes.getPaymentState()) {
            case created:
                // sleep before next call and try again
                try { Thread.sleep(2000L); } catch (InterruptedException e) { e.printStackTrace(); }
                getPaymentInfo(orderId);
                break;
            case finished:
                // Embedded in the tariff screen, the chosen tariff is bought once the card is added.
                if (mPaymentInterface != null) {
                    // The purchase succeeding calls onPaymentFinished(true, null) on the parent;
                    // SelectTariffPresenter then finishes with RESULT_OK.
                    getDataManager().buyTariffRx(mAvailableTariff).subscribe(() -> mPaymentInterface.onPaymentFinished(true, null), this::handleApiError);
                    break;
                }
                checkAccountStep(null, getParcelableData());
                break;
            case cancelled:
                // A direct setup ends the activity with the message; otherwise the user stays on
                // the screen and sees a snackbar.
                if (mDirectSetupCard) {
                    finish(getString(R.string.payment_was_cancelled));
                } else {
                    dismissProgressDialog();
                    showSnackbarInfo(getString(R.string.payment_was_cancelled));
                }
                break;
            case undefined:
                if (mDirectSetupCard) {
                    finish(getString(R.string.common_error_message));
                } else {
                    dismissProgressDialog();
                    showSnackbarError(getString(R.string.common_error_message));
                }
                break;
        }
    }

    @Override
    public void onPaymentFinished(boolean result, String message) {}

    @Override
    public void handleApiError(Throwable throwable) {
        // The 1 s sleep blocks the calling thread. The handling then runs on the UI thread, since
        // the subscriptions in this class don't switch to the main thread.
        try { Thread.sleep(1000L); } catch (InterruptedException e) { e.printStackTrace(); }
        // run on ui
        getBaseActivity().runOnUiThread(() -> {
            if (mPaymentInterface != null) {
                mPaymentInterface.handleApiError(throwable);
            } else if (mDirectSetupCard) {
                MessageError messageError = RxUtils.getApiErrorMessage(throwable);
                // Uses the API error text when present and non-empty, else the generic payment
                // failure string.
                finish((messageError != null && !TextUtils.isEmpty(messageError.message)) ? messageError.message : getString(R.string.payment_failed));
            } else {
                super.handleApiError(throwable);
            }
        });
    }

    @Override
    public void checkAccountStep(String nextStep, Parcelable parcelableData) {
        if (mPaymentInterface != null) {
            // The step argument is dropped in both branches; only the parcelable data goes on.
            mPaymentInterface.checkAccountStep(null, parcelableData);
        } else {
            super.checkAccountStep(null, parcelableData);
        }
    }

    @Override
    public void showSnackbarError(String message) {
        if (mPaymentInterface != null) {
            mPaymentInterface.showSnackbarError(message);
        } else {
            super.showSnackbarError(message);
        }
    }

    @Override
    public void showSnackbarInfo(String message) {
        if (mPaymentInterface != null) {
            mPaymentInterface.showSnackbarInfo(message);
        } else {
            super.showSnackbarInfo(message);
        }
    }

    @Override
    public void dismissProgressDialog() {
        if(mPaymentInterface != null) {
            mPaymentInterface.dismissProgressDialog();
        } else {
            super.dismissProgressDialog();
        }
    }

    @Override
    public void showProgressDialog() {
        if(mPaymentInterface != null) {
            mPaymentInterface.showProgressDialog();
        } else {
            super.showProgressDialog();
        }
    }

    @Override
    public int getRegionId() {
        if(mPaymentInterface != null) {
            // Standalone use reports region 0.
            return mPaymentInterface.getRegionId();
        }
        return 0;
    }

}
