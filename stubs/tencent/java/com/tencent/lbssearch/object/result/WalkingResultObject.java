/* Stand-in for Tencent's search SDK: a walking-route reply. */
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.object.Location;

import java.util.ArrayList;
import java.util.List;

public class WalkingResultObject extends BaseObject {
    public WalkingResult result = new WalkingResult();

    public static class WalkingResult {
        public List<Route> routes = new ArrayList<>();
    }

    public static class Route {
        /** Metres along the polyline. */
        public float distance;
        public List<Location> polyline = new ArrayList<>();
    }
}
