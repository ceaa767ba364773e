// Stand-in for Google Play services' map (renderer cannot run here): a polygon on the map; remove() takes it off and repaints.
package com.google.android.gms.maps.model;

import android.view.View;

import java.util.List;

public final class Polygon {
    private final PolygonOptions options;
    private final List<Polygon> owner;
    private final View view;

    public Polygon(PolygonOptions options, List<Polygon> owner, View view) {
        this.options = options;
        this.owner = owner;
        this.view = view;
    }

    public List<LatLng> getPoints() {
        return options.getPoints();
    }

    public float getStrokeWidth() {
        return options.getStrokeWidth();
    }

    public int getFillColor() {
        return options.getFillColor();
    }

    public int getStrokeColor() {
        return options.getStrokeColor();
    }

    public void remove() {
        owner.remove(this);
        view.postInvalidate();
    }
}
