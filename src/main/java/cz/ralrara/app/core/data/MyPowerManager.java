/*
 * Reference-counts one partial wake lock, which keeps the CPU running while the screen may turn
 * off. The lock is created on the first acquire and then reused. The system lock is taken only
 * when the count rises from zero and released only when a release brings it from one to zero, so
 * each acquire needs one matching release.
 */
package cz.ralrara.app.core.data;

import android.content.Context;
import android.os.PowerManager;
import android.util.Log;

import cz.ralrara.app.core.BaseApplication;

public class MyPowerManager {

    private volatile PowerManager.WakeLock mPartialWakeLock = null;
    private volatile int mPartialWakeLockCount = 0;
    private BaseApplication app;

    public MyPowerManager(BaseApplication app) {
        this.app = app;
    }

    public void acquirePartialWakeLock() {
        if (mPartialWakeLock == null){
            mPartialWakeLock = ((PowerManager) app.getSystemService(Context.POWER_SERVICE)).
                    newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,   // will keep CPU going but not the screen
                            "BaseApplication.PARTIAL");       // tag (can be anything, see android.os.PowerManager.WakeLock)
            Log.i("MyPowerManager", "creating partial wakelock");
        }
        Log.i("MyPowerManager", "acquiring partial wakelock");

        // Nested acquires only raise the count. For example, two acquires then one release leave
        // the lock held with a count of 1.
        if (mPartialWakeLockCount == 0)
            mPartialWakeLock.acquire();

        mPartialWakeLockCount++;
    }

    /**
     * Ensures the lock is held without adding a second reference: it acquires only at count zero,
     * leaving the count at one.
     */
    public void checkPartialWakeLock() {
        if (mPartialWakeLockCount == 0)
            acquirePartialWakeLock();
    }

    public void releasePartialWakeLock() {
        // A release at count zero is ignored, so the count never goes below zero.
        if (mPartialWakeLockCount > 0) {
            if (mPartialWakeLockCount == 1) {
                Log.i("MyPowerManager", "releasing partial wakelock");
                if (mPartialWakeLock != null && mPartialWakeLock.isHeld())
                    mPartialWakeLock.release();
            }

            mPartialWakeLockCount--;
        }
    }

}
