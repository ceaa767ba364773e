package cz.ralrara.app.core;

import android.util.Log;

import cz.ralrara.app.BuildConfig;
import cz.ralrara.app.core.data.PreferencesManager;

/**
 * Notices the first start after an install or upgrade by comparing the stored build number with
 * this build's.
 */
public class VersionManager {
    private static final String TAG = VersionManager.class.getSimpleName();

    public void checkForUpgradeChanges() {
        PreferencesManager preferences = BaseApplication.getInstance().getPreferencesManager();
        int lastBuildNumber = preferences.getLastBuildNumber();
        if (lastBuildNumber < BuildConfig.VERSION_CODE) {
            Log.i(TAG, "build " + lastBuildNumber + " -> " + BuildConfig.VERSION_CODE);
            preferences.setLastBuildNumber(BuildConfig.VERSION_CODE);
        }
    }
}
