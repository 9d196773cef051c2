/*
 * A latitude and longitude pair kept as strings; it is Serializable because PromotionManager reads
 * it back from preferences with getObject.
 */
package com.telnotix.base.model;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 经纬度（字符串）
 */
public class LOCATION implements Serializable {
    private String latitude;
    private String longitude;

    public LOCATION() {
    }

    /** Longitude first. */
    public LOCATION(String longitude, String latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public static LOCATION fromJson(JSONObject json) {
        // Returns null for a null object, unlike PHOTO.fromJson; missing keys give empty strings.
        return json == null ? null : new LOCATION(json.optString("longitude"), json.optString("latitude"));
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
