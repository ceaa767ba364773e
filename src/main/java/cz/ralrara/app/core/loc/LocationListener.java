package cz.ralrara.app.core.loc;

import cz.ralrara.app.activity.a_redesign.base.BaseActivity;

/**
 * Receives device locations from RalraraLocationManager.
 */
public interface LocationListener {
    void onMyLocationChanged(MyLocation myLocation);

    /** Called when no location provider is enabled. */
    void onMyLocationError();

    /** The activity that shows the location settings when location services are off. */
    BaseActivity getActivity();

    boolean showLocationEnableDialog();
}
