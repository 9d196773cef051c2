/* Stand-in for Tencent's location SDK: one fix of the simulated device. */
package com.tencent.map.geolocation;

import java.util.List;

public interface TencentLocation {
    int ERROR_OK = 0;

    double getLatitude();

    double getLongitude();

    String getProvince();

    String getCity();

    float getAccuracy();

    float getBearing();

    List<TencentPoi> getPoiList();
}
