/*
 * Single callback that receives a TopViewAction value.
 */
package cz.ralrara.app.interfaces;

import cz.ralrara.app.enums.TopViewAction;

public interface MapTopViewListener {
    void onTopViewAction(TopViewAction topViewAction);
}
