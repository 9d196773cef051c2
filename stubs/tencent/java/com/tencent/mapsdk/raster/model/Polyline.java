/* Stand-in for Tencent's raster map SDK: a line on the map (state only, nothing is drawn). */
package com.tencent.mapsdk.raster.model;

import java.util.List;

public class Polyline {
    private final List<LatLng> points;

    public Polyline(PolylineOptions options) {
        points = options.points;
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
