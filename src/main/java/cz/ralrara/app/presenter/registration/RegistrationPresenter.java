/*
 * Prefills username and password when the screen's parcelable data is a RegisterReq. On the
 * register click it validates username, password and terms checkbox, then sends a RegisterReq
 * built from the two fields. On success it stores the returned email as the last logged username
 * and continues with checkAccountStep. The terms link opens its URL in a viewing activity.
 */
package cz.ralrara.app.presenter.registration;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Parcelable;

import cz.ralrara.app.R;
import cz.ralrara.app.api.a_redesign.model.request.RegisterReq;
import cz.ralrara.app.databinding.FragmentRegisterBinding;
import cz.ralrara.app.presenter.base.BaseRegistrationPresenter;

/**
 * Registration by email. The login screen may hand over the typed credentials as a RegisterReq.
 */
public class RegistrationPresenter extends BaseRegistrationPresenter<FragmentRegisterBinding> {

    public RegistrationPresenter(FragmentRegisterBinding dataBinding) {
        super(dataBinding);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // ORing the underline flag into the current paint flags adds the underline and keeps every
        // flag already set.
        dataBinding.vopLink.setPaintFlags(dataBinding.vopLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        Parcelable data = getParcelableData();
        if (data instanceof RegisterReq) {
            dataBinding.username.setText(((RegisterReq) data).username);
            dataBinding.password.setText(((RegisterReq) data).password);
        }
    }

    public void showVop() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.vop_url))), false);
    }

    public void onVopChecked(boolean checked) {
        // Any change of the box clears the error a failed validate left on it, whatever the new
        // state.
        dataBinding.vopCheckbox.setError(null);
    }

    public void onRegisterClick() {
        if (!validate(dataBinding.username, dataBinding.password, dataBinding.vopCheckbox)) return;
        showProgressDialog();
        disposables.add(getDataManager().registerRx(new RegisterReq(dataBinding.username.getText().toString(),
                dataBinding.password.getText().toString(), true, null)).subscribe(loginRes -> {
            getPreferencesManager().setLastLoggedUsername(loginRes.email);
            checkAccountStep();
        }, this::handleApiError));
    }
}
