/*
 * Callback that receives a selected Region.
 */
package cz.ralrara.app.interfaces;

import cz.ralrara.app.api.model.map.Region;

/**
 * Spinner listener interface
 */

public interface SpinnerListener {
    void onRegionSelected(Region region);
}
