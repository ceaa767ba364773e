/*
 * Two plain action constants, show detail and overlay close, carrying no data.
 */
package cz.ralrara.app.enums;

public enum TopViewAction {

    SHOW_DETAIL,
    OVERLAY_CLOSE
}
