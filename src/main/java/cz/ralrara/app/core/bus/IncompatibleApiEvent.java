package cz.ralrara.app.core.bus;

/**
 * Has no payload; posting it is the whole signal.
 */
public class IncompatibleApiEvent {
    // Informs user about incompatible api version and prevent application from full usage
}
