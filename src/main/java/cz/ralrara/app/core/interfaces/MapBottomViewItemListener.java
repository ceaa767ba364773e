/*
 * Callback receiving a bottom-view action together with the vehicle it concerns.
 */
package cz.ralrara.app.core.interfaces;

import cz.ralrara.app.api.model.bike.VehicleWithDetail;
import cz.ralrara.app.enums.BottomViewAction;

public interface MapBottomViewItemListener {
    void onBottomViewAction(BottomViewAction action, VehicleWithDetail vehicle);
}
