package cz.ralrara.app.core.bus;

/**
 * Has no fields; subscribers react to the event type alone.
 */
public class DataLoadingFinished {
    // hide progress dialog after all required components are loaded
}
