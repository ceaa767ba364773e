/*
 * Keeps one system location listener subscribed to the GPS and network providers while any
 * listener is registered, stores each fix as a MyLocation and passes it to the registered
 * listeners on the main thread. register and refresh restart the provider requests, and unregister
 * stops them once the list is empty. onLocation is the single path by which both live fixes and
 * the providers' cached fixes reach listeners. The stored MyLocation is shared state: while it is
 * null the next fix counts as the first, so MapLocationListeners get onInitLocationChanged before
 * onMyLocationChanged.
 */
package cz.ralrara.app.core.loc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

import cz.ralrara.app.core.Constants;
import cz.ralrara.app.interfaces.MapLocationListener;

/**
 * Follows the device location through Android's LocationManager (GPS and network providers)
 * while at least one listener is registered. Listeners register only with location permission.
 */
public class RalraraLocationManager {
    /**
     * Update thresholds handed to requestLocationUpdates for each provider: 5000 ms between
     * updates and 5 metres of movement.
     */
    private static final long MIN_TIME_MS = 5000;
    private static final float MIN_DISTANCE_M = 5;
    /**
     * Order matters in refresh: GPS is asked first, so when both providers hold a cached fix, the
     * GPS fix becomes the first location and the network one is skipped.
     */
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final Context context;
    private final LocationManager locationManager;
    /**
     * Listeners are called in registration order; a listener added twice stays in twice and gets
     * every callback twice.
     */
    private final List<LocationListener> listeners = new ArrayList<>();
    /**
     * Null until the first fix arrives and never cleared afterwards, so it survives the
     * unregistering of every listener.
     */
    private MyLocation lastKnownMyLocation;

    /**
     * One instance serves both providers, so a single removeUpdates call in refresh or unregister
     * stops every request.
     */
    private final android.location.LocationListener systemListener = new android.location.LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            onLocation(location);
        }

        @Override
        public void onProviderDisabled(String provider) {
            // Reports an error only when both providers are off; losing GPS while the network
            // provider stays on is silent.
            if (!areLocationServicesEnabled(context)) {
                // Iterates a copy so a listener may unregister from inside its callback without
                // breaking the loop.
                for (LocationListener listener : new ArrayList<>(listeners)) {
                    listener.onMyLocationError();
                }
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };

    public RalraraLocationManager(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static boolean areLocationServicesEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public MyLocation getLastKnownMyLocation() {
        return lastKnownMyLocation;
    }

    /** A MapLocationListener gets the first location known to it through onInitLocationChanged. */
    public void register(LocationListener listener) {
        // A stored fix is replayed at once; if there is none yet, refresh below may produce one
        // from a provider's cached fix and deliver onInitLocationChanged through onLocation
        // instead.
        listeners.add(listener);
        if (lastKnownMyLocation != null && listener instanceof MapLocationListener) {
            ((MapLocationListener) listener).onInitLocationChanged(lastKnownMyLocation);
        }
        // Restarts updates on every registration, so with location services off every listener,
        // including earlier ones, gets onMyLocationError again.
        refresh();
    }

    public void unregister(LocationListener listener) {
        // Removes one occurrence and ignores an unknown listener; only an emptied list stops the
        // provider requests.
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            locationManager.removeUpdates(systemListener);
        }
    }

    /**
     * Restarts the updates. With location services off, the listeners get onMyLocationError and
     * the first one that allows it opens the location settings (request code 804).
     */
    @SuppressLint("MissingPermission")
    public void refresh() {
        // Earlier requests are cleared first so that only the providers enabled now are requested
        // again, and the early returns below leave no updates running.
        locationManager.removeUpdates(systemListener);
        if (!areLocationServicesEnabled(context)) {
            for (LocationListener listener : new ArrayList<>(listeners)) {
                listener.onMyLocationError();
            }
            for (LocationListener listener : listeners) {
                // Only the first listener in registration order that wants the dialog and has an
                // activity opens the settings screen; break keeps it to one screen.
                if (listener.showLocationEnableDialog() && listener.getActivity() != null) {
                    listener.getActivity().startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), Constants.REQUEST_CODE_CHECK_SETTINGS);
                    break;
                }
            }
            return;
        }
        // Services are on but nobody is listening, so the requests stay removed.
        if (listeners.isEmpty()) {
            return;
        }
        // Example: both providers are on, no MyLocation is stored, GPS has no cached fix and
        // network has one. The GPS pass only requests updates, then the network pass feeds its fix
        // to onLocation, which sets lastKnownMyLocation.
        for (String provider : PROVIDERS) {
            if (locationManager.isProviderEnabled(provider)) {
                locationManager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, systemListener, Looper.getMainLooper());
                Location last = locationManager.getLastKnownLocation(provider);
                if (lastKnownMyLocation == null && last != null) {
                    onLocation(last);
                }
            }
        }
    }

    private void onLocation(Location location) {
        // Must be read before the field is overwritten; it lets only the very first fix since
        // construction trigger onInitLocationChanged.
        boolean first = lastKnownMyLocation == null;
        // A new MyLocation is made for each fix, so a listener holding an earlier one does not see
        // it change.
        lastKnownMyLocation = new MyLocation(location.getAccuracy(), location.getLatitude(), location.getLongitude());
        for (LocationListener listener : new ArrayList<>(listeners)) {
            if (first && listener instanceof MapLocationListener) {
                ((MapLocationListener) listener).onInitLocationChanged(lastKnownMyLocation);
            }
            listener.onMyLocationChanged(lastKnownMyLocation);
        }
    }
}
