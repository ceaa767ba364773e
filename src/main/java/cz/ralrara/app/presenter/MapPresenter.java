/*
 * Drives the main map screen: it wires the data-bound fragment's buttons, bottom sheet, two
 * rented-vehicle cards and vehicle-type filter to the data manager, and turns taps into borrow,
 * reserve, cancel, return and issue-report flows. onCreate must run before onMapReady, because
 * onMapReady initialises the map manager that onCreate creates; onMapReady then starts a
 * fixed-rate timer that keeps asking the data manager for trackables around the camera, and
 * onResume and onPause restart and stop it. Rx subscriptions kept in disposables push account
 * changes, vehicle-type lists and visible trackables back into the views on the main thread, while
 * Otto events re-request trackables or redraw the rented cards. Each account refresh may launch a
 * pending account step or show a banner web view.
 */
package cz.ralrara.app.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.otto.Subscribe;

import cz.ralrara.app.R;
import cz.ralrara.app.activity.a_redesign.HostActivity;
import cz.ralrara.app.activity.a_redesign.RegistrationActivity;
import cz.ralrara.app.activity.a_redesign.WebViewActivity;
import cz.ralrara.app.activity.a_redesign.base.BaseActivity;
import cz.ralrara.app.analytics.AnalyticsEvent;
import cz.ralrara.app.api.a_redesign.model.ReservedBikeInfo;
import cz.ralrara.app.api.a_redesign.model.request.ReservationReq;
import cz.ralrara.app.api.model.base.BaseMarkerDataObject;
import cz.ralrara.app.api.model.bike.Bike;
import cz.ralrara.app.api.model.bike.VehicleWithDetail;
import cz.ralrara.app.api.model.error.BikeConflictError;
import cz.ralrara.app.api.model.map.VehicleType;
import cz.ralrara.app.api.model.rack.Rack;
import cz.ralrara.app.api.model.user.Account;
import cz.ralrara.app.api.model.user.Banner;
import cz.ralrara.app.api.requestmodel.ReturnContext;
import cz.ralrara.app.core.BaseApplication;
import cz.ralrara.app.core.Constants;
import cz.ralrara.app.core.a_redesign.data.ParcelableInteger;
import cz.ralrara.app.core.a_redesign.data.ParcelableString;
import cz.ralrara.app.core.ble.BluetoothManager;
import cz.ralrara.app.core.bus.dataAvailable.BorrowedBikeAvailableEvent;
import cz.ralrara.app.core.bus.dataAvailable.ReturnBikeEvent;
import cz.ralrara.app.core.data.DataManager;
import cz.ralrara.app.core.loc.MapLocation;
import cz.ralrara.app.core.loc.MyLocation;
import cz.ralrara.app.core.loc.RalraraLocationManager;
import cz.ralrara.app.core.map.MainMapManager;
import cz.ralrara.app.databinding.FragmentMapBinding;
import cz.ralrara.app.enums.AccountStepType;
import cz.ralrara.app.enums.HttpErrorState;
import cz.ralrara.app.fragment.a_redesign.BikeDetailWebFragment;
import cz.ralrara.app.fragment.a_redesign.BorrowOwnVehicleFragment;
import cz.ralrara.app.fragment.a_redesign.BorrowQrFragment;
import cz.ralrara.app.fragment.a_redesign.MapFragment;
import cz.ralrara.app.fragment.a_redesign.RackDetailFragment;
import cz.ralrara.app.fragment.dialog.CommonQuestionDialog;
import cz.ralrara.app.interfaces.LoadingListener;
import cz.ralrara.app.presenter.base.BaseMapPresenter;
import cz.ralrara.app.utils.IntExtensionsKt;
import cz.ralrara.app.utils.Optional;
import cz.ralrara.app.utils.RegistrationUtils;
import cz.ralrara.app.utils.RxUtils;
import cz.ralrara.app.view.RentedVehicleView;
import cz.ralrara.app.webapi.BannerWebViewClient;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import retrofit2.Response;

/**
 * Implements LoadingListener so that, while registered in onResume, the data manager can toggle
 * the progress bar during trackable loading.
 */
public class MapPresenter extends BaseMapPresenter<FragmentMapBinding> implements LoadingListener {
    /**
     * Uses the fragment's simple name, so log lines and the borrow analytics event are tagged with
     * MapFragment rather than this presenter.
     */
    public static final String TAG = MapFragment.class.getSimpleName();

    /**
     * Created in onCreate and initialised with the map in onMapReady; it draws the trackables and
     * owns the marker selection, which is cleared whenever the sheet is hidden or empty map is
     * tapped.
     */
    private MainMapManager mMapManager;
    /**
     * Set once an account-step screen is launched and cleared only by the results for
     * REQUEST_CODE_SETUP_CARD_DIRECTLY or REQUEST_CODE_ACCOUNT_STEP_WEB_VIEW, so repeated account
     * refreshes do not open the same step again while one is showing.
     */
    private boolean mWaitingForAccountStep = false;
    /**
     * Holds exactly two cards in display order; its size also serves as the rental limit checked
     * in showTopOverlay.
     */
    private List<RentedVehicleView> mRentedVehicleViews;
    /**
     * Null whenever no refresh schedule is running; startTimer cancels any previous one before
     * creating a new instance.
     */
    private Timer timer;
    /**
     * Remembered when the user asks to open an electric lock, so onActivityResult can read its
     * lock device after Bluetooth has been enabled.
     */
    private VehicleWithDetail currentVehicle;
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * True only when more than one vehicle type is known; it decides whether the filter button may
     * be shown again after the filter panel closes.
     */
    private boolean vehicleFilterAvailable = true;

    public MapPresenter(FragmentMapBinding dataBinding) {
        super(dataBinding);
    }

    public void onCreate() {
        super.onCreate();

        mMapManager = new MainMapManager(getBaseActivity(), this);
        // Both branches centre on the user at the current zoom; with location services off, the
        // app-wide flag is set first so showLocationEnableDialog reports true, and the location
        // manager is refreshed before centring.
        dataBinding.btnCenterMap.setOnClickListener(view -> {
            if (this.mGoogleMap != null) {
                if (RalraraLocationManager.areLocationServicesEnabled(getBaseActivity())) {
                    centerMapOnMyLocation(true, this.mGoogleMap.getCameraPosition().zoom);
                } else {
                    BaseApplication.getInstance().showLocationEnableDialog = true;
                    if (getLocationMananger() != null) {
                        getLocationMananger().refresh();
                    }
                    centerMapOnMyLocation(true, this.mGoogleMap.getCameraPosition().zoom);
                }
            }
        });

        mRentedVehicleViews = new ArrayList<>();
        mRentedVehicleViews.add(dataBinding.firstBorrowedVehicle);
        mRentedVehicleViews.add(dataBinding.secondBorrowedVehicle);

        // Accounts without own-vehicle support go straight to the QR borrow flow; otherwise the
        // borrow button is swapped for the picker and the bottom sheet is hidden so they do not
        // overlap.
        dataBinding.btnBorrow.setOnClickListener(view -> {
            if (!getDataManager().getAccount().ownVehicleEnabled){
                borrowBike();
            }
            else{
                dataBinding.btnBorrow.setVisibility(View.GONE);
                dataBinding.redbullVehiclePicker.setVisibility(View.VISIBLE);
                hideTopOverlay();
            }

        });

        // Both picker buttons restore the borrow button and hide the picker before continuing, so
        // the picker never stays open behind the next screen.
        dataBinding.redbullOwnVehicleBtn.setOnClickListener(view -> {
            dataBinding.redbullVehiclePicker.setVisibility(View.GONE);
            dataBinding.btnBorrow.setVisibility(View.VISIBLE);
            startActivity(HostActivity.getHostIntent(BorrowOwnVehicleFragment.class, false), false);
        });

        dataBinding.redbullRekoloBtn.setOnClickListener(view -> {
            dataBinding.redbullVehiclePicker.setVisibility(View.GONE);
            dataBinding.btnBorrow.setVisibility(View.VISIBLE);
            borrowBike();
        });

        // Runs once with the cached account so a pending account step or banner is handled at
        // creation, before the network refresh in onResume.
        onAccountRefreshed();

        // The sheet starts hidden; any transition to STATE_HIDDEN, whether by swipe or by
        // hideTopOverlay, clears the map selection through this callback.
        bottomSheetBehavior = BottomSheetBehavior.from(dataBinding.bottomSheet);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    mMapManager.unselectedLastItem();
                }
            }

            @Override
            public void onSlide(@NonNull View view, float slideOffset) {

            }
        });

        for (RentedVehicleView rentedVehicleView : mRentedVehicleViews) {
            // When a card's countdown ends, the rented vehicles are requested again with true so
            // the cards are redrawn from fresh data via the borrowed-bike event.
            rentedVehicleView.setOnCountdownFinished((view, vehicleId) -> {
                getDataManager().getRentedVehicles(true);
                return Unit.INSTANCE;
            });

            rentedVehicleView.setOnReportIssueClicked((view, vehicle) -> {
                addIssue(vehicle.id);
                return Unit.INSTANCE;
            });

            rentedVehicleView.setOnVehicleReturnClicked((view, vehicle) -> {
                returnBike(vehicle);
                return Unit.INSTANCE;
            });

            // Opening is attempted only when the loan has no lockCode; the vehicle is stored first
            // because enabling Bluetooth may return through onActivityResult.
            rentedVehicleView.setOnOpenElectricLock((view, vehicle) -> {
                if (vehicle.loan.lockCode == null) {
                    currentVehicle = vehicle;
                    BaseApplication.getInstance().getBleManager().initBluetooth(getBaseActivity(), vehicle);
                }
                return Unit.INSTANCE;
            });

        }

        dataBinding.bottomSheet.setOnReportIssueClicked((view, vehicle) -> {
            addIssue(vehicle.id);
            return Unit.INSTANCE;
        });

        dataBinding.bottomSheet.setOnReserveVehicleClicked((view, vehicle) -> {
            new AnalyticsEvent(getBaseFragment().getTrackedScreenName(), "bike_flow").addTriggerType("tap").addAction("reserve").send();

            reserveBike(vehicle.id, null);
            return Unit.INSTANCE;
        });

        dataBinding.bottomSheet.setOnReservationCancelClick((view, vehicle) -> {
            cancelReservation();
            return Unit.INSTANCE;
        });

        dataBinding.bottomSheet.setOnVehicleRentClicked((view, vehicle) -> {
            borrowBike();
            return Unit.INSTANCE;
        });

        // The sheet's content reports its own bottom margin, which becomes the collapsed peek
        // height.
        dataBinding.bottomSheet.setOnPeekHeightChanged((view, bottomMargin) -> {
            bottomSheetBehavior.setPeekHeight(bottomMargin);
            return Unit.INSTANCE;
        });

        // Keeps the sheet's reservation display in step with every account change, including those
        // from refreshAccount after reserving.
        disposables.add(getDataManager().getAccountChangesRx()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(account -> dataBinding.bottomSheet.setReservation(account.reservedVehicle)));

        dataBinding.btnVehicleTypeFilter.setOnClickListener(view -> showVehicleTypeFilter());
        dataBinding.vehicleTypeFilter.setOnClose((view, vehicleType) -> {
            hideVehicleTypeFilter();
            return Unit.INSTANCE;
        });
        // A choice is only pushed into the data manager's vehicleTypeRx; the filter and button are
        // redrawn from the update stream subscribed below, not here.
        dataBinding.vehicleTypeFilter.setOnChange((view, vehicleType) -> {
            getDataManager().vehicleTypeRx.onNext(new Optional<>(vehicleType));
            return Unit.INSTANCE;
        });

        disposables.add(getDataManager().getVehicleTypeFilterUpdatesStreamRx()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(vehicleType -> {
                    dataBinding.vehicleTypeFilter.setSelectedVehicleType(vehicleType.getValue());
                    redrawVehicleTypeButton(vehicleType.getValue());
                }));

        // Every new type map resets the selection: singleOrNull gives the only type when there is
        // exactly one, else null for any type. Example: one bike type selects it and hides the
        // filter button; bike and scooter types select null and show the button, unless the filter
        // panel is itself open.
        disposables.add(getDataManager().vehicleTypesRx
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(vehicleTypes -> {
                    getDataManager().vehicleTypeRx.onNext(new Optional<>(CollectionsKt.singleOrNull(vehicleTypes.values())));
                    dataBinding.vehicleTypeFilter.setVehicleTypes(vehicleTypes);
                    vehicleFilterAvailable = vehicleTypes.size() > 1;
                    if (!vehicleFilterAvailable && dataBinding.btnVehicleTypeFilter.getVisibility() == View.VISIBLE) {
                        dataBinding.btnVehicleTypeFilter.setVisibility(View.GONE);
                    } else if (vehicleFilterAvailable && dataBinding.vehicleTypeFilter.getVisibility() == View.GONE) {
                        dataBinding.btnVehicleTypeFilter.setVisibility(View.VISIBLE);
                    }
                }));
    }

    /**
     * Rented vehicles get the "new-issue" page, others "issues". Example: rented vehicle 42 opens
     * the base URL plus /webviews/vehicles/42/new-issue.
     */
    private void addIssue(int vehicleId) {
        String path = BaseApplication.getInstance().getDataManager().getRentedVehicle(vehicleId) != null ? "new-issue" : "issues";
        startActivity(WebViewActivity.getWebViewActivityIntent(getString(R.string.add_issue_title),
                String.format(getString(R.string.ralrara_base_webview_url) + "/webviews/vehicles/%d/" + path, vehicleId),
                getBaseActivity()),
            false);
    }

    /**
     * Delegates the return to the base presenter with only the id, then looks up the rented copy
     * and, if it has a loan, stores that loan id in the data manager's uploadPhotoLoanId.
     */
    private void returnBike(VehicleWithDetail vehicle) {
        returnBike(vehicle.id, null, null, null, null);
        VehicleWithDetail rentedVehicle = getDataManager().getRentedVehicle(vehicle.id);
        if(rentedVehicle != null && rentedVehicle.loan != null){
            getDataManager().uploadPhotoLoanId = rentedVehicle.loan.id;
        }
    }

    /**
     * The borrow button is disabled so it cannot launch the flow twice; onResume enables it again
     * when the map returns.
     */
    private void borrowBike() {
        startActivity(HostActivity.getHostIntent(BorrowQrFragment.class, false), false);
        dataBinding.btnBorrow.setEnabled(false);


        List<VehicleWithDetail> rentedVehicles = getDataManager().getRentedVehicles(false);
        // Any existing rental marks the event as borrow_next_button instead of borrow_button.
        String action = (rentedVehicles != null && rentedVehicles.size() > 0 ? "borrow_next_button" : "borrow_button");
        new AnalyticsEvent(TAG, "bike_flow").addTriggerType("tap").addAction(action).addOrigin("main_map").send();
    }

    /**
     * Fills the cards by index and passes null to cards without a rental, which clears them.
     * Example: one rental fills card 0, clears card 1, keeps the borrow button visible and labels
     * it borrow another; two rentals hide the button. A null list leaves everything unchanged.
     */
    private void showRentedVehicles() {
        DataManager dataManager = getDataManager();

        List<VehicleWithDetail> rentedVehicles = dataManager.getRentedVehicles(false);
        if (rentedVehicles != null) {
            dataBinding.btnBorrow.setVisibility(rentedVehicles.size() < 2 ? View.VISIBLE : View.GONE);
            for (int i = 0; i < mRentedVehicleViews.size(); i++) {
                VehicleWithDetail vehicle = rentedVehicles.size() > i ? rentedVehicles.get(i) : null;
                // The type is looked up in the current vehicle-type map by the vehicle's type key
                // and may be null if the map lacks it.
                VehicleType type = vehicle == null ? null : getDataManager().vehicleTypesRx.getValue().get(vehicle.type);
                mRentedVehicleViews.get(i).setVehicle(vehicle, type);
            }
            dataBinding.btnBorrow.setText(rentedVehicles.size() < 1 ? getString(R.string.borrow_bike) : getString(R.string.borrow_another_bike));
        }
    }

    /**
     * Sends a reservation request with 15 and the optional override. Success stores the vehicle id
     * with the current time, shows the server message and refreshes the account. Nothing here
     * moves callbacks to the main thread, so UI work is posted with runOnUiThread.
     */
    final void reserveBike(int vehicleId, Integer overrideReservationOption) {
        showProgressDialog();

        BaseApplication.getInstance().getDataManager().reserveBikeRx(new ReservationReq(15, overrideReservationOption), vehicleId)
                .subscribe(reservationRes -> {
                    getBaseActivity().runOnUiThread(() -> {
                        ReservedBikeInfo info = new ReservedBikeInfo(vehicleId, System.currentTimeMillis());
                        BaseApplication.getInstance().getPreferencesManager().setReservedBikeInfo(info);
                        getMainBaseView().showSnackbarInfo(reservationRes.message);
                        dismissProgressDialog();
                        refreshAccount();
                    });
                }, throwable -> {
                    Response<?> response = RxUtils.getRxErrorResponse(throwable);
                    dismissProgressDialog();
                    // Only a conflict response gets further handling; any other failure just
                    // dismisses the progress dialog.
                    if (response != null && response.code() == HttpErrorState.CONFLICT.getCode()) {
                        BikeConflictError error = BikeConflictError.parse(response.errorBody());
                        if (error != null) {
                            // A conflict with reasons asks the user to choose an option; accepting
                            // calls reserveBike again with that option, which can repeat until the
                            // server stops reporting a conflict or the user cancels.
                            if (error.reasons.size() > 0) {
                                CommonQuestionDialog dialog = CommonQuestionDialog.newInstance(vehicleId, error);
                                dialog.setQuestionDialogListener(new CommonQuestionDialog.QuestionDialogListener() {
                                    @Override
                                    public void onQuestionDialogAccept(int vehicleId, Integer selectedReservationOption) {
                                        reserveBike(vehicleId, selectedReservationOption);
                                    }

                                    @Override
                                    public void onQuestionDialogCancel() {
                                    }
                                });

                                getBaseActivity().runOnUiThread(() -> {
                                    dialog.show(getBaseFragment().getFragmentManager(), CommonQuestionDialog.TAG);
                                });
                            } else {
                                getBaseActivity().runOnUiThread(() -> getMainBaseView().showSnackbarInfo(error.message));
                            }
                        } else {
                            showSnackbarError(RxUtils.getApiErrorMessage(throwable).message);
                        }
                    }
                });
    }

    /**
     * Asks for confirmation before cancelling the account's reserved vehicle; on success the
     * rented vehicles are reloaded and the sheet's reservation is cleared.
     */
    private void cancelReservation() {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.cancel_reservation_title)
                .setMessage(R.string.cancel_reservation_message)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(R.string.cancel_reservation_positive_answer, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (getDataManager().getAccount().reservedVehicle != null) {
                            getDataManager().cancelBikeReservation(getDataManager().getAccount().reservedVehicle.vehicleId)
                                    .subscribe(response -> {
                                        getBaseActivity().runOnUiThread(() -> {
                                            getDataManager().getRentedVehicles(true);
                                            dataBinding.bottomSheet.setReservation(null);
                                        });
                                    }, throwable -> showSnackbarInfo(RxUtils.getApiErrorMessage(throwable).message));

                            dismissProgressDialog();
                        } else {
                            Log.e(MapPresenter.TAG, "No vehicle to return. -> " + null);
                            Toast.makeText(getActivity(), "Something went wrong.", Toast.LENGTH_LONG).show();
                        }
                    }
                })
                .setNegativeButton(R.string.cancel_reservation_negative_answer, null).show();
        // show() does not wait for an answer, so the account refresh and trackable request here
        // run as soon as the dialog appears, not after the user confirms.
        refreshAccount();
        requestTrackables();
    }

    /**
     * Registers for loading callbacks, re-enables the borrow button disabled by borrowBike and
     * restarts the timer only if the map exists; otherwise onMapReady starts it.
     */
    public void onResume() {
        super.onResume();
        getDataManager().registerTrackablesLoadingListener(this);
        dataBinding.btnBorrow.setEnabled(true);
        if (mMapIsReady) startTimer();

        refreshAccount();
        getDataManager().getRentedVehicles(true);
    }

    /**
     * The listener is unregistered and the timer stopped before super.onPause, so no refresh is
     * scheduled while paused.
     */
    public void onPause() {
        getDataManager().unregisterTrackablesLoadingListener();
        cancelTimer();
        super.onPause();
    }

    /**
     * Posted to the UI thread because it is also called from Rx account callbacks. A webview
     * account step opens a web view; any other step type opens registration with that type and the
     * direct card setup tag.
     */
    private void onAccountRefreshed() {
        getBaseActivity().runOnUiThread(() -> {
            Account account = BaseApplication.getInstance().getDataManager().getCashedAccount();
            if (account != null && !mWaitingForAccountStep && account.accountStep != null) {
                if (account.accountStep.getType() == AccountStepType.webview) {
                    startActivityForResult(WebViewActivity.getWebViewActivityIntent("", account.accountStep.getWebviewUrl(), getBaseActivity()), Constants.REQUEST_CODE_ACCOUNT_STEP_WEB_VIEW);
                } else {
                    startActivityForResult(RegistrationActivity.getRegistrationActivityIntent(account.accountStep.getType(), new ParcelableString(RegistrationUtils.CONFIG_TAG_DIRECT_CARD_SETUP), getBaseActivity()), Constants.REQUEST_CODE_SETUP_CARD_DIRECTLY);
                }
                mWaitingForAccountStep = true;
            }
            if (this.dataBinding != null) {
                if (account != null && account.banner != null && this.dataBinding.webviewContainer != null) {
                    Banner banner = account.banner;
                    // The banner client maps link actions: adding a card opens registration,
                    // in-app links open a web view, external links use ACTION_VIEW and closing
                    // removes the container from the layout.
                    this.dataBinding.webview.getSettings().setJavaScriptEnabled(true);
                    this.dataBinding.webview.setWebViewClient(new BannerWebViewClient(new BannerWebViewClient.BannerWebViewClientListener() {
                        @Override
                        public void onLinkClicked(Uri uri, BannerWebViewClient.BannerAction action) {
                            switch (action) {
                                case ADD_CARD:
                                    MapPresenter.this.startActivityForResult(RegistrationActivity.getRegistrationActivityIntent(AccountStepType.addCard.name(), new ParcelableString(RegistrationUtils.CONFIG_TAG_DIRECT_CARD_SETUP), MapPresenter.this.getBaseActivity()), Constants.REQUEST_CODE_SETUP_CARD_DIRECTLY);
                                    break;
                                case OPEN_LINK:
                                    MapPresenter.this.startActivityForResult(WebViewActivity.getWebViewActivityIntent("", uri.toString(), -1, "banner", MapPresenter.this.getBaseActivity()), 101);
                                    break;
                                case OPEN_WEB:
                                    MapPresenter.this.startActivityForResult(new Intent(Intent.ACTION_VIEW, uri));
                                    break;
                                case CLOSE_BANNER:
                                    MapPresenter.this.dataBinding.mainContainer.removeView(MapPresenter.this.dataBinding.webviewContainer);
                                default:
                                    break;
                            }
                        }

                        @Override
                        public void resize(int height) {
                        }
                    }));
                    // Only WEBVIEW banners are loaded, with a clone of the app headers so loadUrl
                    // gets a separate map; other types leave the container as it was.
                    switch (banner.type) {
                        case WEBVIEW:
                            HashMap<String, String> bannerHeaders = (HashMap) BaseApplication.getInstance().getHeaders().clone();
                            this.dataBinding.webview.loadUrl(banner.data.url, bannerHeaders);
                            this.dataBinding.webviewContainer.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                } else {
                    // Without an account or banner the container becomes INVISIBLE, which keeps
                    // its space in the layout.
                    this.dataBinding.webviewContainer.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    private void refreshAccount() {
        // Errors are swallowed; only a successful reload reruns onAccountRefreshed.
        getDataManager().getAccountRx().subscribe(account -> onAccountRefreshed(), throwable -> {});
    }

    public BaseActivity getActivity() {
        return getBaseActivity();
    }

    /**
     * Draws regions and zones first, then subscribes to visible trackables.
     */
    protected void setUpData() {
        Log.d(TAG, "Initializing map data...");

        setupRegionsAndZonesDrawing();
        setUpTrackables();
    }

    /**
     * Stores the map, initialises the map manager and makes empty-map taps clear the selection; a
     * style that fails to parse is only logged and the default style remains.
     */
    public void onMapReady(@NonNull GoogleMap googleMap) {
        super.onMapReady(googleMap);
        this.mGoogleMap = googleMap;
        mMapManager.init(this.mGoogleMap);

        this.mGoogleMap.setOnMapClickListener(latLng -> mMapManager.unselectedLastItem());

        if (!googleMap.setMapStyle(new MapStyleOptions(getResources().getString(R.string.style_json)))) {
            Log.e(TAG, "Style parsing failed.");
        }

        // Each camera move reports the visible bounds to the data manager, which feeds the
        // visible-trackables stream used by setUpTrackables.
        this.mGoogleMap.setOnCameraMoveListener(() -> getDataManager().updateVisibleMapBounds(this.mGoogleMap.getProjection().getVisibleRegion().latLngBounds));

        startTimer();
    }


    /**
     * The period is refreshTrackablesInterval seconds when constants are loaded, else 7; for
     * example 7 gives 7000 ms, and the first run is immediate with delay 0.
     */
    private void startTimer() {
        cancelTimer();

        int delay = getDataManager().constants != null ? getDataManager().constants.refreshTrackablesInterval : 7;
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // The task runs on the timer thread, so the request is posted to the UI thread
                // where GoogleMap may be used; once the activity is gone the task cancels itself.
                if (getBaseActivity() != null) {
                    getBaseActivity().runOnUiThread(() -> requestTrackables());
                } else {
                    this.cancel();
                }
            }
        }, 0, 1000L * delay);
    }

    private void cancelTimer() {
        if (timer != null) timer.cancel();
        timer = null;
    }

    /**
     * Assumes mGoogleMap has been set. Sends camera zoom and target, plus the last known user
     * location only when the location manager exists and is operational, else null.
     */
    public void requestTrackables() {
        LatLng target = this.mGoogleMap.getCameraPosition().target;
        MapLocation mapLocation = new MapLocation(this.mGoogleMap.getCameraPosition().zoom, target.latitude, target.longitude);
        RalraraLocationManager locationManager = BaseApplication.getInstance().getLocationManager();
        MyLocation myLocation = BaseApplication.getInstance().isMyLocationManagerOperational() && locationManager != null ? locationManager.getLastKnownMyLocation() : null;
        getDataManager().refreshTrackables(myLocation, mapLocation);
    }

    /**
     * Glide loads the type's icon into a custom target that reports a fixed square size of 30
     * passed through getToPx. A null type shows the any-type label with the bike drawable.
     */
    private void redrawVehicleTypeButton(VehicleType value) {
        if (value != null) {
            Glide.with(getActivity())
                    .load(value.getIcon())
                    .fitCenter()
                    .into(new ViewTarget<View, Drawable>(dataBinding.btnVehicleTypeFilter) {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            dataBinding.btnVehicleTypeFilter.setCompoundDrawablesWithIntrinsicBounds(resource, null, null, null);
                        }

                        @Override
                        public void getSize(@NonNull SizeReadyCallback cb) {
                            super.getSize(cb);
                            cb.onSizeReady(IntExtensionsKt.getToPx(30), IntExtensionsKt.getToPx(30));
                        }
                    });
            dataBinding.btnVehicleTypeFilter.setText(value.getName());
        } else {
            dataBinding.btnVehicleTypeFilter.setText(R.string.vehicle_type_any);
            dataBinding.btnVehicleTypeFilter.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_vehicle_type_bike), null, null, null);
        }
    }

    /**
     * The button comes back only when more than one vehicle type exists.
     */
    private void hideVehicleTypeFilter() {
        dataBinding.vehicleTypeFilter.setVisibility(View.GONE);
        dataBinding.btnVehicleTypeFilter.setVisibility(vehicleFilterAvailable ? View.VISIBLE : View.GONE);
    }

    /**
     * Closes the bottom sheet first, then slides the panel up from one own height below into place
     * over 200 ms.
     */
    private void showVehicleTypeFilter() {
        hideTopOverlay();
        dataBinding.btnVehicleTypeFilter.setVisibility(View.GONE);
        TranslateAnimation animate = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        animate.setDuration(200);
        dataBinding.vehicleTypeFilter.startAnimation(animate);
        dataBinding.vehicleTypeFilter.setVisibility(View.VISIBLE);
    }

    /**
     * Moving to STATE_HIDDEN also fires the sheet callback, which clears the map selection.
     */
    @Override
    public void hideTopOverlay() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        dataBinding.bottomSheet.setVisibility(View.GONE);
        dataBinding.bottomSheet.setVehicle(null);
    }

    /**
     * At the rental limit, equal to the card count of two, no sheet is shown and a snackbar with
     * recoloured text explains the limit.
     */
    public void showTopOverlay(BaseMarkerDataObject vehicle) {
        List<VehicleWithDetail> rentedVehicles = getDataManager().getRentedVehicles(false);
        if (rentedVehicles != null && rentedVehicles.size() == mRentedVehicleViews.size()) {
            // If user has 2 borrowed bikes, he can't rent or reserve another one
            dataBinding.bottomSheet.setVisibility(View.GONE);
            Snackbar snackbar = Snackbar.make(dataBinding.buttonsContainer, R.string.vehicle_limit_snackbar, Snackbar.LENGTH_LONG);
            TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
            textView.setTextColor(getResources().getColor(R.color.background_white_grey));
            snackbar.show();
        } else {
            dataBinding.bottomSheet.setVisibility(View.VISIBLE);
            if (vehicle instanceof Bike) {

                // Serviceman accounts open the web detail screen instead of the sheet. Others see
                // the marker's data at once, and downloadBikeData then replaces it with full
                // details.
                if (getDataManager().getAccount() != null && getDataManager().getAccount().isServiceman) {
                    startActivity(HostActivity.getHostIntent(BikeDetailWebFragment.class, new ParcelableInteger(vehicle.id)), false);
                } else {
                    hideVehicleTypeFilter();
                    dataBinding.bottomSheet.setVehicle((Bike) vehicle);
                    dataBinding.bottomSheet.setVisibility(View.VISIBLE);
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    downloadBikeData(vehicle.id);
                }
            } else if (vehicle instanceof Rack) {
                // Racks open their own screen for a result; a returned vehicleId loads that bike
                // into the sheet via REQUEST_CODE_RACK.
                hideTopOverlay();
                startActivityForResult(HostActivity.getHostIntent(RackDetailFragment.class, new ParcelableInteger(vehicle.id)), Constants.REQUEST_CODE_RACK);
            } else {
                hideTopOverlay();
                Log.e(TAG, "UNSPECIFIED MARKER");
            }
        }
    }

    private void setUpTrackables() {
        // Each update of visible trackables is handed to the map manager on the main thread to
        // redraw markers.
        disposables.add(getDataManager().getVisibleTrackablesUpdatesStreamRx().observeOn(AndroidSchedulers.mainThread()).subscribe(trackables -> {
            Log.e(TAG, "setUpTrackables: " + trackables.bikes.size());
            mMapManager.updateMap(trackables);
        }));
    }

    @Override
    protected ReturnContext getReturnContext() {
        return ReturnContext.MAP;
    }

    /**
     * After Bluetooth is enabled, a timed unlock runs with the lock device id and secret of
     * currentVehicle stored by the card callback; other codes only reset flags or load a rack's
     * chosen bike.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case BluetoothManager.REQUEST_ENABLE_BT:
                if (resultCode == Activity.RESULT_OK) {
                    showProgressDialog();
                    BaseApplication.getInstance().getBleManager()
                            .timedUnlock(currentVehicle.loan.lockDevice.id, currentVehicle.loan.lockDevice.secret)
                            .subscribe(lockState -> {
                                dismissProgressDialog();
                            }, throwable -> {
                                dismissProgressDialog();
                                showSnackbarError(throwable.getMessage());
                            });
                }
                Log.e(TAG, "Undefined REQUEST_CODE on activity result");
                break;
            case Constants.REQUEST_CODE_SETUP_CARD_DIRECTLY:
                mWaitingForAccountStep = false;
                return;
            case Constants.REQUEST_CODE_CHECK_SETTINGS:
                BaseApplication.getInstance().showLocationEnableDialog = false;
                return;
            case Constants.REQUEST_CODE_RACK:
                if (data != null) {
                    // -1 is the default when the rack screen returned no vehicleId;
                    // downloadBikeData ignores it.
                    downloadBikeData(data.getIntExtra("vehicleId", -1));
                }
                return;
            case Constants.REQUEST_CODE_ACCOUNT_STEP_WEB_VIEW:
                mWaitingForAccountStep = false;
                return;
            default:
                Log.e(TAG, "Undefined REQUEST_CODE on activity result");

        }
    }

    @Override
    public boolean showLocationEnableDialog() {
        return BaseApplication.getInstance().showLocationEnableDialog;
    }

    /**
     * A returned vehicle triggers an immediate trackables request so its marker reappears without
     * waiting for the timer.
     */
    @Subscribe
    public void bikeReturned(ReturnBikeEvent event) {
        requestTrackables();
    }

    /**
     * Fires when borrowed-vehicle data arrives, including after the getRentedVehicles(true) calls
     * made from this presenter.
     */
    @Subscribe
    public void borrowedBikeDataAvailable(BorrowedBikeAvailableEvent event) {
        showRentedVehicles();
    }

    public void onMyLocationError() {
    }

    @Override
    public void onMyLocationChanged(MyLocation myLocation) {
    }

    /**
     * Posts to the UI thread and checks the binding again inside, since the post runs later than
     * the outer check.
     */
    @Override
    public void onLoadingStateChanged(boolean isLoading) {
        if (this.dataBinding != null) {
            getBaseActivity().runOnUiThread(() -> {
                if (this.dataBinding != null && this.dataBinding.progressBar != null) {
                    this.dataBinding.progressBar.setVisibility(isLoading ? View.VISIBLE : View.INVISIBLE);
                }
            });
        }
    }

    /**
     * -1 means no vehicle was given; otherwise the details replace the sheet's content and
     * collapse it, while errors go to handleApiError.
     */
    private void downloadBikeData(Integer vehicleId) {
        if (vehicleId.equals(-1)) {
            Log.e(TAG, "bike was not defined");
            return;
        }

        disposables.add(getDataManager().getBikeDetailRx(vehicleId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bike -> {
                    hideVehicleTypeFilter();
                    dataBinding.bottomSheet.setVehicle(bike);
                    dataBinding.bottomSheet.setVisibility(View.VISIBLE);
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }, throwable -> {
                    handleApiError(throwable);
                }));
    }
}
