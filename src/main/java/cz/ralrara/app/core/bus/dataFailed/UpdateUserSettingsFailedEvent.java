package cz.ralrara.app.core.bus.dataFailed;

/**
 * Has no payload; it reports only that the update failed.
 */
public class UpdateUserSettingsFailedEvent {
    // Update user settings is failed
}
