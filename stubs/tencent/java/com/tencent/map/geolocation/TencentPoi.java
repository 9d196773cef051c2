/* Stand-in for Tencent's location SDK: a place near a fix. */
package com.tencent.map.geolocation;

public interface TencentPoi {
    String getName();

    String getAddress();

    String getCatalog();

    double getDistance();

    String getDirection();

    double getLatitude();

    double getLongitude();

    String getUid();
}
