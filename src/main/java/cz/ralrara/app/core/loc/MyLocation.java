/*
 * Holds one device fix (accuracy in metres, latitude, longitude) in boxed fields, and getLatLng
 * turns it into a Maps LatLng for map calls.
 */
package cz.ralrara.app.core.loc;

import com.google.android.gms.maps.model.LatLng;

/**
 * A device location with its accuracy in metres.
 */
public class MyLocation {
    public Float acc;
    public Double lat;
    public Double lng;

    public MyLocation(float acc, double lat, double lng) {
        this.acc = acc;
        this.lat = lat;
        this.lng = lng;
    }

    public LatLng getLatLng() {
        return new LatLng(lat, lng);
    }
}
