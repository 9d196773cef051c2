/* Stand-in for Tencent's raster map SDK: a line on the map (state only, nothing is drawn). */
package com.tencent.mapsdk.raster.model;

import java.util.List;

public class Polyline {
    private final List<LatLng> points;
    private final List<Polyline> map;

    public Polyline(PolylineOptions options, List<Polyline> map) {
        points = options.points;
        this.map = map;
    }

    /** Takes the line off its map. */
    public void remove() {
        map.remove(this);
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
