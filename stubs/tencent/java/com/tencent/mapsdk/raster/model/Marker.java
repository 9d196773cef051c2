/* Stand-in for Tencent's raster map SDK: a marker on the map (state only, nothing is drawn). */
package com.tencent.mapsdk.raster.model;

import java.util.List;

public class Marker {
    private LatLng position;
    private final BitmapDescriptor icon;
    private final List<Marker> map;

    public Marker(MarkerOptions options, List<Marker> map) {
        position = options.position;
        icon = options.icon;
        this.map = map;
    }

    /** Takes the marker off its map. */
    public void remove() {
        map.remove(this);
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setRotation(float rotation) {
    }
}
