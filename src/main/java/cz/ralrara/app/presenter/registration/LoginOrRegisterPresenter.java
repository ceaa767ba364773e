/*
 * Prefills the last logged username, then routes the keyboard confirm on the password field and
 * the continue button to one check. That check asks isRegisteredRx about the username and handles
 * the answer on the main thread. A registered name continues to loginNew, which saves the username
 * and calls checkAccountStep. An unknown one closes the progress dialog and moves to
 * RegistrationFragment with a RegisterReq built from the login request. Forgot-password opens its
 * own screen, and the Facebook button is set up with null.
 */
package cz.ralrara.app.presenter.registration;

import android.os.Bundle;
import android.text.TextUtils;

import cz.ralrara.app.R;
import cz.ralrara.app.api.a_redesign.model.request.LoginReq;
import cz.ralrara.app.api.a_redesign.model.request.RegisterReq;
import cz.ralrara.app.databinding.FragmentLoginOrRegisterBinding;
import cz.ralrara.app.fragment.a_redesign.registration.ForgotPasswordFragment;
import cz.ralrara.app.fragment.a_redesign.registration.RegistrationFragment;
import cz.ralrara.app.presenter.base.BaseRegistrationPresenter;
import cz.ralrara.app.view.a_redesign.BaseEditText;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * A registered email logs in with the password; an unknown one goes on to the registration screen
 * with both filled in.
 */
public class LoginOrRegisterPresenter extends BaseRegistrationPresenter<FragmentLoginOrRegisterBinding> {

    public LoginOrRegisterPresenter(FragmentLoginOrRegisterBinding dataBinding) {
        super(dataBinding);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        dataBinding.username.setText(getPreferencesManager().getLastLoggedUsername());
        dataBinding.password.setOnSoftKeyConfirmListener(this::onContinueClick);
        dataBinding.btnContinue.setOnClickListener(v -> onContinueClick());
        dataBinding.btnForgotPassword.setOnClickListener(v -> changeScreen(ForgotPasswordFragment.class, new Bundle(), true));
        initFacebookLoginButton(dataBinding.btnRegisterFb, null);
    }

    private void onContinueClick() {
        // The single & evaluates both isFilled calls, so an empty username and an empty password
        // each show their error at once; && would stop after the first.
        if (!(isFilled(dataBinding.username) & isFilled(dataBinding.password))) return;
        showProgressDialog();
        LoginReq loginReq = new LoginReq(dataBinding.username.getText().toString(), dataBinding.password.getText().toString());
        // observeOn moves the result to the main thread before any dialog or screen change.
        disposables.add(getDataManager().isRegisteredRx(loginReq.username).observeOn(AndroidSchedulers.mainThread()).subscribe(res -> {
            if (res.isRegistered) {
                login(loginReq);
            } else {
                dismissProgressDialog();
                changeScreen(RegistrationFragment.class, new RegisterReq(loginReq), true);
            }
        }, this::handleApiError));
    }

    private void login(LoginReq loginReq) {
        // The progress dialog stays up through login; this path does not dismiss it.
        disposables.add(getDataManager().loginNew(loginReq).subscribe(loginRes -> {
            getPreferencesManager().setLastLoggedUsername(loginReq.username);
            checkAccountStep();
        }, this::handleApiError));
    }

    private boolean isFilled(BaseEditText editText) {
        if (!TextUtils.isEmpty(editText.getText())) return true;
        editText.setError(getString(R.string.must_be_filled));
        return false;
    }
}
