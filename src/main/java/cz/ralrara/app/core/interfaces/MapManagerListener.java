/*
 * Callbacks to request trackables and show or hide a marker's top overlay.
 */
package cz.ralrara.app.core.interfaces;

import cz.ralrara.app.api.model.base.BaseMarkerDataObject;

public interface MapManagerListener {
    void requestTrackables();

    void showTopOverlay(BaseMarkerDataObject marker);
    void hideTopOverlay();
}
