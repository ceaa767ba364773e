package cz.ralrara.app.core.bus.dataFailed;

/**
 * Has no payload; it reports only that the upload failed.
 */
public class UploadLocationHistoryFailedEvent {
    // Upload location history failed.
}
