/*
 * Retrofit service interface in which each method declares one HTTP request and binds its
 * parameters to path segments, query strings, headers and a converted request body. Nearly every
 * call sends a key in the x-api-key header, but loginRx, loginFacebookRx and registerRx send none.
 * Return types mix RxJava Single, Observable and Completable with plain Call. No request goes out
 * until the caller subscribes, or executes or enqueues the Call. Relative paths resolve against
 * the base URL of whichever Retrofit instance creates the implementation.
 */
package cz.ralrara.app.api;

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
import cz.ralrara.app.api.a_redesign.model.response.AvailableTariffsRes;
import cz.ralrara.app.api.a_redesign.model.response.GeneratePromoCodeRes;
import cz.ralrara.app.api.a_redesign.model.response.IsRegisteredRes;
import cz.ralrara.app.api.a_redesign.model.response.LoginRes;
import cz.ralrara.app.api.a_redesign.model.response.MessageResponseRes;
import cz.ralrara.app.api.a_redesign.model.response.PaymentInfoRes;
import cz.ralrara.app.api.a_redesign.model.response.PromoCodeRes;
import cz.ralrara.app.api.a_redesign.model.response.ReservationRes;
import cz.ralrara.app.api.a_redesign.model.response.SetupCardRes;
import cz.ralrara.app.api.a_redesign.model.response.VerificationRequestRes;
import cz.ralrara.app.api.model.bike.BorrowRequest;
import cz.ralrara.app.api.model.bike.ReturnResponse;
import cz.ralrara.app.api.model.bike.VehicleWithDetail;
import cz.ralrara.app.api.model.constants.Constants;
import cz.ralrara.app.api.model.location.LoanLocations;
import cz.ralrara.app.api.model.map.Region;
import cz.ralrara.app.api.model.map.ZoneType;
import cz.ralrara.app.api.model.rack.RackWithDetail;
import cz.ralrara.app.api.model.trackable.Trackables;
import cz.ralrara.app.api.model.user.Account;
import cz.ralrara.app.api.model.user.FacebookLoginRes;
import cz.ralrara.app.api.requestmodel.FacebookCredentials;
import cz.ralrara.app.api.requestmodel.IssueReport;
import cz.ralrara.app.api.requestmodel.ReturnRequest;
import cz.ralrara.app.api.requestmodel.ReturnRequestElock;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Api interface.
 */

public interface ApiService {

    /**
     * Wraps the body in Response so the caller can read the status and headers as well as the
     * Trackables. Parameters are boxed so they can be null, and Retrofit leaves out a null query
     * or header entirely: passing null for gpsLat drops gpsLat from the URL. A null regionId
     * instead makes Retrofit throw, because path values must be present.
     */
    @GET("regions/{regionId}/trackables")
    Single<Response<Trackables>> getTrackablesRx(
        @Header("x-api-key") String apiKey,
        @Header("x-last-request-hash") String lastRequestHash,
        @Path("regionId") Integer regionId,
        @Query("mapLat") Double mapLat,
        @Query("mapLng") Double mapLng,
        @Query("mapZoom") Float mapZoom,
        @Query("gpsLat") Double gpsLat,
        @Query("gpsLng") Double gpsLng,
        @Query("gpsAcc") Float gpsAcc,
        @Query("filter") String filter);

    /**
     * The Single emits the whole region list once, or an error for a non-2xx status.
     */
    @GET("regions")
    Single<List<Region>> getRegionsRx(@Header("x-api-key") String apiKey);

    /**
     * Unlike the trackables call, regionId is a primitive here, so it can never be null.
     */
    @GET("regions/{regionId}/zones")
    Single<List<ZoneType>> getZonesRx(@Header("x-api-key") String apiKey,
                                      @Path("regionId") int regionId);

    /**
     * The Observable emits one detail object and completes, and a non-2xx response arrives as an
     * error.
     */
    @GET("racks/{id}")
    Observable<RackWithDetail> getRackDetailRx(
        @Header("x-api-key") String apiKey,
        @Path("id") int id);

    @GET("vehicles/{id}")
    Observable<VehicleWithDetail> getBikeDetailRx(
        @Header("x-api-key") String apiKey,
        @Path("id") int id);

    /**
     * The Completable ignores any response body and only signals success or failure.
     */
    @PATCH("users/me/profile")
    Completable updateAccountRx(@Header("x-api-key") String apiKey, @Body UpdateAccountReq body);

    /**
     * Annotations, not parameter position, decide where each argument goes, so the body may come
     * before the id.
     */
    @POST("vehicles/{id}/reservation")
    Observable<ReservationRes> reserveBikeRx(
        @Header("x-api-key") String apiKey,
        @Body ReservationReq body,
        @Path("id") int id);

    /**
     * Uses the same path as reserveBikeRx, with DELETE and no body.
     */
    @DELETE("vehicles/{id}/reservation")
    Observable<ReservationRes> cancelReservationRx(
        @Header("x-api-key") String apiKey,
        @Path("id") int id);

    /**
     * The choice of vehicle travels in the body rather than in the path.
     */
    @POST("vehicles/borrow")
    Single<VehicleWithDetail> borrowBikeRx(
        @Header("x-api-key") String apiKey,
        @Body BorrowRequest body);

    @GET("users/me/notifications")
    Observable<List<MessageItem>> getMessagesRx(
        @Header("x-api-key") String apiKey);

    @GET("users/me/vehicles")
    Observable<List<VehicleWithDetail>> getBorrowedBikesRx(
        @Header("x-api-key") String apiKey);

    /**
     * Returns a plain Call, so nothing is sent until execute() or enqueue() is called. The file
     * goes as one multipart part that the caller builds.
     */
    @Multipart
    @POST("loans/{id}/image")
    Call<Object> uploadPhoto(
        @Header("x-api-key") String apiKey,
        @Path("id") int id,
        @Part MultipartBody.Part file);

    /**
     * The id fills a bikes path segment here, while the other vehicle calls use vehicles paths.
     */
    @POST("bikes/{id}/issues")
    Completable reportIssueRx(@Header("x-api-key") String apiKey, @Path("id") int id, @Body IssueReport body);

    /**
     * Shares its endpoint with returnBikeRxElock. Two methods exist because Retrofit serializes
     * the declared body type, which is ReturnRequest here.
     */
    @POST("vehicles/{id}/return")
    Observable<ReturnResponse> returnBikeRx(
        @Header("x-api-key") String apiKey,
        @Path("id") int id,
        @Body ReturnRequest body);

    /**
     * orderId is a String, so non-numeric identifiers fit, and Retrofit URL-encodes it into the
     * path.
     */
    @GET("orders/{orderId}")
    Observable<PaymentInfoRes> getPaymentInfoRx(
        @Header("x-api-key") String apiKey,
        @Path("orderId") String orderId);

    /**
     * Sends the same POST as returnBikeRx, but with a ReturnRequestElock body.
     */
    @POST("vehicles/{id}/return")
    Observable<ReturnResponse> returnBikeRxElock(
        @Header("x-api-key") String apiKey,
        @Path("id") int id,
        @Body ReturnRequestElock body);

    /**
     * The trailing slash stays part of the requested path.
     */
    @GET("constants/")
    Observable<Constants> getConstantsRx(@Header("x-api-key") String apiKey);

    @GET
    Completable bannerCall(
        @Header("x-api-key") String apiKey,
        @Url String bannerImageUrl);

    /**
     * Region is always sent as a query parameter, because an int cannot be null.
     */
    @GET("accounts/me/available-tariffs")
    Observable<AvailableTariffsRes> getAvailableTariffsRx(
        @Header("x-api-key") String apiKey,
        @Query("region") int region);

    @POST("accounts/me/buy-tariff")
    Completable buyTariffRx(@Header("x-api-key") String apiKey, @Body BuyTariffReq body);

    @GET("users/me/profile")
    Observable<Account> getAccountRx(@Header("x-api-key") String apiKey);

    @DELETE("users/me/card")
    Completable removeCardRx(@Header("x-api-key") String apiKey);

    /**
     * Sends no x-api-key header, unlike most calls here.
     */
    @POST("users/login/password")
    Observable<LoginRes> loginRx(@Body LoginReq loginReq);

    @POST("users/login/facebook")
    Observable<FacebookLoginRes> loginFacebookRx(@Body FacebookCredentials body);

    @POST("users/me/redeem")
    Observable<PromoCodeRes> sendPromoCodeRx(
        @Header("x-api-key") String apiKey,
        @Body PromoCodeReq body);

    @POST("accounts/me/free-ride/request")
    Observable<GeneratePromoCodeRes> getPromoCodeRx(
        @Header("x-api-key") String apiKey);

    @POST("users/password/recovery")
    Completable resetPasswordRx(@Header("x-api-key") String apiKey, @Body ResetPasswordReq body);

    /**
     * The email goes out as a URL-encoded query parameter.
     */
    @GET("users/is-registered")
    Observable<IsRegisteredRes> isRegisteredRx(@Header("x-api-key") String apiKey, @Query("email") String email);

    @POST("users")
    Observable<LoginRes> registerRx(@Body RegisterReq body);

    /**
     * The parameter has a different name, but its value still goes in the x-api-key header. Like
     * uploadPhoto, this returns a Call that must be executed or enqueued.
     */
    @GET("accounts/performLogout")
    Call<Object> logout(@Header("x-api-key") String authorization);

    @POST("users/me/card")
    Observable<SetupCardRes> setupCardRx(@Header("x-api-key") String apiKey, @Body SetupCardReq body);

    @POST("users/me/verification/request")
    Observable<VerificationRequestRes> sendVerificationRequestRx(@Header("x-api-key") String apiKey);

    @POST("users/me/verification/validate")
    Completable validateVerificationRequestRx(@Header("x-api-key") String apiKey, @Body ValidateVerificationRequestReq body);

    /**
     * The whole list is converted into a single request body.
     */
    @POST("loans/locations")
    Completable uploadLocationHistoryRx(
        @Header("x-api-key") String apiKey,
        @Body List<LoanLocations> body);

    /**
     * A PATCH with a list body, answered with a MessageResponseRes.
     */
    @PATCH("users/me/notifications")
    Observable<MessageResponseRes> updateMessagesRx(
        @Header("x-api-key") String apiKey,
        @Body List<UpdateMessagesItem> body);

    @POST("loans/{id}/rate")
    Completable postRatingRx(
        @Header("x-api-key") String apiKey,
        @Path("id") int id,
        @Body PostRatingReq body);
}
