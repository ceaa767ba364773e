/*
 * Background service that is started through the PendingIntent built by getPendingIntent. On each
 * start it checks connectivity, asks the application's data manager to reload rented vehicles when
 * a network is available, and then stops itself.
 */
package cz.ralrara.app.services;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;

import cz.ralrara.app.core.BaseApplication;

public class BikeNotReturnedService extends Service
{
	public static final String TAG = BikeNotReturnedService.class.getName();

    /**
     * Returns true as soon as any network reported by the ConnectivityManager is connected or
     * connecting. It returns false when none is, which includes an empty array.
     */
    public static boolean isNetworkAvailable(Context context)
    {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] info = connectivity.getAllNetworkInfo();
        for (NetworkInfo networkInfo:info)
        {
            if (networkInfo.isConnectedOrConnecting())
                return true;
        }
        return false;
    }


    public static final String ARG_API_TOKEN = "token";

    /**
     * Request code 0 with the same component gives every call the same PendingIntent identity,
     * because extras do not count for matching. The flags therefore decide whether a new token
     * replaces the stored one.
     */
    public static PendingIntent getPendingIntent(Context context, int flags, String apiToken)
    {
        Intent serviceIntent = new Intent(context, BikeNotReturnedService.class);
        serviceIntent.putExtra(ARG_API_TOKEN, apiToken);
        return PendingIntent.getService(context, 0, serviceIntent, flags);
    }

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
    {
        // Without a network the service stops at once, and START_NOT_STICKY keeps the system from
        // recreating it after it is killed.
        if (!isNetworkAvailable(getApplication()))
        {
			stopSelf();
            return START_NOT_STICKY;
		}
        BaseApplication.getInstance().getDataManager().getRentedVehicles(true);
        stopSelf();
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent)
    {
		return null;
	}

}
