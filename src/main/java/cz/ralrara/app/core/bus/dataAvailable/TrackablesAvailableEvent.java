package cz.ralrara.app.core.bus.dataAvailable;

/**
 * Has no payload; the full trackables list was replaced.
 */
public class TrackablesAvailableEvent {
    // New bikes available.
    // To use cache data after trackables update use TrackablesDeltaUpdateAvailableEvent
}
