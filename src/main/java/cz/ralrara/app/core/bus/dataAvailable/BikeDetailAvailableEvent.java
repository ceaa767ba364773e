package cz.ralrara.app.core.bus.dataAvailable;

/**
 * Has no payload; subscribers read the bike detail elsewhere.
 */
public class BikeDetailAvailableEvent {
    // Bike detail available.
}
