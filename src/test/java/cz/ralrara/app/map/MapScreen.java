/*
 * Shared helpers for the map tests. The static helpers add a user to the backend's store, set the
 * device's fix and permission, look up vehicles and search view trees for shown text. An instance
 * wraps its own AppRunner and, after start, holds the main activity, its controller and the
 * GoogleMap it renders. Instance calls such as marker, view and text work only after start has set
 * those fields.
 */
package cz.ralrara.app.map;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;

import cz.ralrara.app.AppRunner;
import cz.ralrara.app.R;
import cz.ralrara.stub.Store;

import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The main map screen from the app's start, logged in as a user of the test's own. */
public class MapScreen {
    /**
     * Source of user ids, shared across the process: the first user gets 501 and each later one a
     * new id, so the login and phone built from it differ for every user.
     */
    private static final AtomicInteger IDS = new AtomicInteger(500);
    public final AppRunner app = new AppRunner();
    public Activity main;
    public ActivityController<? extends Activity> mainController;
    public GoogleMap map;

    /** A new ready account (name, verified phone, card) in the backend stand-in. */
    public static Store.User user(String name) {
        Store store = AppRunner.backend().store;
        Store.User u = new Store.User();
        u.id = IDS.incrementAndGet();
        u.email = name + u.id + "@example.com";
        u.password = "secret" + u.id;
        u.name = name;
        u.phone = "+420601000" + u.id;
        u.phoneVerified = true;
        u.cardNumber = "**** **** **** 4242";
        u.cardExpiration = "09/28";
        // The user is added under the store's lock, the lock other readers and writers of the
        // store hold.
        synchronized (store) {
            store.users.add(u);
        }
        return u;
    }

    /** The device's last fix (GPS on); with grant, the app may read it. */
    public static void location(double lat, double lng, boolean grant) {
        // An 8 m GPS fix stamped with the current wall-clock time, handed to the application's
        // LocationManager.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(8);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager()).simulateLocation(fix);
        if (grant) grantLocation();
    }

    public static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    public MapScreen start(Store.User u) {
        AppRunner.login(u.email, u.password);
        app.launch();
        // Polls at most 40 times at 500 ms each, so up to 20 s, until the activity on top contains
        // view_map.
        for (int i = 0; i < 40 && (app.current == null || app.current.findViewById(R.id.view_map) == null); i++) app.settle(500);
        main = app.current;
        mainController = app.controller;
        ((MapView) main.findViewById(R.id.view_map)).getMapAsync(m -> map = m);
        app.settle(4000);
        return this;
    }

    public Marker marker(double lat, double lng) {
        // Returns the first marker within 1e-7 degrees on both coordinates, or null if none is
        // that close.
        for (Marker m : map.getMarkers()) {
            if (Math.abs(m.getPosition().latitude - lat) < 1e-7 && Math.abs(m.getPosition().longitude - lng) < 1e-7) return m;
        }
        return null;
    }

    public Marker marker(Store.Vehicle v) {
        return marker(v.lat, v.lng);
    }

    public static Store.Vehicle vehicle(int id) {
        for (Store.Vehicle v : AppRunner.backend().store.vehicles) if (v.id == id) return v;
        return null;
    }

    public <T extends View> T view(int id) {
        return main.findViewById(id);
    }

    public String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Whether a shown TextView under root reads text. */
    public static boolean shows(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    public static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /** The dialog in front, if it shows text. */
    public static Dialog dialogShowing(String text) {
        // Only the most recently created dialog is checked, so an older one still open is not
        // seen.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && shows(d.getWindow().getDecorView(), text) ? d : null;
    }

    /** Taps the shown view under root that reads text. */
    public static boolean tap(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) return root.performClick();
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (tap(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
