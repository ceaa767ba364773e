/*
 * Runs a runnable on the main thread straight away and then every interval, 2000 ms unless another
 * is given, until stopUpdates removes the pending repost.
 */
package cz.ralrara.app.utils;

import android.os.Handler;
import android.os.Looper;

public class RepeatingTask
{
    private Handler mHandler;
    private int mUpdateInterval = 2000;
    private Runnable mStatusChecker;

    public RepeatingTask(final Runnable uiUpdater){
        mHandler = new Handler(Looper.getMainLooper());
        mStatusChecker = new Runnable() {
            @Override
            public void run() {
                uiUpdater.run();
                // The runnable is reposted only after the run finishes, so the interval counts
                // from the end of each run and a slow runnable stretches the period.
                mHandler.postDelayed(this, mUpdateInterval);
            }
        };
    }

    public RepeatingTask(final Runnable uiUpdater, int updateInterval){
        this(uiUpdater);
        mUpdateInterval = updateInterval;
    }

    public synchronized void startUpdates(){
        mStatusChecker.run();
    }

    public synchronized void stopUpdates() {
        mHandler.removeCallbacks(mStatusChecker);
    }
}
