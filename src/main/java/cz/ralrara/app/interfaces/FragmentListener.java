package cz.ralrara.app.interfaces;

import cz.ralrara.app.core.a_redesign.config.ToolbarConfig;

/**
 * Base fragment listener, with methods for callbacks from fragment to activity/master-view
 */

public interface FragmentListener extends BaseFragmentListener {
    /**
     * Passes a new toolbar configuration up and reports a boolean result.
     */
    boolean changeToolBarConfig(ToolbarConfig toolbarConfig);
}
