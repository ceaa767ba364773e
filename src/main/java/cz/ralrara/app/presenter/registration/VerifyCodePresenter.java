/*
 * Runs the verification code step of registration. onCreate starts with a disabled continue
 * button, binds the code field to the request object through an EditTextObserver, builds the help
 * text with a clickable SMS part and sends the verification request. The response is stored for
 * the header getters, and the binding is invalidated so they are read again. Continuing validates
 * the typed code and moves to the next account step on success. onDestroy must release the
 * observer created in onCreate.
 */
package cz.ralrara.app.presenter.registration;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import cz.ralrara.app.R;
import cz.ralrara.app.api.a_redesign.model.request.ValidateVerificationRequestReq;
import cz.ralrara.app.api.a_redesign.model.response.VerificationRequestRes;
import cz.ralrara.app.databinding.FragmentVerifyCodeBinding;
import cz.ralrara.app.presenter.base.BaseRegistrationPresenter;
import cz.ralrara.app.utils.EditTextObserver;
import cz.ralrara.app.utils.MyTextUtils;
import cz.ralrara.app.utils.RegistrationUtils;
import cz.ralrara.app.utils.RxUtils;
import cz.ralrara.app.utils.Utils;
import cz.ralrara.app.view.a_redesign.BaseButton;

import java.net.HttpURLConnection;
import java.util.Locale;

import retrofit2.Response;

public class VerifyCodePresenter extends BaseRegistrationPresenter<FragmentVerifyCodeBinding> {

    private ValidateVerificationRequestReq mValidateVerificationRequestReq = new ValidateVerificationRequestReq();
    private EditTextObserver<ValidateVerificationRequestReq> mObserver;
    private VerificationRequestRes mVerificationRequestRes;
    /**
     * After the first successful send, a later request shows a progress dialog instead of
     * fullscreen loading, keeping the code form visible.
     */
    private boolean mCodeSended = false;

    public VerifyCodePresenter(FragmentVerifyCodeBinding dataBinding) {
        super(dataBinding);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // setup button
        setupContinueButton(false);
        // set up observer
        mObserver = new EditTextObserver<>(mValidateVerificationRequestReq);
        mObserver.addObservedEditTexts(dataBinding.code);
        // The button follows only the observer's changed flag.
        mObserver.setEditTextObserverListener((id, fieldName, input, result, originalValue, changed) -> setupContinueButton(changed));
        // set up soft key confirm listener
        dataBinding.code.setOnSoftKeyConfirmListener(this::onContinueButtonClick);
        // init text
        TextView callTextView = dataBinding.getRoot().findViewById(R.id.send_sms_text);
        String callText = getString(R.string.send_sms_text) + getString(R.string.send_sms_call) + getString(R.string.send_sms_sms);
        // Every "*" in the combined strings becomes an HTML line break before the text is applied.
        MyTextUtils.applyHtmlText(callTextView, callText.replace("*", "<BR>"));
        // make sms clickable
        String sms = getString(R.string.send_sms_sms);
        Utils.makeTextClickable(callTextView, sms, () -> {
            // "ces" is the ISO 639-2 code for Czech, so Czech locales get "overit" and all others
            // "verify".
            String smsText = (Locale.getDefault().getISO3Language().equals("ces"))? "overit" : "verify";
            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            // The text goes both into the sms URI fragment and into the sms_body extra.
            sendIntent.setData(Uri.fromParts("sms", "+420 555 000 000", smsText));
            sendIntent.putExtra("sms_body", smsText);
            startActivity(sendIntent, false);
        });
        // send verification request
        sendVerificationRequest();
    }

    private void setupContinueButton(boolean isValid) {
        dataBinding.continueButton.setEnabled(isValid);
        dataBinding.continueButton.setTextColor((isValid) ? getResources().getColor(R.color.base_pink) : getResources().getColor(R.color.text_gray_light));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released after super.onDestroy and then nulled.
        mObserver.release();
        mObserver = null;
    }

    private void sendVerificationRequest() {
        if (mCodeSended) {
            showProgressDialog();
        } else {
            showFullscreenLoading();
        }
        getDataManager().sendVerificationRequestRx().subscribe(
                verificationRequestRes -> {
                    mVerificationRequestRes = verificationRequestRes;
                    // after success code resending view should be still displayed
                    if (mCodeSended) {
                        dismissProgressDialog();
                    } else {
                        showFullscreenDefaultView();
                    }
                    // Refreshes bound values such as getHeaderTitle, which depend on the stored
                    // response.
                    dataBinding.invalidateAll();
                    // This success snackbar also appears on the first send, not only on resends.
                    showSnackbarInfo(getString(R.string.verify_send_again_success_message));
                    mCodeSended = true;
                },
                throwable -> {
                    Response response = RxUtils.getRxErrorResponse(throwable);
                    // A 403 is shown in place of the description, with the title hidden, using the
                    // API error message. Other errors go to the general handler.
                    if (response != null && response.code() == HttpURLConnection.HTTP_FORBIDDEN) {
                        getBaseActivity().runOnUiThread(() -> {
                            dataBinding.logoDescriptionTitle.setVisibility(View.GONE);
                            dataBinding.logoDescriptionDescription.setText(RxUtils.getApiErrorMessage(throwable).message);
                        });
                    } else {
                        handleApiError(throwable);
                    }
                    // Whatever the error, both the dialog and the fullscreen loading are cleared.
                    dismissProgressDialog();
                    showFullscreenDefaultView();
                }
        );
    }

    public void onContinueButtonClick() {
        showProgressDialog();
        getDataManager().validateVerificationRequestRx(mValidateVerificationRequestReq).subscribe(
                () -> checkAccountStep(null, getParcelableData()),
                throwable -> {
                    dismissProgressDialog();
                    handleApiError(throwable);
                }
        );
    }

    public String getHeaderTitle() {
        // Stays empty until a response with a non-null type has arrived.
        if (mVerificationRequestRes != null && mVerificationRequestRes.getType() != null) {
            return getString(R.string.verify_code_title_sms);
        }
        return "";
    }

    public CharSequence getHeaderDescription() {
        return getString(R.string.verify_code_description);
    }

    @Override
    public boolean onBackPressed() {
        // With the direct card setup tag this returns true without calling the base handler.
        return RegistrationUtils.containConfigTag(getParcelableData(), RegistrationUtils.CONFIG_TAG_DIRECT_CARD_SETUP) || super.onBackPressed();
    }

}
