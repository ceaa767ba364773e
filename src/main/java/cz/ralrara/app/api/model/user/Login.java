/*
 * Adds home-region centre coordinates and a beacon-tracking flag, false by default, to BaseLogin.
 */
package cz.ralrara.app.api.model.user;

import cz.ralrara.app.api.model.user.base.BaseLogin;

public class Login extends BaseLogin {

    public double homeRegionCenterLat;
    public double homeRegionCenterLng;
    public boolean allowBeaconTracking = false;
}
