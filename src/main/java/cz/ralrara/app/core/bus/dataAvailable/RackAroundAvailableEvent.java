package cz.ralrara.app.core.bus.dataAvailable;

/**
 * Has no payload; the racks are read from elsewhere.
 */
public class RackAroundAvailableEvent {
    // Racks around available
}
