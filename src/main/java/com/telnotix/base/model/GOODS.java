/*
 * A product entry from the home page sections, parsed by fromJson; missing keys become 0 or an
 * empty string.
 */
package com.telnotix.base.model;

import org.json.JSONObject;

/**
 * 商品
 */
public class GOODS {
    private int id;
    private String name;
    private String price;
    private PHOTO img;

    public static GOODS fromJson(JSONObject json) {
        GOODS goods = new GOODS();
        goods.id = json.optInt("id");
        goods.name = json.optString("name");
        goods.price = json.optString("price");
        // PHOTO.fromJson never returns null, so getImg never returns null for a parsed GOODS.
        goods.img = PHOTO.fromJson(json.optJSONObject("img"));
        return goods;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public PHOTO getImg() {
        return img;
    }
}
