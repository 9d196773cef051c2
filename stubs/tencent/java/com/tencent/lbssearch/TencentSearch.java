/*
 * Stand-in for Tencent's search SDK. It answers from the place data (PlaceData) on the main
 * looper: reverse geocoding gives the adcode of the district that holds the point and, when
 * asked, the places near it, nearest first; a keyword search gives the places of a city whose
 * name or address holds the keyword; a walking route runs from the start along the start's
 * latitude to the end's longitude, then to the end, its distance the sum of its legs.
 */
package com.tencent.lbssearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.Location;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.param.WalkingParam;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.lbssearch.object.result.WalkingResultObject;

public class TencentSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public TencentSearch(Context context) {
    }

    public void geo2address(Geo2AddressParam param, final HttpResponseListener listener) {
        final Geo2AddressResultObject reply = new Geo2AddressResultObject();
        Location point = param.location;
        PlaceData.District district = PlaceData.get().districtAt(point.lat, point.lng);
        Geo2AddressResultObject.ReverseAddressResult result = reply.result;
        result.ad_info.adcode = district.adcode;
        if (param.getPoi) {
            for (PlaceData.Place place : PlaceData.get().placesNear(point.lat, point.lng)) {
                Geo2AddressResultObject.ReverseAddressResult.Poi poi = new Geo2AddressResultObject.ReverseAddressResult.Poi();
                poi.id = place.id;
                poi.title = place.title;
                poi.address = place.address;
                poi.category = place.category;
                poi.location = new Location((float) place.lat, (float) place.lng);
                poi._distance = (float) place.distance;
                result.pois.add(poi);
            }
        }
        answer(listener, reply);
    }

    public void search(SearchParam param, HttpResponseListener listener) {
        SearchResultObject reply = new SearchResultObject();
        for (PlaceData.Place place : PlaceData.get().search(param.keyword, param.city)) {
            SearchResultObject.SearchResultData item = new SearchResultObject.SearchResultData();
            item.title = place.title;
            item.address = place.address;
            item.location = new Location((float) place.lat, (float) place.lng);
            reply.data.add(item);
        }
        answer(listener, reply);
    }

    public void getDirection(WalkingParam param, final HttpResponseListener listener) {
        if (param.from == null || param.to == null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailure(400, "from and to are needed", null);
                }
            });
            return;
        }
        WalkingResultObject reply = new WalkingResultObject();
        WalkingResultObject.Route route = new WalkingResultObject.Route();
        route.polyline.add(param.from);
        route.polyline.add(new Location(param.from.lat, param.to.lng));
        route.polyline.add(param.to);
        for (int i = 1; i < route.polyline.size(); i++) {
            Location a = route.polyline.get(i - 1);
            Location b = route.polyline.get(i);
            route.distance += (float) PlaceData.metres(a.lat, a.lng, b.lat, b.lng);
        }
        reply.result.routes.add(route);
        answer(listener, reply);
    }

    private void answer(final HttpResponseListener listener, final BaseObject reply) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(200, reply);
            }
        });
    }
}
