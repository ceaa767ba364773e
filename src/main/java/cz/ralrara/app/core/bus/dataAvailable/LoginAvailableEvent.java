package cz.ralrara.app.core.bus.dataAvailable;

/**
 * Has no payload; it reports only that login succeeded.
 */
public class LoginAvailableEvent {
    // Login call finished with successful result
}
