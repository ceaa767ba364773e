/*
 * Rejects an empty code, otherwise sends the field's text as the request token and, on success,
 * closes the progress dialog and shows the server's message in a snackbar; errors go to
 * handleApiError.
 */
package cz.ralrara.app.presenter.registration;

import android.text.TextUtils;

import cz.ralrara.app.R;
import cz.ralrara.app.api.a_redesign.model.request.PromoCodeReq;
import cz.ralrara.app.databinding.FragmentPromoCodeBinding;
import cz.ralrara.app.presenter.base.BaseRegistrationPresenter;

/**
 * Redeems the typed promo code and shows the server's answer.
 */
public class PromoCodePresenter extends BaseRegistrationPresenter<FragmentPromoCodeBinding> {

    public PromoCodePresenter(FragmentPromoCodeBinding dataBinding) {
        super(dataBinding);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        dataBinding.promoCode.setOnSoftKeyConfirmListener(this::onSendClick);
        dataBinding.continueButton.setOnClickListener(v -> onSendClick());
    }

    private void onSendClick() {
        // An empty field only gets an error mark: no request is sent and no progress dialog
        // appears.
        if (TextUtils.isEmpty(dataBinding.promoCode.getText())) {
            dataBinding.promoCode.setError(getString(R.string.must_be_filled));
            return;
        }
        showProgressDialog();
        PromoCodeReq request = new PromoCodeReq();
        request.token = dataBinding.promoCode.getText().toString();
        disposables.add(getDataManager().sendPromoCodeRx(request).subscribe(res -> {
            dismissProgressDialog();
            showSnackbarInfo(res.message);
        }, this::handleApiError));
    }
}
