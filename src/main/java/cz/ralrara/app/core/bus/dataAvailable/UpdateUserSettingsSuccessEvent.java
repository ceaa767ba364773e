package cz.ralrara.app.core.bus.dataAvailable;

/**
 * Has no payload; it reports only a successful settings update.
 */
public class UpdateUserSettingsSuccessEvent {
    // Update user settings is successful
}
