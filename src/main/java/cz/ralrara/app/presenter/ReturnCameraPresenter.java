/*
 * Runs the camera step of returning a rented vehicle: a photo must be taken and an accurate enough
 * location fix obtained, or a timeout passed, before returnBike is called. onCreate resolves the
 * rented vehicle from the parcelable id and reads the accuracy threshold and timeout from server
 * constants. It sends the user to the map return screen when camera permission was refused earlier
 * and is still missing. onPictureTaken and onMyLocationChanged each check the other's flag, so
 * whichever event comes second triggers the return. If the photo comes first without a fix, a
 * countdown timer triggers the return when it ends. The location listener is registered only
 * between onResume and onPause, and only while location permission is granted.
 */
package cz.ralrara.app.presenter;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cz.ralrara.app.R;
import cz.ralrara.app.activity.a_redesign.base.BaseActivity;
import cz.ralrara.app.api.CustomApiError;
import cz.ralrara.app.api.model.bike.ReturnResponse;
import cz.ralrara.app.api.model.bike.VehicleWithDetail;
import cz.ralrara.app.api.model.constants.Constants;
import cz.ralrara.app.api.model.error.MessageError;
import cz.ralrara.app.api.requestmodel.LockDeviceState;
import cz.ralrara.app.api.requestmodel.ReturnContext;
import cz.ralrara.app.core.BaseApplication;
import cz.ralrara.app.core.a_redesign.data.ParcelableInteger;
import cz.ralrara.app.core.bus.PermissionRequest;
import cz.ralrara.app.core.bus.PermissionsResultEvent;
import cz.ralrara.app.core.data.PreferencesManager;
import cz.ralrara.app.core.loc.LocationListener;
import cz.ralrara.app.core.loc.MyLocation;
import cz.ralrara.app.databinding.FragmentReturnCameraBinding;
import cz.ralrara.app.enums.ReturnStep;
import cz.ralrara.app.fragment.a_redesign.ReturnMapFragment;
import cz.ralrara.app.fragment.a_redesign.ReturnSuccessWebFragment;
import cz.ralrara.app.interfaces.SimpleResourceLoadedListener;
import cz.ralrara.app.presenter.base.BaseCameraPresenter;
import cz.ralrara.app.utils.PermissionUtils;
import cz.ralrara.app.utils.RxUtils;

import io.fotoapparat.view.CameraView;
import io.reactivex.android.schedulers.AndroidSchedulers;

import static cz.ralrara.app.core.Constants.REQUEST_CODE_CHECK_SETTINGS;

public class ReturnCameraPresenter extends BaseCameraPresenter<FragmentReturnCameraBinding> implements LocationListener {
    private static final String TAG = ReturnCameraPresenter.class.getSimpleName();

    /**
     * Compared with MyLocation.acc; a fix counts only when acc is strictly below this value.
     */
    private static final float DEFAULT_LOCATION_ACCURACY_THRESHOLD = 66;
    private static final long DEFAULT_LOCATION_TIMEOUT = 5; // seconds

    private VehicleWithDetail mBorrowedBike;
    private float mLocationAccuracyThreshold = DEFAULT_LOCATION_ACCURACY_THRESHOLD;
    /**
     * Holds seconds until onCreate converts it to milliseconds for the CountDownTimer.
     */
    private long mDefaultLocationTimeout = DEFAULT_LOCATION_TIMEOUT; // seconds
    private CountDownTimer mTimer;

    /**
     * Set by the first accurate fix or by the timer finishing; once true, later fixes do not
     * trigger another return.
     */
    private boolean mHasLocation = false;
    private boolean mHasPhotoTaken = false;
    /**
     * Cleared after the location settings request returns, so the enable dialog is not offered
     * again.
     */
    private boolean mShowLocationEnableDialog = true;

    public ReturnCameraPresenter(FragmentReturnCameraBinding dataBinding) {
        super(dataBinding);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Parcelable data = getParcelableData();

        // Without data the screen is left unset: no vehicle is loaded and no button listeners are
        // bound.
        if (data == null) return;

        boolean cameraPermissionDenied = PreferencesManager.getInstance().isCameraPermissionDenied();
        boolean permissionsAlreadyGranted = PermissionUtils.arePermissionsGranted(BaseApplication.PERMISSIONS_CAMERA);

        // An earlier refusal only redirects while the permission is still missing; if it has been
        // granted since, the camera flow continues.
        if (cameraPermissionDenied && !permissionsAlreadyGranted) {
            getScreenManager().replaceFragment(ReturnMapFragment.class, data);
            return;
        }

        int vehicleId = ((ParcelableInteger) data).value;

        mBorrowedBike = getDataManager().getRentedVehicle(vehicleId);

        Constants constants = getDataManager().constants;
        if (constants != null) {
            // Server constants replace both defaults; the timeout is still treated as seconds and
            // converted just below.
            mLocationAccuracyThreshold = constants.minSensorAccuracyFixed;
            mDefaultLocationTimeout = constants.sensorAccuracyTimeout;
        }
        // Example: the default of 5 becomes 5000 ms.
        mDefaultLocationTimeout *= 1000; // to milliseconds

        // ORs in the underline so the button's existing paint flags are kept.
        dataBinding.manualReturnButton.setPaintFlags(dataBinding.manualReturnButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // A vehicleId of 0 hides the manual return option.
        if (vehicleId != 0) {
            dataBinding.manualReturnButton.setOnClickListener(v -> getScreenManager().replaceFragment(ReturnMapFragment.class, new ParcelableInteger(vehicleId)));
        } else {
            dataBinding.manualReturnButton.setVisibility(View.GONE);
        }

        dataBinding.backButton.setOnClickListener(v -> finish());
    }

    @Override
    public ReturnStep getReturnStep() {
        return ReturnStep.MAP;
    }

    @Override
    protected ReturnContext getReturnContext() {
        return ReturnContext.CAMERA;
    }

    @Override
    protected View getTakePhotoButton() {
        return dataBinding.takePhotoButton;
    }

    @Override
    protected ViewGroup getControlsContainer() {
        return dataBinding.controlsContainer;
    }

    @Override
    protected CameraView getCameraView() {
        return dataBinding.camera;
    }

    @Override
    protected void onPictureTaken(String photoPath) {
        // Flags and views are changed on the UI thread, the same thread as the timer and location
        // callbacks.
        getBaseActivity().runOnUiThread(() -> {
            mHasPhotoTaken = true;

            if (!mHasLocation) {
                // No accurate fix yet, so the return waits for a fix or for the timer to end.
                startTimer();
            } else {
                // A null lock code leads to reading the lock state over BLE and sending it with
                // the return. If that read fails, a "notConnected" state carrying the lock secret
                // is sent instead, so the return still goes ahead.
                if (mBorrowedBike.loan.lockCode == null) {
                    showProgressDialog();
                    disposables.add(BaseApplication.getInstance().getBleManager().getStatus2(mBorrowedBike.loan.lockDevice.id, mBorrowedBike.loan.lockDevice.secret)
                            .subscribe(lockDeviceState -> {
                                dismissProgressDialog();
                                returnBike(mBorrowedBike.id, null, null, null, lockDeviceState);
                            }, e -> {
                                dismissProgressDialog();
                                returnBike(mBorrowedBike.id, null, null, null, new LockDeviceState("notConnected", mBorrowedBike.loan.lockDevice.secret, 0, null, null));
                            })
                    );
                } else {
                    returnBike(mBorrowedBike.id, null, null, null, null);
                }
            }

            // Shows the taken photo as the background and hides the live camera view once it has
            // loaded, unless the binding is already gone.
            setBackgroundImage(photoPath, new SimpleResourceLoadedListener() {
                @Override
                public void onResourceLoaded() {
                    if (dataBinding == null || dataBinding.camera == null) return;

                    dataBinding.camera.setVisibility(View.GONE);
                }
            });

            // The photo is uploaded for the loan whether the return happens now or later.
            uploadLoanPhoto(photoPath, mBorrowedBike.loan.id);
        });
    }

    @Override
    public void onMyLocationChanged(MyLocation location) {
        // Example: with a threshold of 66, a fix with acc 40 is accepted, while acc 80 is ignored
        // and the timer keeps counting.
        if (location != null && location.acc < mLocationAccuracyThreshold && !mHasLocation) {
            mHasLocation = true;
            // Stops the countdown so its onFinish cannot trigger a second return.
            cancelTimer();
            dataBinding.stateText.setText(getString(R.string.return_camera_state_focused));
            dataBinding.stateText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_location_on_white, 0, 0, 0);
            dataBinding.stateText.setTextColor(getResources().getColor(R.color.white));
            dataBinding.stateBackground.setBackgroundColor(getResources().getColor(R.color.camera_button));
            dataBinding.progressBar.hide();

            // If the photo already exists, this fix is the second event and triggers the return;
            // otherwise onPictureTaken will do it.
            if (mHasPhotoTaken) {
                if (mBorrowedBike.loan.lockCode == null) {
                    disposables.add(BaseApplication.getInstance().getBleManager().getStatus2(mBorrowedBike.loan.lockDevice.id, mBorrowedBike.loan.lockDevice.secret)
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .subscribe(lockDeviceState -> {
                                        returnBike(mBorrowedBike.id, null, null, null, lockDeviceState);
                                    },
                                    e -> {
                                        returnBike(mBorrowedBike.id, null, null, null, new LockDeviceState("notConnected", mBorrowedBike.loan.lockDevice.secret, 0, null, null));
                                    })
                    );
                } else {
                    returnBike(mBorrowedBike.id, null, null, null, null);
                }
            }
        }
    }

    @Override
    protected void onReturnSuccess(ReturnResponse returnResponse, int loanId) {
        super.onReturnSuccess(returnResponse, loanId);

        // Opens the success screen, passing the response's webview value in a Bundle.
        if (mBorrowedBike.loan != null) {
            Bundle data = new Bundle();
            data.putString("webview", returnResponse.webview);
            getScreenManager().replaceFragment(ReturnSuccessWebFragment.class, data);
        }
    }

    @Override
    public void onQuestionDialogCancel() {
        super.onQuestionDialogCancel();

        // Cancelling the question dialog falls back to the manual return on the map screen.
        if (mBorrowedBike != null)
            getScreenManager().replaceFragment(ReturnMapFragment.class, new ParcelableInteger(mBorrowedBike.id));
    }

    @Override
    protected void requestPermissions(PermissionRequest permissionRequest) {
        super.requestPermissions(permissionRequest);
    }

    private void startTimer() {
        // Ticks once a second; the label shows the remaining whole seconds, using integer division
        // of the milliseconds left.
        mTimer = new CountDownTimer(mDefaultLocationTimeout, 1000) {

            public void onTick(long millisUntilFinished) {
                dataBinding.stateText.setText(getString(R.string.return_camera_state_focusing) + " (" + millisUntilFinished / 1000 + ")");
            }

            public void onFinish() {
                mHasLocation = true; // a fix arriving after the timeout must not return again
                // The same lock-code branch as in onPictureTaken, reached here because no accurate
                // fix came in time.
                if (mBorrowedBike.loan.lockCode == null) {
                    disposables.add(BaseApplication.getInstance().getBleManager().getStatus2(mBorrowedBike.loan.lockDevice.id, mBorrowedBike.loan.lockDevice.secret)
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .subscribe(lockDeviceState -> {
                                        returnBike(mBorrowedBike.id, null, null, null, lockDeviceState);
                                    },
                                    e -> {
                                        returnBike(mBorrowedBike.id, null, null, null, new LockDeviceState("notConnected", mBorrowedBike.loan.lockDevice.secret, 0, 0, 0));
                                    })
                    );
                } else {
                    returnBike(mBorrowedBike.id, null, null, null, null);
                }
            }
        }.start();
    }

    @Override
    protected void handleApiErrorMessage(Throwable error) {
        // Any API error first dismisses the progress dialog.
        dismissProgressDialog();

        if (error instanceof CustomApiError) {
            CustomApiError cae = (CustomApiError) error;

            // Counts as a network problem when offline or on a connection error; the shutter is
            // then disabled and the live camera view shown again.
            boolean networkError = !cae.isOnline || cae.connectionError;

            if (networkError && cameraView != null) {
                getBaseActivity().runOnUiThread(() -> {
                            dataBinding.takePhotoButton.setEnabled(false);
                            if (cameraView != null) {
                                dataBinding.camera.setVisibility(View.VISIBLE);
                            }
                        }
                );
            }
        }

        // Every error, network or not, ends with a short toast showing the API's message.
        MessageError apiError = RxUtils.getApiErrorMessage(error);
        Toast.makeText(getActivity(), apiError.message, Toast.LENGTH_SHORT).show();
    }

    private void cancelTimer() {
        if (mTimer != null)
            mTimer.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The same permission check guards register here and unregister in onPause, so the
        // listener is only attached while the screen is resumed.
        if (PermissionUtils.arePermissionsGranted(BaseApplication.PERMISSIONS_LOCATION))
            getLocationManager().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        if (PermissionUtils.arePermissionsGranted(BaseApplication.PERMISSIONS_LOCATION))
            getLocationManager().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling here stops onFinish from calling returnBike after the screen is destroyed.
        cancelTimer();
    }

    @Override
    public BaseActivity getActivity() {
        return getBaseActivity();
    }

    @Override
    public boolean showLocationEnableDialog() {
        return mShowLocationEnableDialog;
    }

    @Override
    public void onMyLocationError() {
        Log.v(TAG, "onMyLocationError");
    }

    @Override
    public void onRequestPermissionsResult(PermissionsResultEvent event) {
        // A denial is saved and the user is moved to the map return; a grant clears the saved flag
        // and lets the base class continue with the camera.
        if (!PermissionUtils.arePermissionsGranted(BaseApplication.PERMISSIONS_CAMERA)) {
            PreferencesManager.getInstance().setCameraPermissionDenied(true);

            getScreenManager().replaceFragment(ReturnMapFragment.class, new ParcelableInteger(mBorrowedBike.id));
        } else {
            PreferencesManager.getInstance().setCameraPermissionDenied(false);

            super.onRequestPermissionsResult(event);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Once the location settings request has returned, the enable dialog is turned off for the
        // rest of this presenter's life.
        if (requestCode == REQUEST_CODE_CHECK_SETTINGS) {
            mShowLocationEnableDialog = false;
        }
    }
}
