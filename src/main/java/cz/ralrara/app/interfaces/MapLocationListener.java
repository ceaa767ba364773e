package cz.ralrara.app.interfaces;

import cz.ralrara.app.core.loc.LocationListener;
import cz.ralrara.app.core.loc.MyLocation;

/**
 * GPS location listener with added inItLocation callback
 */

public interface MapLocationListener extends LocationListener {
    /**
     * Delivers the initial location alongside the regular location callbacks.
     */
    void onInitLocationChanged(MyLocation myLocation);
}
