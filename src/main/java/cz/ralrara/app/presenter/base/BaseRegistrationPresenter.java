/*
 * Base for registration and login presenters that pick the next screen from the user's account.
 * checkAccountStep fetches the account, maps its pending account step to a fragment class and
 * navigates there with the account in the arguments. When no step remains, it ends the
 * registration instead. initFacebookLoginButton wires up Facebook login: a successful login
 * exchanges the token with the backend and then runs the same account-step check. validate checks
 * the common username, password and terms fields.
 */
package cz.ralrara.app.presenter.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import cz.ralrara.app.R;
import cz.ralrara.app.activity.SplashActivity;
import cz.ralrara.app.activity.a_redesign.RegistrationActivity;
import cz.ralrara.app.api.model.user.Account;
import cz.ralrara.app.api.requestmodel.FacebookCredentials;
import cz.ralrara.app.core.BaseApplication;
import cz.ralrara.app.core.Constants;
import cz.ralrara.app.core.bus.PermissionsResultEvent;
import cz.ralrara.app.enums.AccountStepType;
import cz.ralrara.app.fragment.a_redesign.base.BaseFragment;
import cz.ralrara.app.fragment.a_redesign.base.BaseRegistrationFragment;
import cz.ralrara.app.interfaces.ActivityEventsListener;
import cz.ralrara.app.utils.RegistrationUtils;
import cz.ralrara.app.view.FacebookLoginButton;
import cz.ralrara.app.view.a_redesign.BaseEditText;

import java.util.Arrays;

public abstract class BaseRegistrationPresenter<DB extends ViewDataBinding> extends BaseLoadingPresenter<DB> {

    private final static String TAG = BaseRegistrationPresenter.class.getSimpleName();

    /**
     * The activity listener added by initFacebookLoginButton; onDestroy removes it.
     */
    private ActivityEventsListener mFacebookEventsListener;

    public BaseRegistrationPresenter(DB dataBinding) {
        super(dataBinding);
    }

    /**
     * The step-to-fragment mapping is delegated to RegistrationUtils. A null result means the step
     * has no screen, and checkAccountStep treats that as registration finished.
     */
    protected Class<? extends BaseFragment> getAccountStepClass(AccountStepType accountStepType) {
        return RegistrationUtils.getAccountStepClass(accountStepType);
    }

    protected void onAccountStep(Class<? extends BaseFragment> baseFragment, Account account,
            String registrationMessage) {
        onAccountStep(baseFragment, account, null, registrationMessage, false);
    }

    /**
     * Builds the next screen's arguments. The account is always included, the extra parcelable
     * only when it is non-null, and the message always goes under the literal key "message", even
     * when it is null.
     */
    protected void onAccountStep(Class<? extends BaseFragment> baseFragment, Account account,
            Parcelable parcelable, String registrationMessage, boolean addToBackStack) {

        Bundle args = new Bundle();
        args.putParcelable(BaseRegistrationFragment.KEY_BUNDLE_ACCOUNT_STEP_DATA, account);

        if (parcelable != null) {
            args.putParcelable(BaseFragment.KEY_PARCELABLE_DATA, parcelable);
        }

        args.putString("message", registrationMessage);
        changeScreen(baseFragment, args, addToBackStack);
    }

    protected Account getCashedAccount() {
        return getDataManager().getCashedAccount();
    }

    protected void checkAccountStep() {
        checkAccountStep(null, null);
    }

    protected void checkAccountStep(String registrationMessage, Parcelable parcelable) {
        // Both the success and the error branch dismiss the progress dialog, so callers may show
        // the dialog before calling this.
        getDataManager().getAccountRx().subscribe(account -> {
            Class<? extends BaseFragment> baseFragmentClass = null;
            if (account.accountStep != null) {
                baseFragmentClass = getAccountStepClass(account.accountStep.getType());
            }

            // A null accountStep and a step with no mapped fragment both end up in
            // onRegistrationFinished.
            if (baseFragmentClass != null) {
                onAccountStep(getAccountStepClass(account.accountStep.getType()), account,
                        parcelable, registrationMessage, false);
            } else {
                onRegistrationFinished();
            }
            dismissProgressDialog();
        }, e -> {
                    handleApiError(e);
                    dismissProgressDialog();
                }
        );
    }

    /**
     * Only valid when the host is a RegistrationActivity, since the result is cast without a
     * check.
     */
    protected RegistrationActivity getRegistrationActivity() {
        return (RegistrationActivity) getBaseActivity();
    }

    protected void onRegistrationFinished() {
        // If the fragment's parcelable data carries the direct-card-setup config tag, the activity
        // only closes. Otherwise the splash screen is started and this activity is finished.
        boolean directToSetUpCard = RegistrationUtils.containConfigTag(getParcelableData(), RegistrationUtils.CONFIG_TAG_DIRECT_CARD_SETUP);
        if (directToSetUpCard) {
            finish();
        } else {
            startActivity(SplashActivity.getSplashActivityIntent(getBaseActivity()), true);
        }
    }

    /**
     * Closes the activity with RESULT_OK and passes the message back under
     * Constants.KEY_EXTRA_MESSAGE.
     */
    protected void finish(String message) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra(Constants.KEY_EXTRA_MESSAGE, message);
        super.finish(Activity.RESULT_OK, resultIntent);
    }

    @Override
    public void onDestroy() {
        // The Facebook listener is removed while the activity can still be reached.
        // super.onDestroy then removes the presenter's own listener and disposes the remaining
        // subscriptions.
        if (mFacebookEventsListener != null && getBaseActivity() != null) {
            getBaseActivity().unregisterOnActivityEventsListener(mFacebookEventsListener);
        }
        super.onDestroy();
    }

    /**
     * Each call creates its own CallbackManager and activity listener. Facebook results reach the
     * manager through the activity's onActivityResult, and they are forwarded only while this
     * presenter's fragment is visible. The listener is removed when this presenter is destroyed.
     */
    protected void initFacebookLoginButton(FacebookLoginButton facebookLoginButton, String partner) {
        CallbackManager callbackManager = CallbackManager.Factory.create();

        // Read permissions requested from Facebook: email, public profile and the friends list.
        facebookLoginButton.setReadPermissions(Arrays.asList("email", "public_profile", "user_friends"));

        getBaseActivity().registerOnActivityEventsListener(mFacebookEventsListener = new ActivityEventsListener() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                if (getBaseFragment().isVisible()) {
                    callbackManager.onActivityResult(requestCode, resultCode, data);
                }
            }

            @Override
            public void onNewIntent(Intent intent) {

            }

            @Override
            public void onRequestPermissionsResult(PermissionsResultEvent event) {

            }
        });

        facebookLoginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // The progress dialog stays up through the backend login. checkAccountStep
                // dismisses it when it completes.
                showProgressDialog();

                // The Facebook access token and the partner string together form the credentials
                // for the backend login.
                FacebookCredentials facebookCredentials = new FacebookCredentials(loginResult.getAccessToken().getToken(), partner);

                // When the backend login succeeds, the account-step routing runs. The login
                // response itself is not used.
                BaseApplication.getInstance().getDataManager().loginFacebookRx(facebookCredentials).subscribe(facebookLoginRes -> checkAccountStep(),
                        e -> handleApiError(e));
            }

            @Override
            public void onCancel() {
                // On cancel, any Facebook session is cleared so that the next attempt starts
                // without one.
                LoginManager.getInstance().logOut();
            }

            @Override
            public void onError(FacebookException error) {
                // On error, the stack trace is printed, the Facebook session is cleared and the
                // progress dialog is dismissed.
                error.printStackTrace();
                LoginManager.getInstance().logOut();
                dismissProgressDialog();
            }
        });
    }

    /**
     * Every field is checked even after one fails, so each empty field shows its own error at
     * once. Returns true only when the username and password are non-empty and the terms box is
     * checked.
     */
    protected boolean validate(BaseEditText username, BaseEditText password, CheckBox agreeTermsCheckBox) {
        boolean valid = true;
        if (TextUtils.isEmpty(username.getText())) {
            username.setError(getResources().getString(R.string.must_be_filled));
            valid = false;
        }

        if (TextUtils.isEmpty(password.getText())) {
            password.setError(getResources().getString(R.string.must_be_filled));
            valid = false;
        }

        if (!agreeTermsCheckBox.isChecked()) {
            // The checkbox is marked with an empty error message rather than with text.
            agreeTermsCheckBox.setError("");
            valid = false;
        }
        return valid;
    }
}
