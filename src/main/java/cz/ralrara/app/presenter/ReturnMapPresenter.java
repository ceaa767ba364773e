/*
 * Runs the manual bike-return screen, where the user picks or confirms a spot on the map and then
 * returns the rented bike there. setUpData reads the bike id from the screen's data and loads the
 * rented vehicle. onCreate, onResume and onMapReady wire the views, map and timer. The
 * locationSelected flag switches setupUI between a choose-position mode and a confirm mode, and
 * back presses undo it. returnBike either sends the return at once or stores the request in the
 * current* fields and starts Bluetooth, and onActivityResult then completes the return with a lock
 * state.
 */
package cz.ralrara.app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.squareup.otto.Subscribe;

import cz.ralrara.app.R;
import cz.ralrara.app.activity.a_redesign.base.BaseActivity;
import cz.ralrara.app.api.model.base.BaseMarkerDataObject;
import cz.ralrara.app.api.model.bike.ReturnResponse;
import cz.ralrara.app.api.model.bike.VehicleWithDetail;
import cz.ralrara.app.api.model.map.Position;
import cz.ralrara.app.api.requestmodel.LockDeviceState;
import cz.ralrara.app.api.requestmodel.ReturnContext;
import cz.ralrara.app.core.BaseApplication;
import cz.ralrara.app.core.a_redesign.data.ParcelableInteger;
import cz.ralrara.app.core.ble.BluetoothManager;
import cz.ralrara.app.core.bus.PermissionRequest;
import cz.ralrara.app.core.bus.dataAvailable.BorrowedBikeAvailableEvent;
import cz.ralrara.app.core.bus.dataAvailable.RackAroundAvailableEvent;
import cz.ralrara.app.core.loc.MapLocation;
import cz.ralrara.app.core.loc.MyLocation;
import cz.ralrara.app.core.map.ReturnMapManager;
import cz.ralrara.app.databinding.FragmentReturnMapBinding;
import cz.ralrara.app.fragment.a_redesign.ReturnSuccessWebFragment;
import cz.ralrara.app.fragment.dialog.CommonQuestionDialog;
import cz.ralrara.app.presenter.base.BaseMapPresenter;
import cz.ralrara.app.utils.KeyboardUtils;
import cz.ralrara.app.utils.PermissionUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Timer;
import java.util.TimerTask;

public class ReturnMapPresenter extends BaseMapPresenter<FragmentReturnMapBinding> implements CommonQuestionDialog.QuestionDialogListener {

    private Timer timer;
    private MapLocationUpdater mapLocUpdater = new MapLocationUpdater();
    /**
     * Stays 0 until setUpData reads a ParcelableInteger; onLoanIdLoaded treats 0 as no bike.
     */
    private int bikeId;
    private String bikeName;
    private int loanId;
    private ReturnMapManager mMapManager;

    /**
     * False while the user is choosing a position, true on the confirmation step;
     * returnBikeOnClick sets it and onBackPressed clears it.
     */
    private boolean locationSelected = false;

    // Zooms the map onto the user's position once, choosing the zoom level by location accuracy
    private class MapLocationUpdater {

        /**
         * Counts the location updates still to act on; starting at 1 means only the very first
         * update is considered, even if its accuracy then causes it to be ignored.
         */
        private int posUpdatesCount = 1;
        /**
         * Starts at 100000 so that any first fix reporting a smaller accuracy value passes the
         * check below.
         */
        private float bestAcc = 100000;

        void updateMapPosition(@NonNull MyLocation location) {
            if (posUpdatesCount <= 0) {
                return;
            }
            posUpdatesCount -= 1;
            // A missing accuracy becomes bestAcc, which fails the next comparison, so a fix
            // without accuracy never moves the camera.
            float accuracy = location.acc == null ? bestAcc : location.acc;
            if (accuracy >= bestAcc) {
                return;
            }
            // Smaller accuracy values zoom closer: 30 gives 17, 80 gives 16, 500 gives 15.
            int zoom = 15;
            if (accuracy <= 40) {
                zoom = 17;
            } else if (accuracy <= 100) {
                zoom = 16;
            }
            CameraUpdate update = CameraUpdateFactory.newLatLngZoom(location.getLatLng(), zoom);
            if (mGoogleMap != null) {
                mGoogleMap.animateCamera(update);
            }
            bestAcc = accuracy;
        }
    }
    /**
     * These four fields carry a pending return across the Bluetooth step; returnBike writes them
     * and onActivityResult reads them.
     */
    private LatLng currentUserDefinedLocation;
    private String currentUserDefinedNote;
    private VehicleWithDetail currentVehicle;
    private Integer currentReasonId;


    public ReturnMapPresenter(FragmentReturnMapBinding dataBinding) {
        super(dataBinding);
    }

    @Override
    protected ReturnContext getReturnContext() {
        return ReturnContext.MANUAL;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Created before the subscription below feeds it trackables; its map is only attached
        // later in onMapReady.
        mMapManager = new ReturnMapManager(this);

        dataBinding.txtNote.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        // A single-line field shown over 3 wrapping lines, so Enter triggers the editor action
        // instead of inserting a newline.
        dataBinding.txtNote.setSingleLine(true);
        dataBinding.txtNote.setLines(3);
        dataBinding.txtNote.setHorizontallyScrolling(false);
        dataBinding.txtNote.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Enter or Done acts like tapping the return button; returning false leaves the event
        // unconsumed.
        dataBinding.txtNote.setOnEditorActionListener((v, actionId, event) -> {
            if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                    || (actionId == EditorInfo.IME_ACTION_DONE)) {
                dataBinding.btnReturnBike.performClick();
            }
            return false;
        });

        dataBinding.btnCenterMap.setOnClickListener(v -> {
            if (mGoogleMap != null) {
                // Keeps the current zoom and only recentres.
                centerMapOnMyLocation(true, mGoogleMap.getCameraPosition().zoom);
            }
        });

        dataBinding.btnReturnBike.setOnClickListener(v -> returnBikeOnClick());

        // Updates are moved to the main thread because the map manager draws on the map.
        disposables.add(getDataManager().getVisibleTrackablesUpdatesStreamRx()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(trackables -> mMapManager.updateMap(trackables)));
    }

    @Override
    public void onResume() {
        super.onResume();
        startTimer();
        setupUI();
        updateBorrowedBike();
    }

    @Override
    public void onPause() {
        super.onPause();
        cancelTimer();
    }

    @Override
    protected void setUpData() {
        Parcelable parcelable = getParcelableData();

        // Any other data leaves bikeId unchanged, 0 at first, and the lookup below uses that
        // value.
        if (parcelable instanceof ParcelableInteger) {
            bikeId = ((ParcelableInteger)parcelable).value;
        }

        VehicleWithDetail vehicle = getDataManager().getRentedVehicle(bikeId);
        // Without a loan, bikeName and loanId stay unset and the UI is not refreshed here; only a
        // stack trace is printed.
        if (vehicle != null && vehicle.loan != null) {
            Glide.with(BaseApplication.getInstance()).load(vehicle.pin.getPinUrl()).into(dataBinding.mapReturnBike.imgBikeIcon);
            bikeName = vehicle.name;
            loanId = vehicle.loan.id;

            setupUI();
        } else {
            new Exception("No bike found").printStackTrace();
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        super.onMapReady(map);
        mMapManager.init(map, getBaseActivity());
        // With location permission, the map's built-in location layer and button are turned off;
        // btnCenterMap handles centring instead.
        if (PermissionUtils.arePermissionsGranted(BaseApplication.PERMISSIONS_LOCATION)) {
            mGoogleMap.setMyLocationEnabled(false);
            mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
        }
        setupRegionsAndZonesDrawing();
        requestTrackables();
        startTimer();
    }

    @Override
    public void onMyLocationChanged(@NonNull MyLocation location) {
        mapLocUpdater.updateMapPosition(location);
    }

    @Override
    public BaseActivity getActivity() {
        return getBaseActivity();
    }

    @Override
    public void onQuestionDialogCancel() {
        onBackPressed();
    }

    @Override
    public void onQuestionDialogAccept(final int requestType, final Integer reasonId) {
        returnBike(reasonId);
    }

    @Override
    public boolean onBackPressed() {
        // On the confirmation step, back returns to position picking. Calling onMapReady again
        // redraws the map that setupUI cleared, and returning true consumes the press.
        if (locationSelected) {
            locationSelected = false;
            onMapReady(mGoogleMap);
            setupUI();
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * Informational dialog; OK has no listener, so tapping it only dismisses the dialog.
     */
    private void showReminderDialog() {
        String message = getString(R.string.returnmap_dialog_position);

        final AlertDialog.Builder builder = new AlertDialog.Builder(getBaseActivity());
        builder.setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .setCancelable(true);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onMyLocationError() {
    }

    @Override
    public void requestTrackables() {
        // Reads the camera, so this must only run once the map exists, as it does from onMapReady.
        LatLng center = mGoogleMap.getCameraPosition().target;
        MapLocation area = new MapLocation(mGoogleMap.getCameraPosition().zoom, center.latitude, center.longitude);

        MyLocation myLocation = null;
        // Without permission it asks for it over the bus with request code 2 and still refreshes
        // with a null location, so trackables load for the camera area alone.
        if (PermissionUtils.arePermissionsGranted(BaseApplication.PERMISSIONS_LOCATION)) {
            myLocation = BaseApplication.getInstance().getLocationManager().getLastKnownMyLocation();
        } else {
            getBus().post(new PermissionRequest(BaseApplication.PERMISSIONS_LOCATION, 2));
        }

        getDataManager().refreshTrackables(myLocation, area);
    }

    @Override
    public void hideTopOverlay() {
        // nothing to do in here
    }

    @Override
    public void showTopOverlay(BaseMarkerDataObject marker) {
        // nothing to do in here
    }

    private void startTimer() {
        // Cancelling first keeps a single timer alive, since both onResume and onMapReady start
        // it.
        cancelTimer();

        timer = new Timer();

        TimerTask doAsynchronousTask = new TimerTask() {
            @Override
            public void run() {
                getBaseActivity().runOnUiThread(() -> {
                });
            }
        };

        // First run immediately, then every 10000 ms.
        timer.scheduleAtFixedRate(doAsynchronousTask, 0L, 10000L);
    }

    private void cancelTimer() {
        // The field keeps the cancelled Timer; startTimer replaces it.
        if (timer != null) {
            timer.cancel();
        }
    }

    public void returnBikeOnClick() {
        // The first tap only switches to confirmation; the second sends the return, but only once
        // the map is ready, because returnBike reads the camera.
        if (!locationSelected) {
            locationSelected = true;
            setupUI();
        } else {
            if (mMapIsReady) {
                returnBike(null);
            }
        }
    }

    private void updateBorrowedBike() {
        getDataManager().getRentedVehicles(true);
    }

    private void returnBike(@Nullable Integer reasonId) {
        // The return position is the camera target: either where the user panned the map or the
        // rack position set in setupUI.
        final LatLng latLng = mGoogleMap.getCameraPosition().target;
        final String note = dataBinding.txtNote.getText().toString();

        final VehicleWithDetail currentVehicle = getDataManager().getRentedVehicle(bikeId);
        // Without a lock code the lock is read over Bluetooth: the request is stored, a progress
        // dialog is shown and the result arrives in onActivityResult. Otherwise the return is sent
        // at once with a null lock state.
        if (currentVehicle.loan.lockCode == null) {
            currentUserDefinedLocation = latLng;
            currentUserDefinedNote = note;
            this.currentVehicle = currentVehicle;
            currentReasonId = reasonId;

            showProgressDialog();
            getBleManager().initBluetooth(getBaseActivity(), currentVehicle);
        } else {
            returnBike(currentVehicle.id, reasonId, latLng, note, null);
        }

        KeyboardUtils.hideKeyboard(getBaseActivity());
    }

    @Override
    protected void onReturnSuccess(ReturnResponse returnResponse, int loanId) {
        super.onReturnSuccess(returnResponse, loanId);

        Bundle bundle = new Bundle();
        // The result screen receives the response's web view content under the key "webview".
        bundle.putString("webview", returnResponse.webview);

        getScreenManager().replaceFragment(ReturnSuccessWebFragment.class, bundle);
    }

    @Subscribe
    public void onLoanIdLoaded(BorrowedBikeAvailableEvent e) {
        // The loan id is passed on only when both the bike and its loan are known.
        if (bikeId != 0 && loanId != 0) {
            getDataManager().uploadPhotoLoanId = loanId;
        }
    }

    @Subscribe
    public void onRacksAroundAvailable(RackAroundAvailableEvent e) {
        // Rack data decides which mode setupUI shows, so the screen is rebuilt when it arrives.
        setupUI();
    }

    private void setupUI() {
        if (!locationSelected) {
            dataBinding.layoutTop.setVisibility(View.GONE);
            dataBinding.exactPosition.setVisibility(View.VISIBLE);
            dataBinding.returningBikeHere.setVisibility(View.GONE);

            // With a rack nearby, the camera is fixed on it with gestures off, so the camera
            // target, and therefore the return position, is the rack.
            if (getDataManager().rackAround != null) {
                dataBinding.exactPosition.setText(getString(R.string.returnmap_bike_rack) + " " + getDataManager().rackAround.name + ". " + getString(R.string.return_here));
                dataBinding.txtNote.setVisibility(View.GONE);
                dataBinding.btnCenterMap.setVisibility(View.GONE);

                if (mGoogleMap != null) {
                    Position ll = getDataManager().rackAround.location;

                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(new LatLng(ll.lat, ll.lng));
                    CameraUpdate cameraZoom = CameraUpdateFactory.zoomTo(15);

                    // The move is instant and then the zoom to 15 is animated, so the zoom starts
                    // from the rack position.
                    mGoogleMap.moveCamera(cameraUpdate);

                    mGoogleMap.animateCamera(cameraZoom);

                    mGoogleMap.getUiSettings().setAllGesturesEnabled(false);
                }

                dataBinding.btnReturnBike.setText(R.string.returnmap_bike_returned);
            } else {
                // With no rack, the user pans freely at zoom 17.5 and confirms with continue.
                dataBinding.exactPosition.setText(getString(R.string.returnmap_bike_position));
                dataBinding.btnReturnBike.setText(R.string.returnmap_bike_continue);
                dataBinding.btnCenterMap.setVisibility(View.VISIBLE);

                if (mGoogleMap != null) {
                    mGoogleMap.getUiSettings().setAllGesturesEnabled(true);
                    mGoogleMap.moveCamera(CameraUpdateFactory.zoomTo(17.5f));
                }
            }
        } else {
            if (mGoogleMap != null) {
                // Clearing removes all markers and drawings; going back redraws them through
                // onMapReady.
                mGoogleMap.clear();
                mGoogleMap.getUiSettings().setAllGesturesEnabled(false);

                CameraUpdate cameraZoom = CameraUpdateFactory.zoomTo(15);
                mGoogleMap.animateCamera(cameraZoom);
            }

            dataBinding.returningBikeHere.setVisibility(View.VISIBLE);
            dataBinding.exactPosition.setVisibility(View.GONE);
            dataBinding.btnReturnBike.setText(R.string.returnmap_bike_returned);
            dataBinding.layoutTop.setVisibility(View.VISIBLE);
            dataBinding.btnCenterMap.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 21 completes the return. With RESULT_OK it reads the lock status;
        // a failed read reports "notConnected", and any other result of request 21 reports "bluetoothOff".
        if (requestCode == BluetoothManager.REQUEST_ENABLE_BT && resultCode == Activity.RESULT_OK) {
            // Reads the lock status using the loan's lock device id and secret, and sends the
            // stored return with whatever state comes back.
            disposables.add(BaseApplication.getInstance().getBleManager()
                    .getStatus2(currentVehicle.loan.lockDevice.id, currentVehicle.loan.lockDevice.secret)
                    .subscribe(lockDeviceState -> {
                        dismissProgressDialog();
                        returnBike(currentVehicle.id, currentReasonId, currentUserDefinedLocation, currentUserDefinedNote, lockDeviceState);
                    }, throwable -> {
                        dismissProgressDialog();
                        // The substitute state keeps the device secret and marks the lock as
                        // unreachable, so the return still goes through.
                        returnBike(currentVehicle.id, currentReasonId, currentUserDefinedLocation, currentUserDefinedNote, new LockDeviceState("notConnected", currentVehicle.loan.lockDevice.secret, 0, null, null));
                    }));
        } else if (requestCode == BluetoothManager.REQUEST_ENABLE_BT) {
            returnBike(currentVehicle.id, currentReasonId, currentUserDefinedLocation, currentUserDefinedNote, new LockDeviceState("bluetoothOff", currentVehicle.loan.lockDevice.secret, 0, null, null));
        }
    }


}
