package cz.ralrara.app.core.bus.dataAvailable;

/**
 * Has no payload; the POIs are read from elsewhere.
 */
public class PoisAvailableEvent {
    // POIs available.
}
