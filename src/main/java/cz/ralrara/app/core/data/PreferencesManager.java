/*
 * Stores the login token, account, language, reservation and other small values in one private
 * SharedPreferences file, reached through a single lazily created instance. Typed getters return a
 * fixed default for a missing key, and most setters write through private helpers that apply
 * changes asynchronously. Objects such as the account and the reserved bike are stored as strings
 * with Utils.serialize and restored with Utils.deserialize. The per-user borrow counter is keyed
 * by the hash of the cached account's email, so it reads and writes only while the data manager
 * holds an account.
 */
package cz.ralrara.app.core.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import cz.ralrara.app.api.a_redesign.model.ReservedBikeInfo;
import cz.ralrara.app.api.model.user.Account;
import cz.ralrara.app.core.BaseApplication;
import cz.ralrara.app.core.Constants;
import cz.ralrara.app.core.loc.MyLocation;
import cz.ralrara.app.utils.DateUtils;
import cz.ralrara.app.utils.Utils;

import java.util.Locale;
import java.util.UUID;

public class PreferencesManager {

    private static final String TAG = PreferencesManager.class.getSimpleName();

    /**
     * Created on the first getInstance call; the constructor calls BaseApplication.getInstance(),
     * so the application must exist before first use.
     */
    private static PreferencesManager sInstance;
    private static final String PREFS_NAME = "MyPreferences";
    private static final String PREF_TOKEN = "Token";
    private static final String PREF_USERNAME = "Username";
    private static final String PREF_HOME_REGION_ID = "HomeRegionId";
    private static final String PREF_LANGUAGE = "pref_language";
    private static final String PREF_ACCOUNT = "account_v2";
    private static final String PREF_FIRST_TIME_BORROWED = "pref_first_time_borrowed";
    /**
     * Format pattern whose %s is filled with the account email's hashCode, giving each account its
     * own counter key.
     */
    private static final String PREF_BORROW_COUNT = "pref_borrow_count_%s";
    private static final String PREF_APP_INSTALLATION_UUID = "AppInstallationGuid";
    private static final String PREF_DEFAULT_LOCATION_LAT = "default_location_lat";
    private static final String PREF_DEFAULT_LOCATION_LNG = "default_location_lng";
    private static final String PREF_CAMERA_PERMISSIONS_DENIED = "pref_camera_permissions_denied";
    private static final String PREF_LAST_BUILD_NUMBER = "LastBuildNumber";
    private static final String PREF_REQUIRE_PHOTO = "RequirePhoto";
    private static final String PREF_WEBVIEW_BIKE_DETAIL = "WebViewBikeDetail";
    private static final String PREF_ALLOW_BEACON_DETECTION = "AllowBeaconTracking";
    private static final String PREF_RESERVATION_INFO = "reservation_info";
    private static final String PREF_LAST_LOGGED_USERNAME = "last_logged_username";

    /**
     * Filled on the first getLanguage call and updated by setLanguage, so later reads skip the
     * preferences lookup.
     */
    private String mLanguage = null;

    private SharedPreferences settings;

    private PreferencesManager() {
        settings = BaseApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static PreferencesManager getInstance() {
        if (sInstance == null) {
            sInstance = new PreferencesManager();
        }
        return sInstance;
    }

    public Account getAccount() {
        String value = settings.getString(PREF_ACCOUNT, "");

        Object object = Utils.deserialize(value, Account.class);

        // A missing entry is read as an empty string, and any result of deserialize that is not an
        // Account yields null.
        if (!(object instanceof Account)) { return null; }

        return (Account) object;
    }

    public void setAccount(Account account) {
        setStringPref(PREF_ACCOUNT, Utils.serialize(account));
    }

    public String getUsername() {
        return settings.getString(PREF_USERNAME, null);
    }

    public void setUsername(String username) {
        setStringPref(PREF_USERNAME, username);
    }

    public String getToken() { return settings.getString(PREF_TOKEN, ""); }

    public void setToken(String token) { setStringPref(PREF_TOKEN, token); }

    public String getLanguage() {
        if (mLanguage == null) {
            // When nothing is stored, the device locale's language code is cached here but not
            // saved.
            mLanguage = settings.getString(PREF_LANGUAGE, Locale.getDefault().getLanguage());
        }

        return mLanguage;
    }

    public void setLanguage(String language) {
        this.mLanguage = language;
        setStringPref(PREF_LANGUAGE, language);
    }

    public boolean getWebViewBikeDetail() {
        return settings.getBoolean(PREF_WEBVIEW_BIKE_DETAIL, false);
    }

    public void setWebViewBikeDetail(boolean value) {
        setBooleanPref(PREF_WEBVIEW_BIKE_DETAIL, value);
    }

    public void setFirstTimeBorrow(boolean firstTimeBorrow) {
        setBooleanPref(PREF_FIRST_TIME_BORROWED, firstTimeBorrow);
    }

    public boolean getFirstTimeBorrow() {
        return settings.getBoolean(PREF_FIRST_TIME_BORROWED, true);
    }

    public boolean isLoggedIn() {
        // The token defaults to an empty string, so a fresh install counts as logged out.
        return !TextUtils.isEmpty(getToken());
    }

    public MyLocation getDefaultLocation() {
        // Coordinates are stored as strings and parsed back. Each axis falls back separately, so a
        // stored value of exactly 0 is treated as unset.
        double lat = Double.valueOf(settings.getString(PREF_DEFAULT_LOCATION_LAT, "0"));
        double lng = Double.valueOf(settings.getString(PREF_DEFAULT_LOCATION_LNG, "0"));

        // fallback coordinates when no default location is stored
        if (lat == 0) { lat = 50.079167; }
        if (lng == 0) { lng = 14.428414; }

        return new MyLocation(Float.MAX_VALUE, lat, lng);
    }

    public void setDefaultLocation(MyLocation location) {
        settings.edit()
                .putString(PREF_DEFAULT_LOCATION_LAT, String.valueOf(location.lat))
                .putString(PREF_DEFAULT_LOCATION_LNG, String.valueOf(location.lng))
                .apply();
    }

    public void setCameraPermissionDenied(boolean denied) {
        setBooleanPref(PREF_CAMERA_PERMISSIONS_DENIED, denied);
    }

    public boolean isCameraPermissionDenied() {
        return settings.getBoolean(PREF_CAMERA_PERMISSIONS_DENIED, false);
    }

    public void setLastBuildNumber(int value) {
        setIntegerPref(PREF_LAST_BUILD_NUMBER, value);
    }

    public int getLastBuildNumber() {
        return settings.getInt(PREF_LAST_BUILD_NUMBER, -1);
    }

    /**
     * Counts up only while the stored count is at most COUNT_BEFORE_RATE, so it stops one past
     * that limit; with a limit of 3 the count goes 3 to 4 and then stays. Without a cached account
     * the count reads as Integer.MAX_VALUE and nothing is written.
     */
    public void incrementFiveStarReturn() {
        int count = getFiveStarsReturnCount();

        if (Constants.COUNT_BEFORE_RATE >= count) {
            setBorrowCount(count + 1);
        }
    }

    public void setBorrowCount(int value) {
        Account account = BaseApplication.getInstance().getDataManager().getCashedAccount();
        if (account != null) {
            setIntegerPref(String.format(PREF_BORROW_COUNT, account.email.hashCode()), value);
        }
    }

    /**
     * Integer.MAX_VALUE without an account makes any check of the form count <= limit fail.
     */
    public int getFiveStarsReturnCount() {
        Account account = BaseApplication.getInstance().getDataManager().getCashedAccount();
        if (account != null) {
            return settings.getInt(String.format(PREF_BORROW_COUNT, account.email.hashCode()), 0);
        } else {
            return Integer.MAX_VALUE;
        }
    }

    public String getAppInstallationUUID() {
        String id = settings.getString(PREF_APP_INSTALLATION_UUID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // commit writes synchronously, so the generated id is saved before it is returned and
            // later calls find the same id.
            settings.edit().putString(PREF_APP_INSTALLATION_UUID, id).commit();
        }

        return id;
    }

    /**
     * The write helpers use apply, which updates the in-memory value at once and writes to disk in
     * the background.
     */
    private void setStringPref(String key, String value) {
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.apply();
    }

    private void setBooleanPref(String key, boolean value) {
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    private void setIntegerPref(String key, int value) {
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    private void setLongPref(String key, long value) {
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public void setHomeRegionId(String region) {
        setStringPref(PREF_HOME_REGION_ID, region);
    }

    public String getHomeRegionId() {
        return settings.getString(PREF_HOME_REGION_ID, "1");
    }

    /**
     * getReservedBikeInfo calls this with null to overwrite an expired reservation.
     */
    public void setReservedBikeInfo(ReservedBikeInfo reservedBike) {
        setStringPref(PREF_RESERVATION_INFO, Utils.serialize(reservedBike));
    }

    public ReservedBikeInfo getReservedBikeInfo() {
        // Compares the stored start time with the current time using RESERVATION_TIME_INTERVAL. An
        // expired entry is overwritten before null is returned, so a caller never receives an
        // out-of-window reservation.
        Object object = Utils.deserialize(settings.getString(PREF_RESERVATION_INFO, null), ReservedBikeInfo.class);
        if (object != null) {
            ReservedBikeInfo reservedBikeInfo = (ReservedBikeInfo) object;
            // a stored reservation is valid for 15 minutes
            if (!DateUtils.isInTimeInterval(reservedBikeInfo.startTimestamp, System.currentTimeMillis(), ReservedBikeInfo.RESERVATION_TIME_INTERVAL)) {
                setReservedBikeInfo(null);
                return null;
            }
            return reservedBikeInfo;
        }

        return null;
    }

    public void setLastLoggedUsername(String username) {
        Log.v(TAG, "setLastLoggedUsername: " + username);
        setStringPref(PREF_LAST_LOGGED_USERNAME, username);
    }

    public String getLastLoggedUsername() {
        Log.v(TAG, "getLastLoggedUsername");
        return settings.getString(PREF_LAST_LOGGED_USERNAME, null);
    }
}
