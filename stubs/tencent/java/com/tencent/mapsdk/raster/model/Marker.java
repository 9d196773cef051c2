/* Stand-in for Tencent's raster map SDK: a marker on the map (state only, nothing is drawn). */
package com.tencent.mapsdk.raster.model;

public class Marker {
    private LatLng position;
    private final BitmapDescriptor icon;

    public Marker(MarkerOptions options) {
        position = options.position;
        icon = options.icon;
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
