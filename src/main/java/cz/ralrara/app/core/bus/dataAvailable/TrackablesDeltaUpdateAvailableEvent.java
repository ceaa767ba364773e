package cz.ralrara.app.core.bus.dataAvailable;

/**
 * Has no payload; existing list references stay valid after this update.
 */
public class TrackablesDeltaUpdateAvailableEvent {
    // Only delta update in memory performed. List of trackables was not changed.
}
