/* Stand-in for Tencent's search SDK: a walking-route request between two points. */
package com.tencent.lbssearch.object.param;

import com.tencent.lbssearch.object.Location;

public class WalkingParam {
    public Location from;
    public Location to;

    public WalkingParam from(Location from) {
        this.from = from;
        return this;
    }

    public WalkingParam to(Location to) {
        this.to = to;
        return this;
    }
}
