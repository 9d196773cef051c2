/*
 * An image address. fromJson never returns null, and a null object or a missing thumb key yields
 * an empty thumb.
 */
package com.telnotix.base.model;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 图片地址
 */
public class PHOTO implements Serializable {
    private String thumb;

    public static PHOTO fromJson(JSONObject json) {
        PHOTO photo = new PHOTO();
        photo.thumb = json == null ? "" : json.optString("thumb");
        return photo;
    }

    public String getThumb() {
        return thumb;
    }
}
