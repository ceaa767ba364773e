package cz.ralrara.app.core.bus.dataFailed;

/**
 * Has no payload; it reports only that sending failed.
 */
public class BikeIssueFailedEvent {
    // Bike report has not been successfully sent
}
