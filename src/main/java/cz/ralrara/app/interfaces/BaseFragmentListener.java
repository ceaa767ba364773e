package cz.ralrara.app.interfaces;

/**
 * Base fragment listener, with methods for callbacks from fragment to activity/master-view
 */

public interface BaseFragmentListener {
    /**
     * Called when the fragment becomes visible again after a back-stack pop.
     */
    void onRestoreFragmentFromBackStack();
}
