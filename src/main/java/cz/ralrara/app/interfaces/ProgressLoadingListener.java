package cz.ralrara.app.interfaces;

/**
 * Progress bar loading listener
 */

public interface ProgressLoadingListener {
    /**
     * Asks the implementer to re-check whether the progress dialog should show.
     */
    void checkProgressDialog();
}
