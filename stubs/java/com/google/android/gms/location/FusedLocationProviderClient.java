// Stand-in for Play services' fused location provider (needs Google Play services): hands the
// request on to Android's LocationManager and sends the fixes to the PendingIntent as a
// LocationResult extra, batched for up to maxWaitTime when that is longer than the interval.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {

    private static final Map<PendingIntent, Batch> REQUESTS = new HashMap<>();

    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, PendingIntent callbackIntent) {
        removeLocationUpdates(callbackIntent);
        Batch batch = new Batch(callbackIntent, request.getMaxWaitTime() > request.getInterval() ? request.getMaxWaitTime() : 0);
        // Only two sources are used: high accuracy maps to GPS and any other priority to the
        // network provider, whereas the real client fuses sources itself; the fastest interval is
        // never read here.
        String provider = request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        try {
            locationManager().requestLocationUpdates(provider, request.getInterval(), 0f, batch, Looper.getMainLooper());
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
        REQUESTS.put(callbackIntent, batch);
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(PendingIntent callbackIntent) {
        Batch batch = REQUESTS.remove(callbackIntent);
        if (batch != null) {
            locationManager().removeUpdates(batch);
            batch.handler.removeCallbacks(batch);
        }
        return Tasks.forResult(null);
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private final class Batch implements LocationListener, Runnable {
        final PendingIntent target;
        final long maxWaitTime;
        final Handler handler = new Handler(Looper.getMainLooper());
        final ArrayList<Location> fixes = new ArrayList<>();

        Batch(PendingIntent target, long maxWaitTime) {
            this.target = target;
            this.maxWaitTime = maxWaitTime;
        }

        @Override
        public void onLocationChanged(Location location) {
            fixes.add(location);
            if (maxWaitTime == 0) {
                run();
            } else if (fixes.size() == 1) {
                handler.postDelayed(this, maxWaitTime);
            }
        }

        // Sends the batch.
        @Override
        public void run() {
            Intent result = new Intent().putExtra(LocationResult.EXTRA_LOCATION_RESULT, LocationResult.create(new ArrayList<>(fixes)));
            fixes.clear();
            try {
                target.send(context, 0, result);
            } catch (PendingIntent.CanceledException e) {
                removeLocationUpdates(target);
            }
        }
    }
}
