package cz.ralrara.app.core.bus;

/**
 * Has no fields; it marks only the start of loading.
 */
public class DataLoadingStarted {
    // show progress dialog after loading starts
}
