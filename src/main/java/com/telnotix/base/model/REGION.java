/*
 * One region level parsed from region replies. RegionLoader keeps these in regionList and stores
 * lists of them with putObject, and the class is Serializable. Missing keys give empty strings and
 * region_type 0.
 */
package com.telnotix.base.model;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 地区详情中的一级：省(1)、市(2)、区(3)
 */
public class REGION implements Serializable {
    private String region_id;
    private String region_name;
    private int region_type;

    public static REGION fromJson(JSONObject json) {
        REGION region = new REGION();
        region.region_id = json.optString("region_id");
        region.region_name = json.optString("region_name");
        region.region_type = json.optInt("region_type");
        return region;
    }

    public String getRegion_id() {
        return region_id;
    }

    public String getRegion_name() {
        return region_name;
    }

    public int getRegion_type() {
        return region_type;
    }
}
