/*
 * A seller entry parsed from the home data and from the seller list; missing keys give 0 or an
 * empty string.
 */
package com.telnotix.base.model;

import org.json.JSONObject;

/**
 * 商家
 */
public class SELLER {
    private int id;
    private String name;
    private String address;
    private PHOTO logo;

    public static SELLER fromJson(JSONObject json) {
        SELLER seller = new SELLER();
        seller.id = json.optInt("id");
        seller.name = json.optString("name");
        seller.address = json.optString("address");
        // logo is never null, since PHOTO.fromJson always returns an object.
        seller.logo = PHOTO.fromJson(json.optJSONObject("logo"));
        return seller;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public PHOTO getLogo() {
        return logo;
    }
}
