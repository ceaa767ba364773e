/*
 * Wires the email field's keyboard confirm action and the send button to one handler. That handler
 * checks the field, shows a progress dialog and calls resetPasswordRx, keeping the subscription in
 * disposables. On completion the dialog closes and a confirmation snackbar appears, while errors
 * go to handleApiError.
 */
package cz.ralrara.app.presenter.registration;

import android.text.TextUtils;

import cz.ralrara.app.R;
import cz.ralrara.app.api.a_redesign.model.request.ResetPasswordReq;
import cz.ralrara.app.databinding.FragmentForgotPasswordBinding;
import cz.ralrara.app.presenter.base.BaseRegistrationPresenter;

/**
 * Sends a password recovery email to the typed address.
 */
public class ForgotPasswordPresenter extends BaseRegistrationPresenter<FragmentForgotPasswordBinding> {

    public ForgotPasswordPresenter(FragmentForgotPasswordBinding dataBinding) {
        super(dataBinding);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        dataBinding.email.setOnSoftKeyConfirmListener(this::onSendClick);
        dataBinding.btnSend.setOnClickListener(v -> onSendClick());
    }

    private void onSendClick() {
        // TextUtils.isEmpty treats a null text and a zero-length text alike, so both stop here
        // with the error set.
        if (TextUtils.isEmpty(dataBinding.email.getText())) {
            dataBinding.email.setError(getString(R.string.must_be_filled));
            return;
        }
        showProgressDialog();
        ResetPasswordReq request = new ResetPasswordReq();
        request.email = dataBinding.email.getText().toString();
        disposables.add(getDataManager().resetPasswordRx(request).subscribe(() -> {
            dismissProgressDialog();
            showSnackbarInfo(getString(R.string.forgot_password_sent));
        }, this::handleApiError));
    }
}
