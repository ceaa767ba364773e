package cz.ralrara.app.core.bus.dataFailed;

/**
 * Has no payload; subscribers decide the reaction themselves.
 */
public class LoginFailedEvent {
    // Not available user name and password combination or current credentials was expired
    // Reaction action is requested - e.g. delete info about logged in user
}
