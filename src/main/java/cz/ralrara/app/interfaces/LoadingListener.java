package cz.ralrara.app.interfaces;

/**
 * Loading listener indicator which re-send changing loading state out of presenter.
 */

public interface LoadingListener {
    /**
     * Called with true when loading starts and false when it ends.
     */
    void onLoadingStateChanged(boolean isLoading);
}
