/*
 * Callbacks through which an activity's result, permission-result and new-intent events can be
 * passed on to another object.
 */
package cz.ralrara.app.interfaces;

import android.content.Intent;

import cz.ralrara.app.core.bus.PermissionsResultEvent;

public interface ActivityEventsListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void onRequestPermissionsResult(PermissionsResultEvent permissionsResultEvent);
    void onNewIntent(Intent intent);
}
