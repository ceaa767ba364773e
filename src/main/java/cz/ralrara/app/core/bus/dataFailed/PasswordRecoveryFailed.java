package cz.ralrara.app.core.bus.dataFailed;

/**
 * Has no payload; it reports only that recovery failed.
 */
public class PasswordRecoveryFailed {
    // Password recovery failed.
}
