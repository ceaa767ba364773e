/*
 * Receives batched fused-location results and uploads them, one location list per loan, through
 * the application's data manager. The companion's start launches LocationTrackingService for a
 * vehicle and registers location updates, which the provider sends to this receiver through a
 * broadcast PendingIntent. The companion's stop removes those updates. start and stop both build
 * that PendingIntent with createPendingIntent, so the one stop passes matches the one start
 * registered. onReceive stops without uploading when the intent holds no location result, when the
 * data manager is null or when it returns no rented vehicles.
 */
package cz.ralrara.app.broadcasts

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log

import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task

import cz.ralrara.app.api.model.bike.Loan
import cz.ralrara.app.api.model.location.LoanLocations
import cz.ralrara.app.api.model.location.Location
import cz.ralrara.app.core.BaseApplication
import cz.ralrara.app.services.LocationTrackingService

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

class LocationUpdatesBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        Log.e(TAG, "onReceive")
        if (intent != null) {
            Log.e(TAG, "intent is not null")
            // extractResult returns null for an intent that carries no location result, and
            // processing then ends here.
            val result = LocationResult.extractResult(intent)
            if (result != null) {
                Log.e(TAG, "result is not null")
                val dataManager = BaseApplication.getInstance().dataManager
                if (dataManager != null) {
                    Log.e(TAG, "dataManager is not null")
                    // Vehicles whose loan is null are skipped below, so uploads are keyed only by
                    // loan id.
                    val rentedVehicles = dataManager.getRentedVehicles(false)
                    if (rentedVehicles != null) {
                        Log.e(TAG, "rentedVehicles is not null")
                        Log.e(TAG, "result.locations.size: ${result.locations.size}")
                        Log.e(TAG, "rentedVehicles.size: ${rentedVehicles.size}")
                        val loans = arrayListOf<Loan>()
                        for (vehicle in rentedVehicles) {
                            vehicle.loan?.let {
                                loans.add(it)
                            }
                        }
                        // Every loan gets the whole batch. With two loans and 12 received
                        // locations, this builds two LoanLocations entries of 12 Locations each.
                        var locations = arrayListOf<LoanLocations>()
                        for (loan in loans) {
                            var locs = arrayListOf<Location>()
                            result.locations.forEach {
                                locs.add(Location(it))
                            }
                            locations.add(LoanLocations(loan.id, locs))
                        }
                        Log.e(TAG, "locations.size: ${locations.size}")
                        var disposable: Disposable? = null
                        // The error consumer passed to subscribe is empty, so a failed upload is
                        // only logged by doOnError and this batch is not sent again here.
                        disposable =
                            dataManager.uploadLocationHistoryRx(locations)
                                .doOnError { Log.e(TAG, "uploadLocationHistoryRx.error: ${it.message}") }
                                .doOnSubscribe { Log.e(TAG, "uploadLocationHistoryRx.subscribe") }
                                .doOnTerminate { Log.e(TAG, "uploadLocationHistoryRx.terminate") }
                                .doOnDispose { Log.e(TAG, "uploadLocationHistoryRx.dispose") }
                                .subscribe(Action {
                                    Log.e(TAG, "Uploaded: ${locations.size}")
                                    disposable?.dispose()
                                }, Consumer<Throwable> { })
                    }
                }
            }
        }
    }

    companion object {

        val TAG: String = LocationUpdatesBroadcastReceiver::class.java.simpleName

        private const val ACTION_PROCESS_LOCATIONS = "cz.ralrara" + ".LocationUpdatesBroadcastReceiver.ACTION_PROCESS_LOCATIONS"

        /**
         * Milliseconds. This value is both the normal and the fastest update interval.
         */
        private const val LOCATION_INTERVAL = 5000L

        @SuppressLint("MissingPermission")
        fun start(context: Context, vehicleId: Int): Task<Void> {
            val intent = LocationTrackingService.getStartIntent(context, vehicleId)
            // From Android O an app in the background must start a service with
            // startForegroundService, and that service must then call startForeground soon after.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }

            val locationRequest = LocationRequest().apply {
                interval = LOCATION_INTERVAL
                fastestInterval = LOCATION_INTERVAL
                // 60000 ms lets the provider hold back fixes taken every 5000 ms and deliver them
                // together, roughly 12 per call to onReceive.
                maxWaitTime = LOCATION_INTERVAL * 12
                priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            }

            // vehicleId goes only to the service intent, not into the location request. The
            // returned Task reports whether the provider accepted the request.
            return LocationServices.getFusedLocationProviderClient(context)
                .requestLocationUpdates(locationRequest, createPendingIntent(context))
        }

        fun stop(context: Context) {
            // createPendingIntent rebuilds a PendingIntent with the same component, action and
            // request code 0, so the provider can match it to the registration made in start.
            LocationServices.getFusedLocationProviderClient(context)
                .removeLocationUpdates(createPendingIntent(context))
        }

        private fun createPendingIntent(context: Context): PendingIntent {
            val intent = Intent(context, LocationUpdatesBroadcastReceiver::class.java)
            // Lets the broadcast reach the app even while the app is in the stopped state.
            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
            intent.action = ACTION_PROCESS_LOCATIONS
            // FLAG_MUTABLE lets the location provider add its results to the intent.
            // FLAG_UPDATE_CURRENT reuses an existing matching PendingIntent instead of creating
            // another.
            return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
        }
    }
}
