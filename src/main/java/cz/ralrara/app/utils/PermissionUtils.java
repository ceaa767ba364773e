/*
 * Reports true only when every listed runtime permission is granted to the application. An empty
 * array gives true, and after the first denial the && skips the remaining checks.
 */
package cz.ralrara.app.utils;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import cz.ralrara.app.core.BaseApplication;

public class PermissionUtils {

    public static boolean arePermissionsGranted(String[] permissions) {
        boolean result = true;
        for (String permission: permissions) {
            result = result && (ContextCompat.checkSelfPermission(
                                    BaseApplication.getInstance(), permission) ==
                                        PackageManager.PERMISSION_GRANTED);
        }

        return result;
    }

}
