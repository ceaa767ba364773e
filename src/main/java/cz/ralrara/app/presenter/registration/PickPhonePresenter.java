/*
 * Checks that name and phone are both filled, sends them in one account update with a progress
 * dialog showing, and on success passes null and the screen's parcelable data to checkAccountStep;
 * API errors go to handleApiError. The keyboard's confirm key on the phone field and the continue
 * button run the same check.
 */
package cz.ralrara.app.presenter.registration;

import android.text.TextUtils;

import cz.ralrara.app.R;
import cz.ralrara.app.api.a_redesign.model.request.UpdateAccountReq;
import cz.ralrara.app.databinding.FragmentPickPhoneBinding;
import cz.ralrara.app.presenter.base.BaseRegistrationPresenter;
import cz.ralrara.app.view.a_redesign.BaseEditText;

/**
 * Completes the account with phone and name, then continues to the next account step.
 */
public class PickPhonePresenter extends BaseRegistrationPresenter<FragmentPickPhoneBinding> {

    public PickPhonePresenter(FragmentPickPhoneBinding dataBinding) {
        super(dataBinding);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        dataBinding.phone.setOnSoftKeyConfirmListener(this::onContinueClick);
        dataBinding.continueButton.setOnClickListener(v -> onContinueClick());
    }

    private void onContinueClick() {
        // The non-short-circuit & calls isFilled on both fields, so each empty field gets its
        // error mark even when the first one already failed.
        if (!(isFilled(dataBinding.nameAndSurname) & isFilled(dataBinding.phone))) return;
        showProgressDialog();
        UpdateAccountReq request = new UpdateAccountReq();
        request.phone = dataBinding.phone.getText().toString();
        request.name = dataBinding.nameAndSurname.getText().toString();
        disposables.add(getDataManager().updateAccountRx(request).subscribe(
                () -> checkAccountStep(null, getParcelableData()), this::handleApiError));
    }

    private boolean isFilled(BaseEditText editText) {
        if (!TextUtils.isEmpty(editText.getText())) return true;
        editText.setError(getString(R.string.must_be_filled));
        return false;
    }
}
