package cz.ralrara.app.core;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.internal.bind.util.ISO8601Utils;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import cz.ralrara.app.BuildConfig;
import cz.ralrara.app.R;
import cz.ralrara.app.activity.a_redesign.RegistrationActivity;
import cz.ralrara.app.api.ApiService;
import cz.ralrara.app.core.a_redesign.data.DeeplinkEvent;
import cz.ralrara.app.core.ble.BluetoothManager;
import cz.ralrara.app.core.bus.IncompatibleApiEvent;
import cz.ralrara.app.core.data.DataManager;
import cz.ralrara.app.core.data.PreferencesManager;
import cz.ralrara.app.core.loc.RalraraLocationManager;
import cz.ralrara.app.utils.PermissionUtils;
import cz.ralrara.config.HttpClientConfig;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseApplication extends Application {
    private static final String TAG = BaseApplication.class.getSimpleName();

    public static final String[] PERMISSIONS_LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final String[] PERMISSIONS_CAMERA = {Manifest.permission.CAMERA};
    public static final String[] PERMISSIONS_HELPCRUNCH = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    private static BaseApplication sInstance;
    private static Gson sGson;

    public boolean showLocationEnableDialog = true;

    private DataManager dataManager;
    private RalraraLocationManager locationManager;
    private BluetoothManager bleManager;
    private Retrofit retrofit;
    private ApiService apiService;
    private DeeplinkEvent pendingDeeplinkEvent;

    /** Posts from any thread; subscribers are called on the main thread. */
    private final Bus bus = new Bus(ThreadEnforcer.ANY) {
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        @Override
        public void post(Object event) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                super.post(event);
            } else {
                mainHandler.post(() -> super.post(event));
            }
        }
    };

    public static BaseApplication getInstance() {
        return sInstance;
    }

    public static synchronized Gson getGson() {
        if (sGson == null) {
            sGson = new GsonBuilder().registerTypeHierarchyAdapter(Date.class, new DateDeserializer()).create();
        }
        return sGson;
    }

    /** Dates as ISO 8601 text, written with milliseconds and time zone. */
    public static class DateDeserializer implements JsonSerializer<Date>, JsonDeserializer<Date> {
        @Override
        public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(ISO8601Utils.format(src, true));
        }

        @Override
        public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            try {
                return ISO8601Utils.parse(json.getAsString(), new ParsePosition(0));
            } catch (ParseException e) {
                throw new JsonParseException(e);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        dataManager = new DataManager(this);
        locationManager = new RalraraLocationManager(this);
        bleManager = new BluetoothManager(this);
        FacebookSdk.sdkInitialize(this);
    }

    public synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            OkHttpClient client = HttpClientConfig.applyClientConfig(new OkHttpClient.Builder())
                    .addInterceptor(chain -> {
                        Request.Builder request = chain.request().newBuilder();
                        for (Map.Entry<String, String> header : getHeaders().entrySet()) {
                            request.header(header.getKey(), header.getValue());
                        }
                        return chain.proceed(request.build());
                    })
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("ralrara.api.url", getString(R.string.api_base_url)))
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                    .addConverterFactory(GsonConverterFactory.create(getGson()))
                    .build();
        }
        return retrofit;
    }

    public synchronized ApiService getApiService() {
        if (apiService == null) {
            apiService = getRetrofit().create(ApiService.class);
        }
        return apiService;
    }

    /** Headers sent with every API request and web view; the api key is added per call. */
    public HashMap<String, String> getHeaders() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        String language = getPreferencesManager().getLanguage();
        HashMap<String, String> headers = new HashMap<>();
        headers.put(Constants.HEADER_KEY_API_VERSION, Constants.API_VERSION);
        headers.put(Constants.HEADER_KEY_ACCEPT_LANGUAGE, language);
        headers.put(Constants.HEADER_KEY_CLIENT_OS, "android");
        headers.put(Constants.HEADER_KEY_CLIENT, BuildConfig.APPLICATION_ID);
        headers.put(Constants.HEADER_KEY_DEVICE_NAME, Build.MANUFACTURER + " " + Build.MODEL);
        headers.put(Constants.HEADER_KEY_BLE_CAPABLE, getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE) ? "1" : "0");
        headers.put("User-Agent", String.format(Constants.HEADER_VALUE_USER_AGENT, BuildConfig.VERSION_NAME, Build.MODEL,
                Build.VERSION.RELEASE, language, metrics.widthPixels, metrics.heightPixels, metrics.densityDpi));
        return headers;
    }

    public Bus getBus() {
        return bus;
    }

    public DataManager getDataManager() {
        return dataManager;
    }

    public void resetDataManager() {
        dataManager = new DataManager(this);
    }

    public PreferencesManager getPreferencesManager() {
        return PreferencesManager.getInstance();
    }

    public RalraraLocationManager getLocationManager() {
        return locationManager;
    }

    public boolean isMyLocationManagerOperational() {
        return locationManager != null && PermissionUtils.arePermissionsGranted(PERMISSIONS_LOCATION);
    }

    public BluetoothManager getBleManager() {
        return bleManager;
    }

    /** Tells the server, forgets the login and opens registration on a cleared task. The pending deep link stays. */
    public void performLogout() {
        getApiService().logout(getPreferencesManager().getToken()).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                Log.w(TAG, "logout request failed", t);
            }
        });
        clearLoginData();
    }

    /** Clears the stored token and cached account and opens registration on a cleared task. */
    public void clearLoginData() {
        getPreferencesManager().setToken("");
        getPreferencesManager().setAccount(null);
        resetDataManager();
        Intent intent = new Intent(this, RegistrationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public void onIncompatibleAppVersion() {
        bus.post(new IncompatibleApiEvent());
    }

    public void logScreen(Activity activity, String screenName) {
        Log.i(TAG, "screen " + screenName + (activity != null ? " in " + activity.getClass().getSimpleName() : ""));
    }

    public DeeplinkEvent getPendingDeeplinkEvent() {
        return pendingDeeplinkEvent;
    }

    public void setPendingDeeplinkEvent(DeeplinkEvent event) {
        pendingDeeplinkEvent = event;
    }

    public void releasePendingDeeplinkEvent() {
        pendingDeeplinkEvent = null;
    }
}
