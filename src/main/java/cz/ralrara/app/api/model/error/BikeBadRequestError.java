package cz.ralrara.app.api.model.error;

/**
 * Represents errors from bike requests (http error 400)
 */
public class BikeBadRequestError extends BaseError {

    public int denyReasonId;

    @Override
    public String getMessage() {
        // Always null; this error's outcome is carried by denyReasonId instead.
        return null;
    }
}
