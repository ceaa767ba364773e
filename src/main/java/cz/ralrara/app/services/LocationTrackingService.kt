/*
 * Runs a sticky service that shows an ongoing notification for a rented vehicle, driven by start
 * and stop intents built by its companion factory methods. Each intent carries a signal string and
 * a vehicle id in extras, and onStartCommand reads them to call either startLogging plus
 * startLocationTracking, or stopLogging. startLogging looks the vehicle up through the
 * application's data manager. It then either posts the rented-vehicle notification as foreground,
 * or posts a bare one and stops itself. onDestroy ends with stopLocationTracking.
 */
package cz.ralrara.app.services

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import cz.ralrara.app.R
import cz.ralrara.app.core.BaseApplication
import cz.ralrara.app.core.Constants
import cz.ralrara.app.utils.NotificationUtils

@SuppressWarnings("MissingPermission")
class LocationTrackingService : Service() {

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
    }

    /**
     * A null intent arrives when the system recreates the sticky service after killing it, so
     * nothing is started then. An intent without the signal, with no id (getIntExtra falls back to
     * -1) or with an unknown signal string also does nothing, and every path returns START_STICKY.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        if (intent == null) {
            return Service.START_STICKY
        }
        if (intent.hasExtra(KEY_SIGNAL)) {
            val vehicleId = intent.getIntExtra(Constants.KEY_EXTRA_INTEGER, -1)
            if (vehicleId != -1) {
                when (intent.getStringExtra(KEY_SIGNAL)) {
                    START_SIGNAL -> {
                        startLogging(vehicleId)
                        startLocationTracking()
                    }

                    STOP_SIGNAL -> {
                        stopLogging(vehicleId)
                    }
                }
            }
        }
        return Service.START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.v(TAG, "onDestroy")
        stopLocationTracking()
        Log.d(TAG, "stopping location tracking service...")
    }

    private fun startLogging(borrowedBikeId: Int) {
        // With no data manager there is nothing to look up, so the service stops itself before it
        // ever calls startForeground.
        val manager = BaseApplication.getInstance().dataManager ?: run {
            stopSelf()
            return
        }

        val rentedVehicle = manager.getRentedVehicle(borrowedBikeId)
        if (rentedVehicle == null || rentedVehicle.loan == null) {
            // Started as a foreground service, it must show a notification even to stop at once.
            NotificationManagerCompat.from(this).createNotificationChannel(NotificationChannelCompat.Builder(TAG, NotificationManagerCompat.IMPORTANCE_LOW).setName(getString(R.string.location_tracking_channel)).build())
            startForeground(1, NotificationCompat.Builder(this, TAG).setSmallIcon(R.drawable.ic_notification).build())
            stopSelf()
            return
        }

        // This uses notification id 1, as the fallback above does, so a later start replaces the
        // earlier foreground notification instead of adding a second one.
        startForeground(1, NotificationUtils.getBikeBorrowedNotification(this, rentedVehicle))
    }

    private fun stopLogging(borrowedBikeId: Int) {

    }

    private fun startLocationTracking() {

    }

    private fun stopLocationTracking() {

    }

    companion object {
        private val TAG = LocationTrackingService::class.java.simpleName
        private const val KEY_SIGNAL = "key_signal"
        private const val LOCATION_INTERVAL = 5000L
        private const val START_SIGNAL = "start_signal"
        private const val STOP_SIGNAL = "stop_signal"

        /**
         * Both factories fill the same two extras that onStartCommand reads, and the intent is
         * explicit because it names this service class.
         */
        fun getStartIntent(context: Context, vehicleId: Int): Intent {
            return getIntent(context).apply {
                putExtra(KEY_SIGNAL, START_SIGNAL)
                putExtra(Constants.KEY_EXTRA_INTEGER, vehicleId)
            }
        }

        fun getStopIntent(context: Context, vehicleId: Int): Intent {
            return getIntent(context).apply {
                putExtra(KEY_SIGNAL, STOP_SIGNAL)
                putExtra(Constants.KEY_EXTRA_INTEGER, vehicleId)
            }
        }

        private fun getIntent(context: Context): Intent {
            return Intent(context, LocationTrackingService::class.java)
        }
    }
}
