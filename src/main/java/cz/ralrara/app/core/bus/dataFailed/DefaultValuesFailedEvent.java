package cz.ralrara.app.core.bus.dataFailed;

/**
 * Has no payload; it reports only that loading defaults failed.
 */
public class DefaultValuesFailedEvent {
    // Default values failed.
}
