package cz.ralrara.app.core.bus.dataAvailable;

/**
 * Has no payload; the new code is read from elsewhere.
 */
public class NearestBikeCodeChangedEvent {
    // Informs the available bike code for opening
}
