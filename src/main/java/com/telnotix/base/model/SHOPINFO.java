/*
 * An info entry whose only parsed field is title; a missing title reads as an empty string.
 */
package com.telnotix.base.model;

import org.json.JSONObject;

/**
 * 商城信息条目（关于我们等）
 */
public class SHOPINFO {
    private String title;

    public static SHOPINFO fromJson(JSONObject json) {
        SHOPINFO info = new SHOPINFO();
        info.title = json.optString("title");
        return info;
    }

    public String getTitle() {
        return title;
    }
}
