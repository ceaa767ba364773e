/*
 * Holds the session token, account and rented vehicles, wraps the ApiService calls in RxJava
 * streams, and drives the map's regions, zones and trackables. Map data starts from triggers,
 * either manual refresh calls or timed intervals. Regions are fetched, narrowed to those inside
 * the debounced visible map bounds, and then used for zone and trackable fetches that pass through
 * the vehicle-type filter in vehicleTypeRx. Most one-shot calls read the token field when
 * subscribed, so setToken or a login has to come first, and their failures go through handleError,
 * which can log the user out on HTTP 401. rentedVehiclesRx is updated by borrow, return and
 * refresh calls, and it narrows the vehicle types published in vehicleTypesRx, while
 * LoadingManager posts DataLoadingFinished when no tracked load is left.
 */
package cz.ralrara.app.core.data;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.maps.android.geometry.Bounds;

import cz.ralrara.app.R;
import cz.ralrara.app.api.ApiService;
import cz.ralrara.app.api.CustomApiError;
import cz.ralrara.app.api.ErrorUtils;
import cz.ralrara.app.api.a_redesign.model.AvailableTariff;
import cz.ralrara.app.api.a_redesign.model.MessageItem;
import cz.ralrara.app.api.a_redesign.model.request.BuyTariffReq;
import cz.ralrara.app.api.a_redesign.model.request.LoginReq;
import cz.ralrara.app.api.a_redesign.model.request.PostRatingReq;
import cz.ralrara.app.api.a_redesign.model.request.PromoCodeReq;
import cz.ralrara.app.api.a_redesign.model.request.RegisterReq;
import cz.ralrara.app.api.a_redesign.model.request.ReservationReq;
import cz.ralrara.app.api.a_redesign.model.request.ResetPasswordReq;
import cz.ralrara.app.api.a_redesign.model.request.SetupCardReq;
import cz.ralrara.app.api.a_redesign.model.request.UpdateAccountReq;
import cz.ralrara.app.api.a_redesign.model.request.UpdateMessagesItem;
import cz.ralrara.app.api.a_redesign.model.request.ValidateVerificationRequestReq;
import cz.ralrara.app.api.a_redesign.model.response.IsRegisteredRes;
import cz.ralrara.app.api.a_redesign.model.response.LoginRes;
import cz.ralrara.app.api.a_redesign.model.response.MessageResponseRes;
import cz.ralrara.app.api.a_redesign.model.response.PaymentInfoRes;
import cz.ralrara.app.api.a_redesign.model.response.PromoCodeRes;
import cz.ralrara.app.api.a_redesign.model.response.ReservationRes;
import cz.ralrara.app.api.a_redesign.model.response.SetupCardRes;
import cz.ralrara.app.api.a_redesign.model.response.VerificationRequestRes;
import cz.ralrara.app.api.model.bike.BorrowCode;
import cz.ralrara.app.api.model.bike.BorrowRequest;
import cz.ralrara.app.api.model.bike.ReturnResponse;
import cz.ralrara.app.api.model.bike.VehicleWithDetail;
import cz.ralrara.app.api.model.constants.Constants;
import cz.ralrara.app.api.model.error.MessageError;
import cz.ralrara.app.api.model.location.LoanLocations;
import cz.ralrara.app.api.model.map.Boundaries;
import cz.ralrara.app.api.model.map.GpsPosition;
import cz.ralrara.app.api.model.map.Region;
import cz.ralrara.app.api.model.map.VehicleType;
import cz.ralrara.app.api.model.map.ZoneType;
import cz.ralrara.app.api.model.rack.Rack;
import cz.ralrara.app.api.model.rack.RackWithDetail;
import cz.ralrara.app.api.model.trackable.Trackables;
import cz.ralrara.app.api.model.user.Account;
import cz.ralrara.app.api.model.user.FacebookLoginRes;
import cz.ralrara.app.api.requestmodel.FacebookCredentials;
import cz.ralrara.app.api.requestmodel.IssueReport;
import cz.ralrara.app.api.requestmodel.ReturnRequest;
import cz.ralrara.app.api.requestmodel.ReturnRequestElock;
import cz.ralrara.app.core.BaseApplication;
import cz.ralrara.app.core.a_redesign.data.TariffScreenWrapper;
import cz.ralrara.app.core.bus.AuthorizationRequiredEvent;
import cz.ralrara.app.core.bus.DataLoadingFinished;
import cz.ralrara.app.core.bus.MessageEvent;
import cz.ralrara.app.core.bus.dataAvailable.BorrowedBikeAvailableEvent;
import cz.ralrara.app.core.bus.dataAvailable.UploadPhotoEvent;
import cz.ralrara.app.core.bus.dataFailed.BorrowedBikeFailedEvent;
import cz.ralrara.app.core.bus.dataFailed.UploadPhotoFailedEvent;
import cz.ralrara.app.core.loc.MapLocation;
import cz.ralrara.app.core.loc.MyLocation;
import cz.ralrara.app.core.loc.RalraraLocationManager;
import cz.ralrara.app.enums.DataLoad;
import cz.ralrara.app.interfaces.LoadingListener;
import cz.ralrara.app.utils.NetworkUtils;
import cz.ralrara.app.utils.Optional;
import cz.ralrara.app.utils.RxUtils;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.io.File;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.NotImplementedError;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.adapter.rxjava2.HttpException;

public class DataManager {
    private static final String TAG = DataManager.class.getSimpleName();

    /**
     * Supplies the API service, event bus, resources and preferences. Stream lambdas below read it
     * lazily, so it is set in the constructor before any trigger can fire.
     */
    private BaseApplication app;

    /**
     * Tracks background loads started by updateRentedVehicles and uploadPhoto, so the same kind of
     * load is not started twice at once.
     */
    private LoadingManager loadingManager;
    public boolean shouldRefreshTrackables = false;

    /**
     * API key sent with nearly every request. It is set by setToken, onLoginResponse and
     * loginFacebookRx, and an empty or null value makes isOperational and isLoggedIn return false.
     */
    private String token;

    public Rack rackAround;

    /**
     * Cache of vehicle details keyed by the id passed to getBikeDetailRx. Entries are only added
     * or replaced and never removed, so a cached value can be emitted before the fresh one.
     */
    private HashMap<Integer, VehicleWithDetail> bikeDetail = new HashMap<>();
    /**
     * Cache of rack details keyed by the id passed to getRackDetailRx, filled the same way as
     * bikeDetail.
     */
    private HashMap<Integer, RackWithDetail> rackDetail = new HashMap<>();
    /**
     * Last constants received by getConstantsRx. When set, later subscribers get it at once,
     * before the network result.
     */
    public Constants constants;

    /**
     * In-memory account, set by updateAccount or loaded lazily from preferences by
     * getCashedAccount.
     */
    private Account account;
    /**
     * Has no start value, so getAccountChangesRx emits nothing until the first updateAccount call.
     */
    private BehaviorSubject<Account> accountRx = BehaviorSubject.create();


    /**
     * Current loans. It starts with an empty list, so getValue() returns a list from construction
     * on and the loops and minus/plus calls below work before the first fetch.
     */
    private BehaviorSubject<List<VehicleWithDetail>> rentedVehiclesRx = BehaviorSubject.createDefault(CollectionsKt.emptyList());

    /**
     * Id of the rack most recently loaded through getRackDetailRx, taken from the response rather
     * than the requested id.
     */
    public int lastRackId;

    // region trackables

    public int uploadPhotoLoanId;
    /**
     * Vehicle types that can be chosen on the map, keyed by type. Filled from the zone stream in
     * the constructor and created there with an empty map.
     */
    public BehaviorSubject<Map<String, VehicleType>> vehicleTypesRx;
    /**
     * Selected vehicle-type filter. An Optional holding null means no filter, so every zone and
     * trackable passes.
     */
    public BehaviorSubject<Optional<VehicleType>> vehicleTypeRx = BehaviorSubject.createDefault(new Optional<>(null));
    private VehicleWithDetail trackedBike = null;
    private MapLocation mapLocation;
    private MyLocation sensorLocation;
    /**
     * Previous trackables response. Its x-request-hash header and body let fetchTrackablesRx ask
     * for a diff and merge it.
     */
    private Response<Trackables> lastTrackablesResponse;

    /**
     * Each onNext triggers one regions fetch, and so also a zones refresh, regardless of the
     * timer.
     */
    private BehaviorSubject<Long> regionsManualTriggerRx = BehaviorSubject.create();
    /**
     * Starts as false, so regions are fetched only on manual triggers until this subject holds
     * true.
     */
    private BehaviorSubject<Boolean> regionsTimeEnabledRx = BehaviorSubject.createDefault(false);

    /**
     * First tick at once and then every 10 seconds, while subscribed through regionsTriggerRx.
     */
    private Observable<Long> regionsTimeTriggerRx = Observable.interval(0, 10, TimeUnit.SECONDS);
    /**
     * switchMap drops the running interval when the flag turns false and starts a new one from
     * tick 0 when it turns true. Manual triggers are merged in either way.
     */
    private Observable<Long> regionsTriggerRx = regionsTimeEnabledRx
            .switchMap(timeEnabled -> timeEnabled ? regionsTimeTriggerRx : Observable.empty())
            .mergeWith(regionsManualTriggerRx);

    /**
     * The lambda reads app and token when a trigger fires, not during field initialisation. That
     * matters because app is still null until the constructor body runs. share() lets every
     * downstream chain reuse one request per trigger. A failed request emits nothing and does not
     * end the chain, so the next trigger asks again.
     */
    private Observable<List<Region>> regionsRx = regionsTriggerRx
            .flatMapMaybe(trigger -> app.getApiService().getRegionsRx(token).toMaybe().onErrorComplete())
            .share();

    /**
     * Bounds in the Bounds(minX, maxX, minY, maxY) form, with latitude as x and longitude as y, as
     * built by updateVisibleMapBounds.
     */
    private BehaviorSubject<Bounds> visibleBoundsRx = BehaviorSubject.create();

    /**
     * Needs one regions list and one bounds value before emitting anything. The 200 ms debounce
     * means a pan that sends bounds at 0, 100 and 250 ms passes only the 250 ms value, at about
     * 450 ms. Every regions fetch re-filters against the latest bounds.
     */
    private Observable<List<Region>> visibleRegionsRx =
            Observable
                    .combineLatest(
                            regionsRx,
                            visibleBoundsRx.debounce(200, TimeUnit.MILLISECONDS),
                            (regions, bounds) -> CollectionsKt.filter(regions, region -> isRegionVisible(bounds, region))
                    ).share();

    /**
     * Field order matters here. getVisibleRegionsUpdatesStreamRx() runs during initialisation and
     * reads visibleRegionsRx, so that field must be declared above this one. Zones are fetched
     * again when the visible regions change and on every regions trigger. Nothing is emitted until
     * both sources have emitted once. Zones of all visible regions are flattened into one list,
     * and no visible regions give an empty list. A failed zones request emits nothing for that
     * pass and does not end the chain.
     */
    private Observable<List<ZoneType>> visibleZonesBeforeFilterRx =
            Observable
                    .combineLatest(
                            getVisibleRegionsUpdatesStreamRx(),
                            regionsTriggerRx,
                            (regions, trigger) -> regions)
                    .flatMapMaybe(regions ->
                            Observable
                                    .fromIterable(regions)
                                    .flatMapSingle(region -> app.getApiService().getZonesRx(token, region.getId()))
                                    .flatMap(Observable::fromIterable)
                                    .toList()
                                    .toMaybe()
                                    .onErrorComplete()
                    )
                    .share();

    /**
     * Waits until the filter, the zone list and a regions trigger have each emitted once. An empty
     * filter keeps every zone. A filter keeps only zones whose vehicle type equals it, so choosing
     * a type recomputes from the last zone list without a network call.
     */
    private Observable<List<ZoneType>> visibleZonesAfterFilterRx =
            Observable
                    .combineLatest(
                            getVehicleTypeFilterUpdatesStreamRx(),
                            getVisibleZonesBeforeFilterUpdatesStreamRx(),
                            regionsTriggerRx,
                            (vehicleType, zones, trigger) ->
                                    CollectionsKt.filter(zones, zone ->
                                            vehicleType.getValue() == null || vehicleType.getValue().equals(zone.getVehicleType())
                                    ))
                    .share();


    /**
     * Each onNext asks for trackables for the current visible regions. refreshTrackables stores
     * the locations first so the request uses them.
     */
    private BehaviorSubject<Long> trackablesManualTriggerRx = BehaviorSubject.create();
    /**
     * Starts as false, so trackables are fetched only on manual triggers until this subject holds
     * true.
     */
    private BehaviorSubject<Boolean> trackablesTimeEnabledRx = BehaviorSubject.createDefault(false);

    /**
     * Unlike the regions timer, the first tick comes only after 7 seconds.
     */
    private Observable<Long> trackablesTimeTriggerRx = Observable.interval(7, TimeUnit.SECONDS);

    /**
     * Same switching pattern as regionsTriggerRx: turning the flag off cancels the 7-second timer,
     * and manual triggers pass through regardless.
     */
    private Observable<Long> trackablesTriggerRx = trackablesTimeEnabledRx
            .switchMap(timeEnabled -> timeEnabled ? trackablesTimeTriggerRx : Observable.empty())
            .mergeWith(trackablesManualTriggerRx);

    /**
     * A fetch runs when the visible regions change or a trackables trigger fires, after both have
     * emitted once. flatMapSingle passes the field lastTrackablesResponse as it stands when the
     * trigger arrives. doOnNext stores each result, so the next request can send its hash. If an
     * error reaches this point, retryWhen resubscribes the whole chain after 3 seconds.
     */
    private Observable<Response<Trackables>> visibleTrackablesRx =
            Observable
                    .combineLatest(
                            getVisibleRegionsUpdatesStreamRx(),
                            trackablesTriggerRx,
                            (regions, trigger) -> regions)
                    .flatMapSingle(regions -> fetchTrackablesRx(lastTrackablesResponse, regions))
                    .doOnNext(lastTrackablesResponse -> this.lastTrackablesResponse = lastTrackablesResponse)
                    .doOnError(throwable -> Log.e(TAG, "visibleTrackablesRx.error"))
                    .doOnNext(trackablesResponse -> Log.e(TAG, "visibleTrackablesRx.next"))
                    .doOnSubscribe(subscription -> Log.e(TAG, "visibleTrackablesRx.subscribe"))
                    .doOnTerminate(() -> Log.e(TAG, "visibleTrackablesRx.terminate"))
                    .doOnDispose(() -> Log.e(TAG, "visibleTrackablesRx.dispose"))
                    .retryWhen(errors -> errors.flatMap(error -> Observable.timer(3, TimeUnit.SECONDS)));

    /**
     * This chain is shared, so all subscribers of getVisibleTrackablesUpdatesStreamRx use one
     * upstream fetch chain. With a filter set and a non-null body, the body is narrowed by
     * filterByVehicleType. Otherwise the body passes unchanged.
     */
    private Observable<Trackables> visibleAndFilteredTrackablesRx =
            Observable
                    .combineLatest(
                            getVehicleTypeFilterUpdatesStreamRx(),
                            visibleTrackablesRx,
                            (vehicleType, trackablesResponse) -> vehicleType.getValue() != null && trackablesResponse.body() != null ?
                                    trackablesResponse.body().filterByVehicleType(vehicleType.getValue()) :
                                    trackablesResponse.body()
                    ).share();
    // endregion trackables

    public DataManager(BaseApplication app) {
        // Assigned first, because the subscription below starts the zone chain, whose lambdas call
        // app.getApiService().
        this.app = app;

        loadingManager = new LoadingManager();
        // Created here with an empty map, so readers see an empty map until zones arrive.
        vehicleTypesRx = BehaviorSubject.createDefault(new HashMap<>());

        // Collects a map from vehicle type key to VehicleType out of the vehicle types of all
        // visible zones. With duplicate keys, associateBy keeps the last zone's value.
        Observable<Map<String, VehicleType>> vehicleTypesStream = Observable.combineLatest(
                visibleZonesBeforeFilterRx.map(zoneTypes -> CollectionsKt.associateBy(CollectionsKt.map(zoneTypes, it -> it.getVehicleType()), it -> it.getType())),
                rentedVehiclesRx,
                (vehicleTypesMap, rentedVehicles) -> {
                    // With no loans, every vehicle type found in the visible zones is offered.
                    if (rentedVehicles.size() == 0) {
                        return vehicleTypesMap;
                    }

                    // With loans, only the types of rented vehicles are kept. For example, zones
                    // giving {bike, scooter} and one rented vehicle of type bike give {bike}.
                    return MapsKt.filterKeys(vehicleTypesMap, key ->
                            CollectionsKt.map(rentedVehicles, detail -> detail.type).contains(key)
                    );
                }
        );

        // Subscribing here keeps the zone chain running for the life of this object, so zones are
        // fetched once regions have been triggered and bounds reported, even with no UI
        // subscriber.
        vehicleTypesStream.subscribe(vehicleTypes -> vehicleTypesRx.onNext(vehicleTypes));
    }

    /**
     * Builds one trackables request for the first visible region and returns the full state. A
     * response that is not a diff replaces everything, and a diff is merged into lastResponse's
     * body.
     */
    private Single<Response<Trackables>> fetchTrackablesRx(Response<Trackables> lastResponse, List<Region> visibleRegions) {
        // Only the first visible region is queried, even when the map shows several.
        Region region = CollectionsKt.firstOrNull(visibleRegions);

        // With no visible region, an empty result is returned without a network call or a
        // loading-state change.
        if (region == null) {
            return Single.just(Response.success(new Trackables(false, Collections.emptyList(), Collections.emptyList())));
        }

        // Reports loading when the Single is built, not when it is subscribed. The retries below
        // do not report true again, and doFinally reports false.
        onTrackablesLoadingStateChange(true);

        ApiService apiService = app.getApiService();

        String apiToken = token;
        // Sends back the hash of the last response, so the server can answer with a diff instead
        // of the full list. It is null on the first request.
        String requestHash = lastResponse != null ? lastResponse.headers().get("x-request-hash") : null;
        Integer regionId = region.getId();

        // The sensor and map positions are read now from the fields set by refreshTrackables.
        // Missing locations are sent as nulls.
        Double sensorLat = sensorLocation != null ? sensorLocation.lat : null;
        Double sensorLng = sensorLocation != null ? sensorLocation.lng : null;
        Float sensorAcc = sensorLocation != null ? sensorLocation.acc : null;

        Double mapLat = mapLocation != null ? mapLocation.lat : null;
        Double mapLng = mapLocation != null ? mapLocation.lng : null;
        Float mapZoom = mapLocation != null ? mapLocation.zoom : null;

        return apiService.getTrackablesRx(apiToken, requestHash, regionId, mapLat, mapLng, mapZoom, sensorLat, sensorLng, sensorAcc, null)
                .doFinally(() -> onTrackablesLoadingStateChange(false))
                .onErrorReturnItem(Response.success(new Trackables(false, Collections.emptyList(), Collections.emptyList())))
                .map(trackablesResponse -> {
                    // Network errors have already become an empty success response by this point,
                    // so this mapping also sees them.
                    Trackables lastData = lastResponse != null ? lastResponse.body() : null;
                    Trackables newData = trackablesResponse.body();

                    // A full answer replaces the previous state as is, headers included.
                    if (newData != null && !newData.isDiff) {
                        return trackablesResponse;
                    }

                    // A diff is merged into the previous body. The new headers are kept, so the
                    // next request sends the new hash.
                    if (newData != null && lastData != null) {
                        return Response.success(
                                lastData.updateWith(newData),
                                trackablesResponse.headers()
                        );
                    }

                    // A null body, or a diff with no previous body, is reported to the user
                    // through the bus.
                    handleGlobalError(trackablesResponse, app.getResources().getString(R.string.error_get_bikes_failed));

                    // The throw reaches retryWhen, which repeats the request after 3 seconds with
                    // the same lastResponse.
                    throw new RuntimeException();
                })
                .retryWhen(errors -> errors.flatMap(error -> Flowable.timer(3, TimeUnit.SECONDS)));
    }

    /**
     * Returns the in-memory account only. Use getCashedAccount to fall back to preferences.
     */
    public Account getAccount() {
        return this.account;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * True when a token is present. Callers use this to gate requests that need authentication.
     */
    public boolean isOperational() {
        return !TextUtils.isEmpty(token);
    }

    /**
     * Emits only when the filtered trackables differ by equals from the previous emission, so
     * repeated identical fetches cause no map redraw.
     */
    public Observable<Trackables> getVisibleTrackablesUpdatesStreamRx() {
        return visibleAndFilteredTrackablesRx
                .distinctUntilChanged(Trackables::equals)
                .doOnNext(trackables -> Log.e(TAG, "visibleAndFilteredTrackablesRx CHANGED"));
    }

    /**
     * With refresh false, returns the current loan list. With refresh true, it starts an async
     * reload when a token exists and returns null. The new list then arrives through
     * rentedVehiclesRx and BorrowedBikeAvailableEvent.
     */
    public synchronized List<VehicleWithDetail> getRentedVehicles(boolean refresh) {
        if (!refresh) {
            return rentedVehiclesRx.getValue();
        }

        if (isOperational()) {
            updateRentedVehicles();
        }

        return null;
    }

    /**
     * Linear search of the current loans by id. Returns null when no loan matches.
     */
    public synchronized VehicleWithDetail getRentedVehicle(int loanId) {

        for (VehicleWithDetail vehicle : rentedVehiclesRx.getValue()) {
            if (vehicle.id == loanId) {
                return vehicle;
            }
        }

        return null;
    }

    /**
     * Reloads the loan list on the main thread and announces the result on the bus. It is guarded
     * so only one such reload runs at a time.
     */
    private void updateRentedVehicles() {
        // Returns false if a borrowed-bike load is already in flight, and the call is then
        // skipped.
        boolean success = loadingManager.addLoading(DataLoad.BORROWED_BIKE);

        if (!success) {
            return;
        }

        app.getApiService()
                .getBorrowedBikesRx(token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bikes -> {
                    // The flag is cleared before publishing, so a listener reacting to the event
                    // can start a new reload.
                    loadingManager.removeLoading(DataLoad.BORROWED_BIKE);

                    // Publishing here also narrows vehicleTypesRx through the constructor's
                    // combined stream.
                    rentedVehiclesRx.onNext(bikes);
                    app.getBus().post(new BorrowedBikeAvailableEvent());
                }, throwable -> {
                    loadingManager.removeLoading(DataLoad.BORROWED_BIKE);
                    app.getBus().post(new BorrowedBikeFailedEvent());
                    handleGlobalError(throwable, app.getResources().getString(R.string.error_get_borrowed_bike_failed));
                });
    }

    // region photo

    public void uploadPhoto(int loanId, String url) {
        // Only one photo upload at a time. A second call while one runs returns without doing
        // anything.
        boolean success = loadingManager.addLoading(DataLoad.UPLOAD_PHOTO);
        if (!success) return;

        // An empty path releases the loading flag before returning, so later uploads are not
        // blocked.
        if (TextUtils.isEmpty(url)) {
            loadingManager.removeLoading(DataLoad.UPLOAD_PHOTO);
            return;
        }
        File file = new File(url);

        // The file is streamed as the "picture[file]" form part named photo. Its existence is not
        // checked here.
        RequestBody reqFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part picture = MultipartBody.Part.createFormData("picture[file]", "photo", reqFile);

        ApiService api = app.getApiService();

        // UploadPhotoEvent(true) marks the start. Success posts UploadPhotoEvent(false), and both
        // failure paths post UploadPhotoFailedEvent.
        app.getBus().post(new UploadPhotoEvent(true));

        api.uploadPhoto(token, loanId, picture).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                loadingManager.removeLoading(DataLoad.UPLOAD_PHOTO);
                // A non-2xx reply goes to the response overload of handleGlobalError, which can
                // show the server's message.
                if (response.isSuccessful()) {
                    app.getBus().post(new UploadPhotoEvent(false));
                } else {
                    app.getBus().post(new UploadPhotoFailedEvent());
                    handleGlobalError(response, app.getResources().getString(R.string.upload_failed));
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // A transport failure uses the throwable overload, which returns at once, so only
                // the failure event reaches listeners.
                loadingManager.removeLoading(DataLoad.UPLOAD_PHOTO);
                app.getBus().post(new UploadPhotoFailedEvent());
                handleGlobalError(t, app.getResources().getString(R.string.upload_failed));
            }
        });
    }


    // endregion photo

    // region google directions

    public void customLoadDirectionsFinished(boolean success) {

        // If this empties the set of active loads, removeLoading also posts DataLoadingFinished.
        loadingManager.removeLoading(DataLoad.CUSTOM_LOAD_DIRECTIONS);
        if (!success) {
            app.getBus().post(new MessageEvent(app.getResources().getString(R.string.error_directions)));
        }
    }

    // endregion google directions


    private void updateAccount(Account account) {
        // Keeps three copies in step: the field, the subject feeding getAccountChangesRx, and
        // persisted preferences.
        this.account = account;
        accountRx.onNext(account);
        PreferencesManager.getInstance().setAccount(account);
    }

    /**
     * Each subscription fetches the account again, stores it through updateAccount and then emits
     * it. The stream never completes, and errors are mapped by handleError.
     */
    public Observable<Account> getAccountRx() {
        return Observable.create(e ->
                app.getApiService().getAccountRx(token)
                        .subscribe(account -> {
                            updateAccount(account);
                            e.onNext(account);
                        }, ex -> {
                            e.onError(handleError(ex));
                        })
        );
    }

    /**
     * Emits the last stored account to new subscribers and then only changes by equals.
     */
    public Observable<Account> getAccountChangesRx() {
        return accountRx
                .distinctUntilChanged(Account::equals);
    }

    /**
     * Trims surrounding whitespace before the lookup. A copy goes into finalEmail because the
     * lambda needs an effectively final variable.
     */
    public synchronized Observable<IsRegisteredRes> isRegisteredRx(String email) {
        email = email.trim();
        String finalEmail = email;

        return Observable.create(e -> app.getApiService().isRegisteredRx(getToken(), finalEmail)
                .subscribe(e::onNext, ex -> e.onError(handleError(ex))));
    }

    /**
     * Trims the email and, on success, stores the API key and login preferences before emitting.
     */
    public Observable<LoginRes> loginNew(LoginReq loginReq) {
        loginReq.trimEmail();

        return Observable.create(e ->
                app.getApiService().loginRx(loginReq).subscribe(res -> {
                    onLoginResponse(res);
                    e.onNext(res);
                }, exception -> {
                    // Non-HTTP errors and HTTP 401 skip handleError, so wrong credentials do not
                    // trigger the logout in handleError. Other HTTP codes run it for its side
                    // effects, such as the version check on 426.
                    Response<?> rxErrorResponse = RxUtils.getRxErrorResponse(exception);
                    if (rxErrorResponse != null && HttpURLConnection.HTTP_UNAUTHORIZED != rxErrorResponse.code()) {
                        handleError(exception);
                    }
                    // The raw exception is emitted, not the CustomApiError from handleError, so
                    // callers get the HttpException itself.
                    e.onError(exception);
                })
        );
    }

    /**
     * Shared by loginNew and registerRx. It stores the token in memory and preferences, the
     * serviceman flag, and the home region centre as the default location, with Float.MAX_VALUE as
     * its accuracy.
     */
    private void onLoginResponse(LoginRes loginRes) {
        token = loginRes.apiKey;
        app.getPreferencesManager().setToken(token);
        app.getPreferencesManager().setWebViewBikeDetail(loginRes.isServiceman);
        app.getPreferencesManager().setDefaultLocation(
                new MyLocation(Float.MAX_VALUE, loginRes.homeRegionCenterLat, loginRes.homeRegionCenterLng)
        );
    }

    /**
     * Registration alone yields no token, so on success this logs in with the same username and
     * password and emits the login result. The register response itself is ignored.
     */
    public Observable<LoginRes> registerRx(RegisterReq registerReq) {
        registerReq.trimEmail();

        return Observable.create(e -> {

            ApiService apiService = app.getApiService();

            apiService.registerRx(registerReq)
                    .subscribe(res -> {
                        apiService.loginRx(new LoginReq(registerReq.username, registerReq.password))
                                .subscribe(loginRes -> {
                                    onLoginResponse(loginRes);
                                    e.onNext(loginRes);
                                }, ex -> e.onError(handleError(ex)));
                    }, ex -> e.onError(handleError(ex)));
        });
    }

    public Observable<List<MessageItem>> getMessagesRx() {
        return Observable.create(e -> app.getApiService().getMessagesRx(token)
                .subscribe(e::onNext, ex -> e.onError(handleError(ex))));
    }

    public Observable<MessageResponseRes> updateMessagesRx(List<UpdateMessagesItem> request) {
        return Observable.create(e -> app.getApiService().updateMessagesRx(token, request)
                .subscribe(e::onNext, ex -> e.onError(handleError(ex))));
    }

    /**
     * Fetches all regions first and then the tariffs for regionId. Both go into one wrapper, and
     * the stream completes after that single item.
     */
    public Observable<TariffScreenWrapper> getTariffScreenDataRx(int regionId) {
        return Observable.create(e -> app.getApiService().getRegionsRx(token)
                .subscribe(regions -> app.getApiService().getAvailableTariffsRx(token, regionId)
                        .subscribe(tariffs -> {
                            // The regions travel inside a Boundaries object because
                            // TariffScreenWrapper takes that type.
                            Boundaries boundaries = new Boundaries();
                            boundaries.regions = regions;
                            e.onNext(new TariffScreenWrapper(boundaries, tariffs, regionId));
                            e.onComplete();
                        }, ex -> e.onError(handleError(ex))), ex -> e.onError(handleError(ex))));
    }

    /**
     * Completes when the server accepts the change. The local account is not refreshed here, so
     * call getAccountRx afterwards if needed.
     */
    public Completable updateAccountRx(UpdateAccountReq request) {
        return Completable.create(e -> app.getApiService().updateAccountRx(token, request)
                .subscribe(e::onComplete, ex -> e.onError(handleError(ex))));
    }

    public Observable<SetupCardRes> setupCardRx(SetupCardReq request) {
        return Observable.create(e -> app.getApiService().setupCardRx(token, request)
                .subscribe(e::onNext, ex -> e.onError(handleError(ex))));
    }

    /**
     * Only the tariff id is sent to the server.
     */
    public Completable buyTariffRx(AvailableTariff availableTariff) {
        return Completable.create(e -> app.getApiService().buyTariffRx(token, new BuyTariffReq(availableTariff.id))
                .subscribe(e::onComplete, ex -> e.onError(handleError(ex))));
    }

    public Observable<PaymentInfoRes> getPaymentInfoRx(String invoiceId) {
        return Observable.create(e -> app.getApiService().getPaymentInfoRx(token, invoiceId)
                .subscribe(e::onNext, ex -> e.onError(handleError(ex))));
    }

    public Observable<VerificationRequestRes> sendVerificationRequestRx() {
        return Observable.create(e -> app.getApiService().sendVerificationRequestRx(token)
                .subscribe(e::onNext, ex -> e.onError(handleError(ex))));
    }

    public Completable validateVerificationRequestRx(ValidateVerificationRequestReq request) {
        return Completable.create(e -> app.getApiService().validateVerificationRequestRx(token, request)
                .subscribe(e::onComplete, ex -> e.onError(handleError(ex))));
    }

    /**
     * Stores the returned API key in memory and preferences. Unlike onLoginResponse, it sets no
     * serviceman flag or default location.
     */
    public Observable<FacebookLoginRes> loginFacebookRx(FacebookCredentials credentials) {
        return Observable.create(e -> app.getApiService().loginFacebookRx(credentials)
                .subscribe(res -> {
                    this.token = res.apiKey;
                    app.getPreferencesManager().setToken(this.token);
                    e.onNext(res);
                }, ex -> e.onError(handleError(ex))));
    }

    public Observable<PromoCodeRes> sendPromoCodeRx(PromoCodeReq request) {
        return Observable.create(e -> app.getApiService().sendPromoCodeRx(token, request)
                .subscribe(e::onNext, ex -> e.onError(handleError(ex))));
    }

    /**
     * rackId is passed to the API unchanged, and null is forwarded as is.
     */
    public Observable<ReservationRes> reserveBikeRx(ReservationReq request, Integer rackId) {
        return Observable.create(e -> app.getApiService().reserveBikeRx(token, request, rackId)
                .subscribe(e::onNext, ex -> e.onError(handleError(ex))));
    }

    public Observable<ReservationRes> cancelBikeReservation(int vehicleId) {
        return Observable.create(e -> app.getApiService().cancelReservationRx(token, vehicleId)
                .subscribe(e::onNext, ex -> e.onError(handleError(ex))));
    }

    public Completable resetPasswordRx(ResetPasswordReq request) {
        request.trimEmail();

        return Completable.create(e -> app.getApiService().resetPasswordRx(token, request)
                .subscribe(e::onComplete, ex -> e.onError(handleError(ex))));
    }

    /**
     * After the card is removed and the pause passes, the account is reloaded and emitted, so the
     * caller sees the account without the card.
     */
    public Observable<Account> removeCardRx() {
        return Observable.create(e -> app.getApiService().removeCardRx(token)
                .subscribe(() -> {
                    // short delay before reloading the account
                    Thread.sleep(500);
                    // An account reload error has already been mapped by getAccountRx, so it is
                    // passed on as is.
                    getAccountRx().subscribe(account -> e.onNext(account), ex -> {
                        e.onError(ex);
                    });
                }, ex -> e.onError(handleError(ex))));
    }

    /**
     * Emits the cached detail first, if any, and then the fresh one, so subscribers may get two
     * items. The stream never completes.
     */
    public Observable<VehicleWithDetail> getBikeDetailRx(int bikeId) {
        return Observable.create(e -> {
            // The cache is read at subscription time. A fetch finishing later does not change what
            // this subscriber got first.
            VehicleWithDetail cachedResponse = bikeDetail.get(bikeId);
            if (cachedResponse != null) {
                e.onNext(cachedResponse);
            }
            ApiService apiService = app.getApiService();
            apiService.getBikeDetailRx(token, bikeId)
                    .subscribe(bikeDetail -> {
                        // this.bikeDetail names the cache map, because the lambda parameter of the
                        // same name shadows it.
                        this.bikeDetail.put(bikeId, bikeDetail);
                        e.onNext(bikeDetail);
                    }, ex -> e.onError(handleError(ex)));
        });
    }

    /**
     * Same cache-then-network pattern as getBikeDetailRx, for racks.
     */
    public Observable<RackWithDetail> getRackDetailRx(int rackId) {
        return Observable.create(e -> {
            RackWithDetail cachedResponse = rackDetail.get(rackId);
            if (cachedResponse != null) {
                e.onNext(cachedResponse);
            }
            ApiService apiService = app.getApiService();
            apiService.getRackDetailRx(token, rackId)
                    .subscribe(rackDetail -> {
                        this.rackDetail.put(rackId, rackDetail);
                        // Updated only after a successful fetch, never from the cached value.
                        lastRackId = rackDetail.id;
                        e.onNext(rackDetail);
                    }, ex -> e.onError(handleError(ex)));
        });
    }

    /**
     * Cached constants are emitted first, then the server copy, which replaces the cache.
     */
    public Observable<Constants> getConstantsRx() {
        return Observable.create(e -> {
            if (constants != null) {
                e.onNext(constants);
            }
            app.getApiService().getConstantsRx(token)
                    .subscribe(constants -> {
                        this.constants = constants;
                        e.onNext(constants);
                    }, ex -> e.onError(handleError(ex)));
        });
    }

    /**
     * Updates rentedVehiclesRx like updateRentedVehicles, but without the loading guard or bus
     * events, and errors go to the subscriber.
     */
    public Observable<List<VehicleWithDetail>> getBorrowedBikesRx() {
        return Observable.create(e -> {
            app.getApiService().getBorrowedBikesRx(token)
                    .subscribe(vehicles -> {
                        rentedVehiclesRx.onNext(vehicles);
                        e.onNext(vehicles);
                    }, ex -> e.onError(handleError(ex)));
        });
    }

    public Completable postRatingRx(int id, int rating, String description) {
        // A null description is sent as an empty string.
        return Completable
                .create(e -> app.getApiService()
                        .postRatingRx(token, id, new PostRatingReq(description == null ? "" : description, rating))
                        .subscribe(e::onComplete, ex -> e.onError(handleError(ex))));
    }

    /**
     * Errors are ignored, so on failure the Completable neither completes nor errors.
     */
    public Completable bannerCallRx(String bannerId) {
        return Completable
                .create(e -> app.getApiService().bannerCall(token, bannerId)
                        .subscribe(e::onComplete, ex -> {
                        }));
    }

    public Completable reportIssueRx(int id, IssueReport issueReport) {
        return Completable
                .create(e -> app.getApiService().reportIssueRx(token, id, issueReport)
                        .subscribe(e::onComplete, ex -> e.onError(handleError(ex))));
    }

    /**
     * After a successful return, the loan with the same id is removed from the local list, so the
     * map no longer shows it as rented.
     */
    public Observable<ReturnResponse> returnBikeElockRx(int vehicleId, ReturnRequestElock returnRequestElock) {
        return Observable.create(e -> app.getApiService().returnBikeRxElock(token, vehicleId, returnRequestElock)
                .subscribe(returnResponse -> {
                    // getRentedVehicle compares against VehicleWithDetail.id. If nothing matches,
                    // minus of null leaves the list unchanged.
                    VehicleWithDetail loan = getRentedVehicle(vehicleId);
                    rentedVehiclesRx.onNext(CollectionsKt.minus(rentedVehiclesRx.getValue(), loan));
                    e.onNext(returnResponse);
                }, ex -> e.onError(handleError(ex))));
    }

    /**
     * Same as returnBikeElockRx, but with the standard return request. The local loan list is
     * updated only on success.
     */
    public Observable<ReturnResponse> returnBikeRx(int loanId, ReturnRequest returnRequest) {
        return Observable.create(e -> app.getApiService().returnBikeRx(token, loanId, returnRequest)
                .subscribe(returnResponse -> {
                    VehicleWithDetail loan = getRentedVehicle(loanId);
                    rentedVehiclesRx.onNext(CollectionsKt.minus(rentedVehiclesRx.getValue(), loan));
                    e.onNext(returnResponse);
                }, ex -> e.onError(handleError(ex))));
    }

    /**
     * Sends the borrow code with the last known device position and the optional rack id, then
     * adds the new loan to the local list.
     */
    public Single<VehicleWithDetail> borrowBikeRx(BorrowCode borrowCode, Integer rackId) {
        return Single.create(e -> {
            ApiService apiService = app.getApiService();
            RalraraLocationManager locationManager = app.getLocationManager();
            // Without a location manager or a known fix, the position is sent as 0, 0 with
            // accuracy 0.
            MyLocation location = locationManager != null ? locationManager.getLastKnownMyLocation() : null;

            double lat = location != null ? location.lat : 0;
            double lng = location != null ? location.lng : 0;
            float acc = location != null ? location.acc : 0;

            GpsPosition gpsPosition = new GpsPosition(lat, lng, acc);

            BorrowRequest borrowRequest = new BorrowRequest(borrowCode, gpsPosition, rackId);

            apiService.borrowBikeRx(token, borrowRequest)
                    .subscribe(vehicle -> {
                        // Added only if not already present by equals, so a repeated borrow
                        // response does not duplicate the loan.
                        if (!rentedVehiclesRx.getValue().contains(vehicle)) {
                            rentedVehiclesRx.onNext(CollectionsKt.plus(rentedVehiclesRx.getValue(), vehicle));
                        }

                        e.onSuccess(vehicle);
                    }, ex -> e.onError(handleError(ex)));
        });
    }

    /**
     * Fires one regions fetch. This refreshes visible regions and zones, and new visible regions
     * also refresh trackables.
     */
    public void refreshRegionsAndZones() {
        regionsManualTriggerRx.onNext(1L);
    }

    /**
     * Stores the positions used by the next fetchTrackablesRx call, then triggers it. Null values
     * are sent as missing parameters.
     */
    public void refreshTrackables(MyLocation myLocation, MapLocation mapLocation) {
        this.sensorLocation = myLocation;
        this.mapLocation = mapLocation;
        trackablesManualTriggerRx.onNext(1L);
    }

    /**
     * Converts the map's corner points into Bounds with latitude as x and longitude as y, the same
     * axes used by isRegionVisible.
     */
    public void updateVisibleMapBounds(LatLngBounds bounds) {
        Bounds visibleBounds = new Bounds(
                bounds.southwest.latitude,
                bounds.northeast.latitude,
                bounds.southwest.longitude,
                bounds.northeast.longitude
        );
        visibleBoundsRx.onNext(visibleBounds);
    }

    /**
     * Emits on each distinct filter value, including the start value Optional(null), so combined
     * streams can start without a user choice.
     */
    public Observable<Optional<VehicleType>> getVehicleTypeFilterUpdatesStreamRx() {
        return vehicleTypeRx
                .distinctUntilChanged(Optional::equals)
                .doOnNext(vehicleType -> Log.e(TAG, "vehicleTypeRx CHANGED"));
    }

    /**
     * Drops lists equal to the previous one, so downstream zone and trackable fetches do not
     * repeat when a pan leaves the same regions in view.
     */
    public Observable<List<Region>> getVisibleRegionsUpdatesStreamRx() {
        return visibleRegionsRx
                .distinctUntilChanged(List::equals)
                .doOnNext(regions ->
                        Log.e(TAG, "visibleRegionsRx CHANGED to " + CollectionsKt.joinToString(regions, ", ", "", "", -1, "", region -> region.getName()))
                );
    }

    /**
     * Emits only when the zone list changes by equals. Repeated identical fetches do not reach
     * vehicleTypesRx or the after-filter stream.
     */
    public Observable<List<ZoneType>> getVisibleZonesBeforeFilterUpdatesStreamRx() {
        return visibleZonesBeforeFilterRx
                .distinctUntilChanged(List::equals)
                .doOnNext(zones -> Log.e(TAG, "visibleZonesBeforeFilterRx CHANGED"));
    }

    /**
     * Public stream of zones after the vehicle-type filter, without repeated equal lists.
     */
    public Observable<List<ZoneType>> getVisibleZonesAfterFilterUpdatesStreamRx() {
        return visibleZonesAfterFilterRx
                .distinctUntilChanged(List::equals)
                .doOnNext(zones -> Log.e(TAG, "visibleZonesAfterFilterRx CHANGED"));
    }

    /**
     * True when the map bounds and the region's bounding box overlap at all, so a region only
     * partly on screen counts as visible.
     */
    private boolean isRegionVisible(Bounds bounds, Region region) {
        // Expects at least two bounding-box points and uses the first as the minimum corner and
        // the second as the maximum.
        Bounds regionBounds = new Bounds(
                region.getBoundingBox().get(0).lat,
                region.getBoundingBox().get(1).lat,
                region.getBoundingBox().get(0).lng,
                region.getBoundingBox().get(1).lng
        );

        return bounds.intersects(regionBounds);
    }

    /**
     * Errors are passed on without handleError, so a 401 here does not trigger a logout.
     */
    public Completable uploadLocationHistoryRx(List<LoanLocations> loanLocations) {
        return Completable.create(e -> app.getApiService().uploadLocationHistoryRx(token, loanLocations)
                .subscribe(() -> e.onComplete(), exception -> e.onError(exception)));
    }

    /**
     * Falls back to the account stored in preferences the first time, then keeps it in memory.
     */
    public Account getCashedAccount() {
        if (account == null) {
            account = BaseApplication.getInstance().getPreferencesManager().getAccount();
        }
        return account;
    }

    /**
     * Same check as isOperational: a non-empty token.
     */
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(token);
    }


    /**
     * Maps a failed call to the error given to subscribers and runs global side effects such as
     * logout. No network is checked first, and it wins over every other cause.
     */
    private Throwable handleError(Throwable throwable) {
        if (!NetworkUtils.isNetworkAvailable()) {
            CustomApiError customApiError = new CustomApiError(BaseApplication.getInstance().getString(R.string.error_connection));
            customApiError.isOnline = false;
            customApiError.connectionError = true;
            return customApiError;
        }

        // A refused connection while the device still reports a network counts as a connection
        // error. isOnline records that state.
        if (throwable instanceof ConnectException) {
            CustomApiError customApiError = new CustomApiError(BaseApplication.getInstance().getString(R.string.error_connection));
            customApiError.isOnline = NetworkUtils.isNetworkAvailable();
            customApiError.connectionError = true;
            return customApiError;
        }

        // Null when the throwable carries no HTTP response, for example a parse error. Such errors
        // pass through unchanged.
        Response<?> rxErrorResponse = RxUtils.getRxErrorResponse(throwable);

        if (rxErrorResponse == null) {
            return throwable;
        }

        // HTTP 401 clears the data manager and logs out. HTTP 426 calls the incompatible-version
        // handler. Both still return a CustomApiError.
        switch (rxErrorResponse.code()) {
            case HttpURLConnection.HTTP_UNAUTHORIZED:
                BaseApplication.getInstance().resetDataManager();
                BaseApplication.getInstance().performLogout();
                break;
            case 426:
                BaseApplication.getInstance().onIncompatibleAppVersion();
                break;
        }

        // Any HTTP failure becomes a CustomApiError built from the HttpException.
        return new CustomApiError((HttpException) throwable);
    }

    /**
     * Convenience overload for transport failures. The three-argument form ignores calls that
     * carry a throwable.
     */
    private void handleGlobalError(Throwable throwable, String messageToShow) {
        handleGlobalError(null, throwable, messageToShow);
    }

    /**
     * Convenience overload for HTTP responses, which may show the server's error message.
     */
    private void handleGlobalError(Response<?> response, String messageToShow) {
        handleGlobalError(response, null, messageToShow);
    }

    /**
     * Applies code-specific side effects to a response, then shows the server's message, or
     * messageToShow when the server sends none.
     */
    private void handleGlobalError(Response<?> response, Throwable throwable, String messageToShow) {
        // Calls with a throwable end here, so no message is shown for them.
        if (throwable != null) {
            return;
        }

        // In this method, 401 only posts AuthorizationRequiredEvent and 426 clears the data
        // manager and logs out. This is the reverse of the mapping in handleError.
        if (response != null) {
            switch (response.code()) {
                case HttpURLConnection.HTTP_UNAUTHORIZED:
                    app.getBus().post(new AuthorizationRequiredEvent());
                    break;
                case 426:
                    BaseApplication.getInstance().resetDataManager();
                    BaseApplication.getInstance().performLogout();
                    break;
            }
        }

        MessageError error;

        // If the error body cannot be parsed, an empty MessageError is used, so the fallback text
        // is shown.
        try {
            error = ErrorUtils.parseError(MessageError.class, response.errorBody());
        } catch (Exception e) {
            error = new MessageError();
        }

        // A null result from parseError shows nothing. A blank server message falls back to
        // messageToShow.
        if (error != null) {
            if (error.message != null && !error.message.isEmpty()) {
                app.getBus().post(new MessageEvent(error.message));
            } else {
                app.getBus().post(new MessageEvent(messageToShow));
            }
        }
    }

    /**
     * Set of load kinds in flight. Each kind can be active once, and an empty set means all
     * loading is finished.
     */
    private class LoadingManager {

        /**
         * Sized for every DataLoad value, so it never needs to grow.
         */
        private Set<DataLoad> loading = new HashSet<>(DataLoad.values().length);

        /**
         * Returns false when this kind is already loading. Callers use that to skip starting a
         * duplicate load.
         */
        boolean addLoading(DataLoad loading) {
            return this.loading.add(loading);
        }

        /**
         * Returns whether the kind was active, and posts DataLoadingFinished whenever the set is
         * empty afterwards.
         */
        boolean removeLoading(DataLoad loading) {
            boolean result = this.loading.remove(loading);
            // The event is posted even when the removed kind was never added, as long as nothing
            // else is loading.
            if (this.loading.isEmpty()) {
                app.getBus().post(new DataLoadingFinished());
            }
            return result;
        }
    }

    /**
     * One listener at most. Registering another replaces the earlier one.
     */
    private LoadingListener mTrackablesLoadingListener;

    /**
     * Called with true when a trackables request is built and with false when it ends or is
     * disposed. With no listener, nothing happens.
     */
    private void onTrackablesLoadingStateChange(boolean isLoading) {
        if (mTrackablesLoadingListener != null) {
            mTrackablesLoadingListener.onLoadingStateChanged(isLoading);
        }
    }

    /**
     * Replaces any listener registered earlier. unregisterTrackablesLoadingListener clears it.
     */
    public void registerTrackablesLoadingListener(LoadingListener listener) {
        this.mTrackablesLoadingListener = listener;
    }

    public void unregisterTrackablesLoadingListener() {
        this.mTrackablesLoadingListener = null;
    }
}
