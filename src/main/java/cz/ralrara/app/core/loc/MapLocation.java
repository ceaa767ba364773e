package cz.ralrara.app.core.loc;

/**
 * The map camera: its centre and zoom.
 */
public class MapLocation {
    public Float zoom;
    public Double lat;
    public Double lng;

    public MapLocation(float zoom, double lat, double lng) {
        this.zoom = zoom;
        this.lat = lat;
        this.lng = lng;
    }
}
