/*
 * Provides a presenter base that turns API failures and status messages into UI states.
 * handleApiError picks the server message, a generic text or a connection text, then shows it
 * fullscreen while the base view is loading and as a snackbar otherwise. Snackbar texts over the
 * character limit go to a one-button dialog through the presenter listener instead. View updates
 * are posted to the activity's UI thread and skipped without an activity. The base view is found
 * once, at construction, and its last loading state decides how errors appear.
 */
package cz.ralrara.app.presenter.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import androidx.databinding.ViewDataBinding;

import cz.ralrara.app.R;
import cz.ralrara.app.api.model.error.MessageError;
import cz.ralrara.app.core.BaseApplication;
import cz.ralrara.app.fragment.a_redesign.dialog.MessageDialogFragment;
import cz.ralrara.app.interfaces.DialogCallback;
import cz.ralrara.app.interfaces.RalraraBaseViewInterface;
import cz.ralrara.app.utils.RxUtils;
import cz.ralrara.app.view.a_redesign.RalraraBaseView;

/**
 * Sends progress, snackbar and fullscreen states to the layout's ralrara_base_view. Every method
 * does nothing when that view is absent.
 */
public abstract class BaseLoadingPresenter<DB extends ViewDataBinding> extends BasePresenter<DB> implements RalraraBaseViewInterface, RalraraBaseView.OnReloadClickListener {

    /**
     * Texts longer than this go to an info dialog instead of a snackbar; a text of exactly 120
     * characters still shows as a snackbar.
     */
    private static final int SNACKBAR_CHAR_LIMIT = 120;

    // "Empty" base view in main view
    private RalraraBaseView mRalraraBaseView;

    public BaseLoadingPresenter(DB viewDataBinding) {
        super(viewDataBinding);

        if (viewDataBinding != null && viewDataBinding.getRoot() != null) {
            // Setup base view
            mRalraraBaseView = viewDataBinding.getRoot().findViewById(R.id.ralrara_base_view);
            if (mRalraraBaseView != null) {
                // Texty pro fullscreen chybovou hlasku
                mRalraraBaseView.setErrorTitle(getDefaultErrorTitle());
                mRalraraBaseView.setErrorDescription(getDefaultErrorDescription());
            }
        }
    }

    protected void handleApiError(Throwable cause) {
        handleApiError(cause, null);
    }

    /**
     * payloadObject is handed, with this presenter as reload listener, to the fullscreen error
     * view.
     */
    protected void handleApiError(Throwable cause, Object payloadObject) {
        String errorDescription = null;

        // Offline devices always get the connection text; online ones get the server message when
        // present and non-empty, otherwise the generic error text.
        if (isOnline()) {
            MessageError apiMessageError = RxUtils.getApiErrorMessage(cause);
            if (apiMessageError != null && !TextUtils.isEmpty(apiMessageError.message)) {
                errorDescription = apiMessageError.message;
            } else {
                errorDescription = getString(R.string.common_error_message);    // TODO: specifickejsi text?
            }
        } else {
            errorDescription = getString(R.string.error_connection);
        }

        // Only a failure during the fullscreen LOADING state replaces the screen with an error,
        // passing a null title; any other state uses the snackbar path.
        if (getLastLoadingState().equals(RalraraBaseView.LoadingState.LOADING)) {
            showFullscreenError(null, errorDescription, this, payloadObject);
        } else {
            // Normální chyby spíše pomocí snackbaru
            showSnackbarError(errorDescription);
        }

        // Vždy dismiss progress dialog
        dismissProgressDialog();
    }

    /**
     * Reports online when the active network is connected or connecting, and also when the
     * connectivity service is unavailable, so then the server or generic message is chosen rather
     * than the connection text.
     */
    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) BaseApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnectedOrConnecting()) {
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Empty here, so the reload button of a fullscreen error raised by handleApiError does nothing
     * unless a subclass overrides this.
     */
    @Override
    public void onReloadClick(Object payloadObject) {
        // Clicked on action button on Fullscreen view -> should implement in child
    }

    protected String getDefaultErrorDescription() {
        return getString(R.string.error_connection);
    }

    protected String getDefaultErrorTitle() {
        return getString(R.string.error_title_default);
    }

    /**
     * Show simple info/error dialog
     */
    public void showInfoDialog(String message, DialogCallback callback) {
        // Without a presenter listener nothing is created; the dialog is shown on the UI thread
        // and only when an activity is available.
        if (mPresenterListener != null) {
            MessageDialogFragment messageDialogFragment = MessageDialogFragment.newInstance(null, message, null, getString(R.string.ok));
            messageDialogFragment.setButtonCallback(callback);

            if (getBaseActivity() != null) {
                getBaseActivity().runOnUiThread(() -> mPresenterListener.showDialog(messageDialogFragment));
            }
        }
    }

    /**
     * Progress dialog
     */
    public void showProgressDialog() {
        showProgressDialog(null);
    }

    @Deprecated
    @Override
    public void showProgressDialog(final String message) {
        if (mPresenterListener != null && getBaseActivity() != null) {
            // The message argument is not forwarded; the listener always receives null.
            getBaseActivity().runOnUiThread(() -> mPresenterListener.showProgressDialog(null));
        }
    }

    @Override
    public void dismissProgressDialog() {
        if (mPresenterListener != null) {
            mPresenterListener.dismissProgressDialog();
        }
    }

    /**
     * Show normal so small snackbar
     */
    @Override
    public void showSnackbarInfo(String messageInfo) {
        // A null or empty text, or a missing base view, shows nothing at all, not even the dialog
        // for long texts.
        if (!TextUtils.isEmpty(messageInfo)) {
            if (null != mRalraraBaseView) {
                if (messageInfo.length() > SNACKBAR_CHAR_LIMIT) {
                    // All callback methods are empty, so closing the dialog has no further effect.
                    showInfoDialog(messageInfo, new DialogCallback() {
                        @Override
                        public void onLeftButtonClicked() {
                            // not used -> only one button
                        }

                        @Override
                        public void onRightButtonClicked() {
                            // not used -> only one button
                        }

                        @Override
                        public void onDismiss() {
                            // not used -> only one button
                        }
                    });
                } else {
                    if (getBaseActivity() != null) {
                        getBaseActivity().runOnUiThread(() -> mRalraraBaseView.showSnackbarInfo(messageInfo));
                    }
                }
            }
        }
    }

    @Override
    public void showSnackbarError(String messageError) {
        if (!TextUtils.isEmpty(messageError)) {
            if (null != mRalraraBaseView) {
                // Routed like showSnackbarInfo: over 120 characters opens the info dialog, shorter
                // texts go to the base view's error snackbar.
                if (messageError.length() > SNACKBAR_CHAR_LIMIT) {
                    showInfoDialog(messageError, new DialogCallback() {
                        @Override
                        public void onLeftButtonClicked() {
                            // not used -> only one button
                        }

                        @Override
                        public void onRightButtonClicked() {
                            // not used -> only one button
                        }

                        @Override
                        public void onDismiss() {
                            // not used -> only one button
                        }
                    });
                } else {
                    if (getBaseActivity() != null) {
                        getBaseActivity().runOnUiThread(() -> mRalraraBaseView.showSnackbarError(messageError));
                    }
                }
            }
        }
    }

    /**
     * Fullscreen loading anim
     */
    @Override
    public void showFullscreenLoading() {
        if (null != mRalraraBaseView && getBaseActivity() != null) {
            getBaseActivity().runOnUiThread(() -> mRalraraBaseView.showFullscreenLoading());
        }
    }

    /**
     * Fullscreen info
     */
    @Override
    public void showFullscreenInfo() {
        if (null != mRalraraBaseView && getBaseActivity() != null) {
            getBaseActivity().runOnUiThread(() -> mRalraraBaseView.showFullscreenInfo());
        }
    }

    /**
     * Fullscreen error
     */
    protected void showFullscreenError(String description, RalraraBaseView.OnReloadClickListener listener, Object payloadObject) {
        showFullscreenError(null, description, listener, payloadObject);
    }

    @Override
    public void showFullscreenError(final String title, final String description, final RalraraBaseView.OnReloadClickListener listener, final Object payloadObject) {
        if (null != mRalraraBaseView && getBaseActivity() != null) {
            getBaseActivity().runOnUiThread(() -> mRalraraBaseView.showFullscreenError(title, description, listener, payloadObject));
        }
    }

    @Override
    public void showFullscreenDefaultView() {
        if (null != mRalraraBaseView && getBaseActivity() != null) {
            getBaseActivity().runOnUiThread(() -> mRalraraBaseView.showFullscreenDefaultView());
        }
    }

    @Override
    public RalraraBaseView.LoadingState getLastLoadingState() {
        // NORMAL without a base view, so handleApiError then takes the snackbar path, which in
        // turn shows nothing without the view.
        return mRalraraBaseView != null ? mRalraraBaseView.getLastLoadingState() : RalraraBaseView.LoadingState.NORMAL;
    }

    protected RalraraBaseView getBaseView() {
        return mRalraraBaseView;
    }

    protected RalraraBaseView getMainBaseView() {
        // Unlike getBaseView, searches the whole activity layout on each call and needs a non-null
        // activity.
        return getBaseActivity().findViewById(R.id.ralrara_base_view);
    }
}
