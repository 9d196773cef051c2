/* Stand-in for Tencent's search SDK: a reverse-geocoding reply. */
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.object.Location;

import java.util.ArrayList;
import java.util.List;

public class Geo2AddressResultObject extends BaseObject {
    public ReverseAddressResult result = new ReverseAddressResult();

    public static class ReverseAddressResult {
        public AdInfo ad_info = new AdInfo();
        public List<Poi> pois = new ArrayList<>();

        public static class AdInfo {
            public String adcode;
        }

        public static class Poi {
            public String id;
            public String title;
            public String address;
            public String category;
            public Location location;
            public float _distance;
        }
    }
}
