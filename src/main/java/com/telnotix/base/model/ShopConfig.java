/*
 * Shop settings from the "shop/config" reply, which RegionLoader parses and stores in TelnoTixApp.
 * Missing keys give empty strings and skSearchHidden 0; that int is passed on as sent, with no
 * mapping to a boolean.
 */
package com.telnotix.base.model;

import org.json.JSONObject;

/**
 * 商城配置
 */
public class ShopConfig {
    private String servicePhone;
    private String siteUrl;
    private int skSearchHidden;

    public static ShopConfig fromJson(JSONObject json) {
        ShopConfig config = new ShopConfig();
        config.servicePhone = json.optString("service_phone");
        config.siteUrl = json.optString("site_url");
        config.skSearchHidden = json.optInt("sk_search_hidden");
        return config;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public int getSkSearchHidden() {
        return skSearchHidden;
    }
}
