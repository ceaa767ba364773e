/*
 * Borrows a vehicle by code. A filled code, the borrow button or a newly granted location
 * permission calls borrowBike, which checks network, token, code length and permission, then calls
 * the borrow API on the io scheduler. A loan with a lock device but no lock code starts Bluetooth,
 * and onActivityResult later finishes through onBikeBorrowed; other successes reach onBikeBorrowed
 * at once on the UI thread. Failures go to bikeBorrowFailed, which shows a snackbar, a conflict
 * question dialog whose acceptance retries with a confirmation key, or a message dialog. mVehicle
 * carries the vehicle to the Bluetooth result.
 */
package cz.ralrara.app.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cz.ralrara.app.R;
import cz.ralrara.app.api.CustomApiError;
import cz.ralrara.app.api.ErrorUtils;
import cz.ralrara.app.api.model.bike.BorrowCode;
import cz.ralrara.app.api.model.bike.VehicleWithDetail;
import cz.ralrara.app.api.model.error.BikeConflictError;
import cz.ralrara.app.api.model.error.MessageError;
import cz.ralrara.app.api.model.user.Account;
import cz.ralrara.app.broadcasts.LocationUpdatesBroadcastReceiver;
import cz.ralrara.app.core.BaseApplication;
import cz.ralrara.app.core.ble.BluetoothManager;
import cz.ralrara.app.core.bus.LockCodeEvent;
import cz.ralrara.app.core.bus.PermissionRequest;
import cz.ralrara.app.core.bus.PermissionsResultEvent;
import cz.ralrara.app.core.bus.dataAvailable.BorrowedBikeAvailableEvent;
import cz.ralrara.app.core.data.DataManager;
import cz.ralrara.app.core.data.PreferencesManager;
import cz.ralrara.app.databinding.FragmentBorrowBinding;
import cz.ralrara.app.enums.HttpErrorState;
import cz.ralrara.app.fragment.dialog.CommonQuestionDialog;
import cz.ralrara.app.fragment.dialog.MessageDialogFragment;
import cz.ralrara.app.interfaces.DialogCallback;
import cz.ralrara.app.presenter.base.BaseLoadingPresenter;
import cz.ralrara.app.utils.KeyboardUtils;
import cz.ralrara.app.utils.NetworkUtils;
import cz.ralrara.app.utils.NotificationUtils;
import cz.ralrara.app.utils.PermissionUtils;
import cz.ralrara.app.utils.RxUtils;
import cz.ralrara.app.view.CodeView;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import retrofit2.Response;

/**
 * Borrow fragment presenter, which is using view model to proceed requested action and
 * display data into view.
 */

public class BorrowPresenter extends BaseLoadingPresenter<FragmentBorrowBinding> implements CodeView.OnBikeCodeFilledListener, CommonQuestionDialog.QuestionDialogListener {
    /**
     * Code entry view taken from the binding in onCreate; its text is the borrow code sent to the
     * API, and it is null until onCreate has run.
     */
    private CodeView mTxtBikeCode;

    /**
     * Vehicle from the last successful borrow response; it is set from the API callback and read
     * again in onActivityResult, so it stays null until a borrow has succeeded.
     */
    private VehicleWithDetail mVehicle;

    public BorrowPresenter(FragmentBorrowBinding dataBinding) {
        super(dataBinding);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mTxtBikeCode = dataBinding.txtBikeCode.code;
        mTxtBikeCode.setOnBikeCodeFilledListener(this);
        // A plain borrow attempt sends no confirmation key; only the conflict dialog path supplies
        // one.
        dataBinding.btnBorrow.setOnClickListener((view) -> borrowBike(null));
        dataBinding.btnClose.setOnClickListener((view) -> {
            KeyboardUtils.hideKeyboard(getBaseActivity());
            getBaseActivity().finish();
        });
    }

    @Override
    public void onQuestionDialogAccept(int bicycleId, Integer confirmationKey) {
        if (!TextUtils.isEmpty(mTxtBikeCode.getText()) && confirmationKey != null) {
            borrowBike(confirmationKey);
        }
    }

    @Override
    public void onQuestionDialogCancel() {
    }

    @Override
    public void onRequestPermissionsResult(PermissionsResultEvent permissionsResultEvent) {
        super.onRequestPermissionsResult(permissionsResultEvent);

        if (permissionsResultEvent.containLocationPermission() && PermissionUtils.arePermissionsGranted(BaseApplication.PERMISSIONS_LOCATION)) {
            View v = getBaseActivity().getCurrentFocus();
            if (v != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) getBaseActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            // Posted to the UI thread because borrowBike reads views and opens the progress
            // dialog.
            getBaseActivity().runOnUiThread(() -> borrowBike(null));
        }
    }

    /**
     * Checks run in this order: no network shows a connection snackbar; a null data manager does
     * nothing; an empty token logs out; a code of the wrong length shows an error; missing
     * location permission requests it, and the borrow resumes from onRequestPermissionsResult. The
     * keyboard is hidden whenever the length check passes, whether the API call or the permission
     * request follows.
     */
    private void borrowBike(Integer confirmationKey) {
        final DataManager dataManager = getDataManager();

        if (!NetworkUtils.isNetworkAvailable()) {
            showSnackbarError(getString(R.string.error_connection));
            return;
        }

        if (dataManager != null) {
            if (TextUtils.isEmpty(dataManager.getToken())) {
                BaseApplication.getInstance().performLogout();
            } else {
                // The code must have exactly bike_code_length characters; if that resource were 6,
                // a 5-character code would stop here with an error and no request would be sent.
                if (mTxtBikeCode.getText().length() != getResources().getInteger(R.integer.bike_code_length)) {
                    showSnackbarError(getResources().getString(R.string.error_incorrect_bike_code));
                    return;
                }

                if (PermissionUtils.arePermissionsGranted(BaseApplication.PERMISSIONS_LOCATION)) {
                    // The progress dialog opened here is closed in onBikeBorrowed or
                    // bikeBorrowFailed, including on the Bluetooth path that reaches
                    // onBikeBorrowed later.
                    showProgressDialog();

                    // The subscription is kept in disposables. No observeOn is set, so both
                    // callbacks hand their UI work to runOnUiThread explicitly.
                    disposables.add(dataManager.borrowBikeRx(
                            new BorrowCode(BorrowCode.Type.VEHICLE.value, mTxtBikeCode.getText()), confirmationKey)
                            .subscribeOn(Schedulers.io())
                            .subscribe(vehicle -> {
                                        mVehicle = vehicle;
                                        // Without a lock code the Bluetooth manager takes over
                                        // the loan's lock device. onBikeBorrowed then runs from
                                        // onActivityResult using mVehicle.
                                        if (vehicle.loan.lockCode == null && vehicle.loan.lockDevice != null) {
                                            BaseApplication.getInstance().getBleManager().initBluetooth(getBaseActivity(),vehicle);
                                        } else {
                                            getBaseActivity().runOnUiThread(() -> {
                                                onBikeBorrowed(vehicle);
                                            });
                                        }
                                    },
                                    throwable -> {
                                        getBaseActivity().runOnUiThread(() -> {
                                            bikeBorrowFailed(throwable);
                                        });
                                    }));
                } else {
                    // The result of this request comes back through onRequestPermissionsResult,
                    // which retries the borrow.
                    requestPermissions(new PermissionRequest(BaseApplication.PERMISSIONS_LOCATION, 2));
                }

                KeyboardUtils.hideKeyboard(getBaseActivity());
            }
        }
    }

    /**
     * Flags trackables for refresh, closes the screen with RESULT_OK and posts lock-code and
     * borrowed-bike events. It then clears the first-borrow preference and, when an account is
     * cached, either refreshes loan notifications or, with GPS tracking on, starts tracking for
     * the last rented vehicle and adds a borrowed notification for each earlier vehicle that has a
     * loan. The vehicle argument itself is not read.
     */
    private void onBikeBorrowed(VehicleWithDetail vehicle) {
        getDataManager().shouldRefreshTrackables = true;

        dismissProgressDialog();
        finish(Activity.RESULT_OK, null);
        BaseApplication.getInstance().getBus().post(new LockCodeEvent());
        BaseApplication.getInstance().getBus().post(new BorrowedBikeAvailableEvent());

//        show trackable notification
        List<VehicleWithDetail> vehicles = getDataManager().getRentedVehicles(false);
        Account account = getDataManager().getCashedAccount();

        PreferencesManager.getInstance().setFirstTimeBorrow(false);

        if (account != null) {
            // Without GPS tracking, notifications are refreshed for the whole rented list instead
            // of starting a tracking service.
            if (!account.userGpsTracking) {
                NotificationUtils.refreshNotifications(getBaseActivity(), vehicles);
            } else {
                // Example: with three rented vehicles, index 2 gets the tracking service, and the
                // loop then walks backwards so that indices 1 and 0 each get a borrowed
                // notification.
                startTrackingService(vehicles.get(vehicles.size() - 1));
                if (vehicles.size() > 1) {
                    for (int i = vehicles.size() - 2; i >= 0; i--) {
                        VehicleWithDetail v = vehicles.get(i);
                        if (v != null && v.loan != null) {
                            NotificationUtils.createBikeBorrowedNotification(getBaseActivity(), v);
                        }
                    }
                }
            }
        }
    }

    private void startTrackingService(VehicleWithDetail vehicle) {
        // Starts location updates for this vehicle id through the receiver's companion object,
        // using the application context.
        LocationUpdatesBroadcastReceiver.Companion.start(getApplicationContext(), vehicle.id);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBikeCodeFilled() {
        borrowBike(null);
    }

    @Override
    public void beforeTextChanged() {

    }

    /**
     * Runs on the UI thread and closes the progress dialog first. An offline or connection
     * CustomApiError shows a connection snackbar. An error without an HTTP response, or an empty
     * code, ends with nothing shown. A CONFLICT response offers a question dialog when reasons are
     * listed, or a message dialog when only a message is given. Any other status shows a message
     * dialog with the server's message or a generic text and clears the code.
     */
    private void bikeBorrowFailed(Throwable throwable) {
        dismissProgressDialog();

        if (throwable instanceof CustomApiError) {
            CustomApiError apiError = (CustomApiError) throwable;
            if (!apiError.isOnline || apiError.connectionError) {
                showSnackbarError(getString(R.string.error_connection));
                return;
            }
        }

        Response<?> response = RxUtils.getRxErrorResponse(throwable);
        if (response == null) return;
        HttpErrorState errorState = HttpErrorState.getHttpErrorState(response.code());

        if (TextUtils.isEmpty(mTxtBikeCode.getText())) {
            return;
        }

        // The code must be a plain integer here, since Integer.parseInt throws otherwise; the
        // value is handed to the conflict dialog.
        int veloId = Integer.parseInt(mTxtBikeCode.getText());
        switch (errorState) {
            case CONFLICT: {
                // A conflict that lists reasons asks for confirmation, and this presenter is
                // registered as the dialog's listener so that accepting can retry with a key. With
                // neither reasons nor a message, nothing is shown.
                BikeConflictError bikeConflictError = ErrorUtils.parseError(BikeConflictError.class, response.errorBody());
                if (bikeConflictError != null && bikeConflictError.reasons != null && bikeConflictError.reasons.size() > 0) {
                    CommonQuestionDialog questionDialogFragment = CommonQuestionDialog.newInstance(veloId, bikeConflictError);
                    questionDialogFragment.setQuestionDialogListener(this);
                    questionDialogFragment.setCancelable(true);
                    questionDialogFragment.show(getBaseFragment().getFragmentManager(), CommonQuestionDialog.TAG);
                } else if (bikeConflictError != null && !TextUtils.isEmpty(bikeConflictError.message)) {
                    MessageDialogFragment messageDialogFragment = MessageDialogFragment.newInstance(R.drawable.ic_dialog_cycle,
                            getString(R.string.error_cannot_borrow),
                            bikeConflictError.message);
                    messageDialogFragment.show(getBaseFragment().getFragmentManager(), MessageDialogFragment.class.getName());
                }
            }
            break;
            default: {
                MessageError error = null;
                try {
                    // A body that cannot be parsed is printed, and the dialog falls back to the
                    // generic cannot-borrow text.
                    error = ErrorUtils.parseError(MessageError.class, response.errorBody());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MessageDialogFragment messageDialogFragment = MessageDialogFragment.newInstance(R.drawable.ic_dialog_cycle,
                        getString(R.string.error_cannot_borrow),
                        error == null || error.getMessage() == null ? getString(R.string.error_cannot_borrow) : error.getMessage());
                messageDialogFragment.show(getBaseFragment().getFragmentManager(), MessageDialogFragment.class.getName());
                // Dismissing this dialog brings the keyboard back so that a new code can be typed
                // into the field cleared below.
                messageDialogFragment.setButtonCallback(new MessageDialogFragment.ButtonCallback() {
                    @Override
                    public void onLeftButtonClicked() {
                    }

                    @Override
                    public void onRightButtonClicked() {
                    }

                    @Override
                    public void onDismiss() {
                        KeyboardUtils.showKeyboard(getBaseActivity());
                    }
                });
                mTxtBikeCode.setText("");
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == BluetoothManager.REQUEST_ENABLE_BT && resultCode == Activity.RESULT_OK) {
            if (mVehicle != null) {
                // Success and failure both call onBikeBorrowed on the UI thread, because the
                // borrow API has already succeeded; a failed unlock does not stop the flow.
                disposables.add(BaseApplication.getInstance().getBleManager().openLock2(mVehicle.loan.lockDevice.id, mVehicle.loan.lockDevice.secret).subscribe(
                        lockDeviceState -> {
                            getBaseActivity().runOnUiThread(() -> {
                                onBikeBorrowed(mVehicle);
                            });
                            Log.d("blabla","success");
                        },
                        error -> {
                            getBaseActivity().runOnUiThread(() -> {
                                onBikeBorrowed(mVehicle);
                            });
                            Log.d("blabla","error");
                        }
                ));
            }
            Log.d("blabla",String.valueOf(requestCode));
            Log.d("blabla",String.valueOf(resultCode));
        } else {
            showInfoDialog("Lock cannot be opened when bluetooth is not enabled.", new DialogCallback() {
                @Override
                public void onLeftButtonClicked() {
                    Log.d("blabla","left button");
                }

                @Override
                public void onRightButtonClicked() {
                    Log.d("blabla","right button");
                    getBaseActivity().runOnUiThread(() -> {
                        onBikeBorrowed(mVehicle);
                    });
                }

                @Override
                public void onDismiss() {
                    Log.d("blabla","dismissed");
                    getBaseActivity().runOnUiThread(() -> {
                        onBikeBorrowed(mVehicle);
                    });
                }
            });
        }

    }
}
