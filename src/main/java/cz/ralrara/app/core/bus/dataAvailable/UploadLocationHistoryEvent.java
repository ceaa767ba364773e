package cz.ralrara.app.core.bus.dataAvailable;

/**
 * Has no payload; the location history is read from elsewhere.
 */
public class UploadLocationHistoryEvent {
    // Upload location history.
}
