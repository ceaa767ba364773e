/*
 * Shared base for the screens that return a rented vehicle. returnBike combines the subclass's
 * return context, the last known location, an optional map destination and the lock state into one
 * request, and observes the response on the main thread. On success it clears the loan's
 * notification, stops location tracking when no other rental remains, posts return events on the
 * bus and reloads the account. Failures are sorted by HTTP status: a 409 conflict opens a question
 * dialog whose accept retries the return, a 422 switches to the camera or map return screen, and
 * any other error shows a snackbar. Subclasses supply getReturnContext and may override the
 * success and failure hooks.
 */
package cz.ralrara.app.presenter.base;

import android.content.Intent;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.model.LatLng;

import cz.ralrara.app.activity.a_redesign.ReturnActivity;
import cz.ralrara.app.activity.a_redesign.base.BaseActivity;
import cz.ralrara.app.api.ErrorUtils;
import cz.ralrara.app.api.model.bike.ReturnResponse;
import cz.ralrara.app.api.model.bike.VehicleWithDetail;
import cz.ralrara.app.api.model.error.BikeConflictError;
import cz.ralrara.app.api.model.error.ReturnContextChange;
import cz.ralrara.app.api.model.map.GpsPosition;
import cz.ralrara.app.api.model.map.Position;
import cz.ralrara.app.api.requestmodel.LockDeviceState;
import cz.ralrara.app.api.requestmodel.ReturnContext;
import cz.ralrara.app.api.requestmodel.ReturnRequestElock;
import cz.ralrara.app.broadcasts.LocationUpdatesBroadcastReceiver;
import cz.ralrara.app.core.BaseApplication;
import cz.ralrara.app.core.Constants;
import cz.ralrara.app.core.a_redesign.data.ParcelableInteger;
import cz.ralrara.app.core.bus.dataAvailable.BorrowedBikeAvailableEvent;
import cz.ralrara.app.core.bus.dataAvailable.ReturnBikeEvent;
import cz.ralrara.app.core.loc.MyLocation;
import cz.ralrara.app.core.loc.RalraraLocationManager;
import cz.ralrara.app.enums.ReturnStep;
import cz.ralrara.app.fragment.a_redesign.ReturnCameraFragment;
import cz.ralrara.app.fragment.a_redesign.ReturnMapFragment;
import cz.ralrara.app.fragment.a_redesign.base.BaseFragment;
import cz.ralrara.app.fragment.dialog.CommonQuestionDialog;
import cz.ralrara.app.interfaces.SimpleResourceLoadedListener;
import cz.ralrara.app.services.LocationTrackingService;
import cz.ralrara.app.utils.NotificationUtils;
import cz.ralrara.app.utils.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import retrofit2.Response;

public abstract class BaseReturnPresenter<DB extends ViewDataBinding> extends BaseLoadingPresenter<DB> implements CommonQuestionDialog.QuestionDialogListener {

    public BaseReturnPresenter(DB dataBinding) {
        super(dataBinding);
    }

    /**
     * loanId must match a vehicle that DataManager reports as rented, because that vehicle's loan
     * is read at once. The progress dialog shown here is dismissed by onReturnSuccess or
     * onReturnFailed.
     */
    protected void returnBike(int loanId, @Nullable Integer hasWarrantyBattery, LatLng markerDestination, String navigatedWithApp, LockDeviceState lockDeviceState) {
        showProgressDialog();

        // The refresh flag is set before the request, so it holds whether the return succeeds or
        // fails.
        getDataManager().shouldRefreshTrackables = true;

        MyLocation myLocation = getLocationManager().getLastKnownMyLocation();

        VehicleWithDetail vehicle = getDataManager().getRentedVehicle(loanId);
        // Both branches send the same request type and differ only in the lock state. The state is
        // passed through when the loan has no lock code, and null is sent otherwise.
        if (vehicle.loan.lockCode == null) {
            // Without a last known location the position is sent as all zeros. The destination is
            // included only when a marker was given.
            ReturnRequestElock returnRequestElock = new ReturnRequestElock(getReturnContext(), lockDeviceState, myLocation != null ? new GpsPosition(myLocation.lat.doubleValue(), myLocation.lng.doubleValue(), myLocation.acc.floatValue()) : new GpsPosition(0, 0, 0), markerDestination != null ? new Position(markerDestination.latitude, markerDestination.longitude) : null, navigatedWithApp, hasWarrantyBattery);

            // Results are observed on the main thread because the handlers touch dialogs,
            // fragments and the bus.
            getDataManager().returnBikeElockRx(loanId, returnRequestElock).observeOn(AndroidSchedulers.mainThread()).subscribe(returnResponse -> {
                Log.d("blabla", "return elock bike rx success");
                onReturnSuccess(returnResponse, loanId);
            }, throwable -> {
                Log.d("blabla", "return elock bike rx fail");
                // The status-specific handling runs first, and then onReturnFailed removes the
                // progress dialog.
                bikeReturnFailed(throwable, loanId);
                onReturnFailed(throwable);
            });
        } else {
            ReturnRequestElock returnRequestElock = new ReturnRequestElock(getReturnContext(), null, myLocation != null ? new GpsPosition(myLocation.lat.doubleValue(), myLocation.lng.doubleValue(), myLocation.acc.floatValue()) : new GpsPosition(0, 0, 0), markerDestination != null ? new Position(markerDestination.latitude, markerDestination.longitude) : null, navigatedWithApp, hasWarrantyBattery);

            getDataManager().returnBikeElockRx(loanId, returnRequestElock).observeOn(AndroidSchedulers.mainThread()).subscribe(returnResponse -> {
                Log.d("blabla", "return bike rx success");

                onReturnSuccess(returnResponse, loanId);
            }, t -> {
                Log.d("blabla", "return bike rx fail");
                bikeReturnFailed(t, loanId);
                onReturnFailed(t);
            });
        }
    }

    /**
     * After the upload is started, the pending rack is cleared and the photo loan id is reset to
     * -1.
     */
    public void uploadLoanPhoto(String photoPath, int loanId) {
        getDataManager().uploadPhoto(loanId, photoPath);
        getDataManager().rackAround = null;
        getDataManager().uploadPhotoLoanId = -1;
    }

    private void bikeReturnFailed(Throwable throwable, int loanId) {
        Response<?> errorResponse = RxUtils.getRxErrorResponse(throwable);
        if (errorResponse != null) {
            Log.d("blabla", String.valueOf(errorResponse.code()));
            switch (errorResponse.code()) {
                // 409 Conflict: the dialog appears only when the body parses with reasons and an
                // activity is present. Otherwise nothing is shown beyond the progress dialog being
                // dismissed.
                case 409:
                    BikeConflictError bikeConflictError = ErrorUtils.parseError(BikeConflictError.class, errorResponse.errorBody());
                    if (bikeConflictError != null && bikeConflictError.reasons != null) {
                        CommonQuestionDialog commonQuestionDialog = CommonQuestionDialog.newInstance(loanId, bikeConflictError);
                        // Accepting the dialog calls onQuestionDialogAccept, which retries the
                        // return.
                        commonQuestionDialog.setQuestionDialogListener(this);
                        if (getBaseActivity() != null) {
                            commonQuestionDialog.show(getBaseActivity().getSupportFragmentManager(), CommonQuestionDialog.TAG);
                        }
                    }
                    break;
                // 422: the server names a different return context. CAMERA maps to the camera
                // screen, MANUAL to the map screen, and any other value leaves the screen
                // unchanged.
                case 422:
                    ReturnContextChange returnContextChange = ErrorUtils.parseError(ReturnContextChange.class, errorResponse.errorBody());
                    if (returnContextChange != null) {
                        Class<? extends BaseFragment> baseFragmentClass = null;

                        switch (returnContextChange.newContext) {
                            case CAMERA:
                                baseFragmentClass = ReturnCameraFragment.class;
                                break;
                            case MANUAL:
                                baseFragmentClass = ReturnMapFragment.class;
                                break;
                        }

                        if (baseFragmentClass != null) {
                            // Inside ReturnActivity the current fragment is swapped in place. From
                            // any other activity, ReturnActivity is started for a result, with the
                            // loan id wrapped in a ParcelableInteger.
                            if (getBaseActivity() instanceof ReturnActivity) {
                                getScreenManager().replaceFragment(baseFragmentClass, new ParcelableInteger(loanId));
                            } else if (getBaseActivity() != null) {
                                getBaseActivity().startActivityForResult(ReturnActivity.getReturnIntent(baseFragmentClass, new ParcelableInteger(loanId)), Constants.REQUEST_CODE_RETURN_MAP);
                            }
                        }
                    }
                    break;
                default:
                    handleApiErrorMessage(throwable);
                    break;
            }
        } else {
            // Errors that carry no HTTP response fall back to the generic snackbar message.
            handleApiErrorMessage(throwable);
        }
    }

    private void stopTrackingService(int loanId) {
        List<VehicleWithDetail> vehicles = getDataManager().getRentedVehicles(false);

        // && binds tighter than ||, so tracking stops when the list is null or empty, or when it
        // holds exactly one vehicle whose id equals loanId. For example, a single entry with id 7
        // and loanId 7 stops tracking, while two entries never do.
        boolean shouldStopLocationTracking = vehicles == null || vehicles.size() == 0 || vehicles.size() == 1 && vehicles.get(0).id == loanId;

        if (shouldStopLocationTracking) {
            // Both the broadcast-based location updates and the tracking service are stopped.
            LocationUpdatesBroadcastReceiver.Companion.stop(getApplicationContext());
            Intent locationTrackingIntent = LocationTrackingService.Companion.getStopIntent(getBaseApplication(), loanId);
            getBaseApplication().stopService(locationTrackingIntent);
        }
    }

    protected void handleApiErrorMessage(Throwable e) {
        showSnackbarError(RxUtils.getApiErrorMessage(e).message);
    }

    /**
     * The default step for subclasses that don't override it.
     */
    protected ReturnStep getReturnStep() {
        return ReturnStep.CAMERA;
    }

    /**
     * Each subclass supplies this, and it is placed into every return request.
     */
    protected abstract ReturnContext getReturnContext();

    /**
     * The notification is hidden and tracking is stopped before the events are posted. The account
     * reload ignores both its result and its errors.
     */
    protected void onReturnSuccess(ReturnResponse response, int loanId) {
        NotificationUtils.hideBikeBorrowedNotification(getBaseActivity(), loanId);
        stopTrackingService(loanId);
        dismissProgressDialog();
        // Subscribers receive the return response first, and then a BorrowedBikeAvailableEvent
        // that carries no payload.
        getBaseApplication().getBus().post(new ReturnBikeEvent(response));
        getBaseApplication().getBus().post(new BorrowedBikeAvailableEvent());
        getDataManager().getAccountRx().subscribe(account -> {}, throwable -> {});
    }

    protected void onReturnFailed(Throwable throwable) {
        dismissProgressDialog();
    }

    private BaseApplication getBaseApplication() {
        return BaseApplication.getInstance();
    }

    protected RalraraLocationManager getLocationManager() {
        return BaseApplication.getInstance().getLocationManager();
    }

    @Override
    public void onQuestionDialogAccept(int loanId, @Nullable Integer hasWarrantyBattery) {
        VehicleWithDetail vehicle = getDataManager().getRentedVehicle(loanId);
        // For loans without a lock code, the lock status is read over Bluetooth first. The
        // subscription is added to disposables, so onDestroy cancels it.
        if (vehicle.loan.lockCode == null) {
            disposables.add(BaseApplication.getInstance().getBleManager().getStatus2(vehicle.loan.lockDevice.id, vehicle.loan.lockDevice.secret).subscribe(lockDeviceState -> {
                returnBike(vehicle.id, hasWarrantyBattery, null, null, lockDeviceState);
            }, throwable -> {
                // If reading the status fails, the return still goes ahead with a "notConnected"
                // lock state that carries the lock's secret.
                returnBike(vehicle.id, hasWarrantyBattery, null, null, new LockDeviceState("notConnected", vehicle.loan.lockDevice.secret, 0, null, null));
            }));
        } else {
            returnBike(loanId, hasWarrantyBattery, null, null, null);
        }
    }

    @Override
    public void onQuestionDialogCancel() {

    }

    /**
     * Returns null when the host is not a ReturnActivity. In that case setBackgroundImage does
     * nothing and hasBackgroundImage returns false.
     */
    protected ReturnActivity getReturnActivity() {
        BaseActivity baseActivity = getBaseActivity();
        if (baseActivity != null && baseActivity instanceof ReturnActivity) {
            return (ReturnActivity) baseActivity;
        }
        return null;
    }

    protected void setBackgroundImage(String backgroundImageUrl, SimpleResourceLoadedListener simpleResourceLoadedListener) {
        ReturnActivity returnActivity = getReturnActivity();
        if (returnActivity != null) {
            returnActivity.setImageBackground(backgroundImageUrl, simpleResourceLoadedListener);
        }
    }

    protected boolean hasBackgroundImage() {
        ReturnActivity returnActivity = getReturnActivity();
        if (returnActivity != null) {
            return returnActivity.hasImageBackground();
        }
        return false;
    }
}
