package cz.ralrara.app.interfaces;

/**
 * Interfaces which listening to location providers changes (gps, network)
 * contain changeProvider boolean which provide current provider state.
 */

public interface LocationProviderListener {
    /**
     * Called on every provider change. The flag holds the resulting state.
     */
    void onStateChanged(boolean changeProvider);
}
