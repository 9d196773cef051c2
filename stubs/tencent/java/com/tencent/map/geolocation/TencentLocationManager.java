/*
 * Stand-in for Tencent's location SDK manager. It plays a simulated device: whoever plays the
 * device (a test, the start example) sets its position with setDevicePosition, and each
 * registered listener gets a fix of that position on the main looper at once and then every
 * interval, until removeUpdates. A fix carries the province and city of the district that holds
 * the point (from the place data), an accuracy, the bearing from the previous fix and the places
 * nearby.
 */
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.PlaceData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TencentLocationManager {
    private static final float ACCURACY_METRES = 25;
    private static TencentLocationManager instance;
    private static Double deviceLat, deviceLng;

    private final Context appContext;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<TencentLocationListener, Runnable> updates = new HashMap<>();
    private double lastLat, lastLng;
    private boolean hasLast;

    private TencentLocationManager(Context appContext) {
        this.appContext = appContext;
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.appContext != app) {
            instance = new TencentLocationManager(app);
        }
        return instance;
    }

    /** Moves the simulated device; the next fix of every listener reports the new position. */
    public static void setDevicePosition(double latitude, double longitude) {
        deviceLat = latitude;
        deviceLng = longitude;
    }

    public int requestLocationUpdates(final TencentLocationRequest request, final TencentLocationListener listener) {
        if (updates.containsKey(listener)) {
            return 0;
        }
        Runnable tick = new Runnable() {
            @Override
            public void run() {
                if (updates.get(listener) != this) {
                    return;
                }
                if (deviceLat != null) {
                    listener.onLocationChanged(fix(deviceLat, deviceLng), TencentLocation.ERROR_OK, "OK");
                }
                handler.postDelayed(this, request.getInterval());
            }
        };
        updates.put(listener, tick);
        handler.post(tick);
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        Runnable tick = updates.remove(listener);
        if (tick != null) {
            handler.removeCallbacks(tick);
        }
    }

    private TencentLocation fix(final double lat, final double lng) {
        final PlaceData.District district = PlaceData.get().districtAt(lat, lng);
        final float bearing = hasLast && (lat != lastLat || lng != lastLng) ? bearing(lastLat, lastLng, lat, lng) : 0;
        lastLat = lat;
        lastLng = lng;
        hasLast = true;
        final List<TencentPoi> pois = new ArrayList<>();
        for (final PlaceData.Place place : PlaceData.get().placesNear(lat, lng)) {
            pois.add(new TencentPoi() {
                public String getName() { return place.title; }
                public String getAddress() { return place.address; }
                public String getCatalog() { return place.category; }
                public double getDistance() { return place.distance; }
                public String getDirection() { return null; }
                public double getLatitude() { return place.lat; }
                public double getLongitude() { return place.lng; }
                public String getUid() { return place.id; }
            });
        }
        return new TencentLocation() {
            public double getLatitude() { return lat; }
            public double getLongitude() { return lng; }
            public String getProvince() { return district.province; }
            public String getCity() { return district.city; }
            public float getAccuracy() { return ACCURACY_METRES; }
            public float getBearing() { return bearing; }
            public List<TencentPoi> getPoiList() { return pois; }
        };
    }

    private static float bearing(double lat1, double lng1, double lat2, double lng2) {
        double y = Math.sin(Math.toRadians(lng2 - lng1)) * Math.cos(Math.toRadians(lat2));
        double x = Math.cos(Math.toRadians(lat1)) * Math.sin(Math.toRadians(lat2))
                - Math.sin(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.cos(Math.toRadians(lng2 - lng1));
        return (float) ((Math.toDegrees(Math.atan2(y, x)) + 360) % 360);
    }
}
