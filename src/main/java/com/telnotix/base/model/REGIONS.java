/*
 * One open region from "shop/config", parsed by RegionLoader; a missing id reads as 0. choose is
 * not in the JSON: it starts false and changes only through setChoose.
 */
package com.telnotix.base.model;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 商城开通的地区（城市列表中的一项）
 */
public class REGIONS implements Serializable {
    private int id;
    private String name;
    private boolean choose;

    public static REGIONS fromJson(JSONObject json) {
        REGIONS region = new REGIONS();
        region.id = json.optInt("id");
        region.name = json.optString("name");
        return region;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
