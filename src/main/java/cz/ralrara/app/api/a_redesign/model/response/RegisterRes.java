/*
 * Gson response carrying the user's profile, account flags, API key, payment method, statistics
 * and home region center, each read from a key with the same name as its field. @Expose has an
 * effect only when the Gson instance is built with excludeFieldsWithoutExposeAnnotation.
 */
package cz.ralrara.app.api.a_redesign.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import cz.ralrara.app.api.model.user.PaymentMethod;
import cz.ralrara.app.api.model.user.Statistics;

/**
 * Booleans and doubles are primitives, so absent keys read as false or 0, while string and object
 * fields stay null.
 */
public class RegisterRes {

    @Expose
    @SerializedName("isVerified")
    public boolean isVerified;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("email")
    public String email;

    @Expose
    @SerializedName("allowBeaconTracking")
    public boolean allowBeaconTracking;

    @Expose
    @SerializedName("avatarUrl")
    public String avatarUrl;

    @Expose
    @SerializedName("phone")
    public String phone;

    @Expose
    @SerializedName("address")
    public String address;

    @Expose
    @SerializedName("apiKey")
    public String apiKey;

    @Expose
    @SerializedName("isServiceman")
    public boolean isServiceman;

    @Expose
    @SerializedName("membershipLabel")
    public String membershipLabel;

    /**
     * Kept as the raw string from the server; no date parsing happens here, and the same applies
     * to registrationDate.
     */
    @Expose
    @SerializedName("membershipEnd")
    public String membershipEnd;

    @Expose
    @SerializedName("statistics")
    public Statistics statistics;

    @Expose
    @SerializedName("hasNewNotifications")
    public boolean hasNewNotifications;

    /**
     * Unlike the string paymentMethod in PromoCodeRes, this field is a nested PaymentMethod object
     * that Gson fills from a JSON object.
     */
    @Expose
    @SerializedName("paymentMethod")
    public PaymentMethod paymentMethod;

    @Expose
    @SerializedName("authTokenWasSentToEmail")
    public boolean authTokenWasSentToEmail;

    @Expose
    @SerializedName("warningMessage")
    public String warningMessage;

    /**
     * Because this is a primitive, a missing key gives 0.0, which is itself a valid coordinate. An
     * absent value therefore cannot be told apart from a real 0 using this field alone, and the
     * same is true for the longitude.
     */
    @Expose
    @SerializedName("homeRegionCenterLat")
    public double homeRegionCenterLat;

    @Expose
    @SerializedName("homeRegionCenterLng")
    public double homeRegionCenterLng;

    @Expose
    @SerializedName("registrationDate")
    public String registrationDate;
}
