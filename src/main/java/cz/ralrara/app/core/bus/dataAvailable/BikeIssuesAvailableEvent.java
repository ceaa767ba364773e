package cz.ralrara.app.core.bus.dataAvailable;

/**
 * Has no payload; only the event type reports success.
 */
public class BikeIssuesAvailableEvent {
    // Bike report has been successfully sent
}
