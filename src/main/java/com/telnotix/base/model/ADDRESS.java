/*
 * One address record, built from the server's JSON by fromJson and otherwise changed through
 * setters. It is Serializable, so LOCATION, the only field of a custom type, must stay
 * Serializable too.
 */
package com.telnotix.base.model;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 收货地址（或定位得到的地点）
 */
public class ADDRESS implements Serializable {
    private int id;
    private String address_name;
    private String address;
    private int default_address;
    /**
     * Not read from JSON; it starts false and changes only through setSelected.
     */
    private boolean selected;
    private LOCATION location;
    private String province_name;
    private String city_id;
    private String city_name;
    private String district_name;
    /**
     * region_id and region_name are not filled by fromJson either; only their setters set them,
     * and they have no getters here.
     */
    private String region_id;
    private String region_name;

    /**
     * Missing keys give 0 for numbers and an empty string for texts, and a missing location object
     * gives a null LOCATION. An ADDRESS built here has selected false and null region_id and
     * region_name.
     */
    public static ADDRESS fromJson(JSONObject json) {
        ADDRESS address = new ADDRESS();
        address.id = json.optInt("id");
        address.address_name = json.optString("address_name");
        address.address = json.optString("address");
        address.default_address = json.optInt("default_address");
        address.location = LOCATION.fromJson(json.optJSONObject("location"));
        address.province_name = json.optString("province_name");
        address.city_id = json.optString("city_id");
        address.city_name = json.optString("city_name");
        address.district_name = json.optString("district_name");
        return address;
    }

    public int getId() {
        return id;
    }

    public String getAddress_name() {
        return address_name;
    }

    public void setAddress_name(String address_name) {
        this.address_name = address_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getDefault_address() {
        return default_address;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * May be null, see fromJson, so callers check it before reading coordinates.
     */
    public LOCATION getLocation() {
        return location;
    }

    public void setLocation(LOCATION location) {
        this.location = location;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }
}
