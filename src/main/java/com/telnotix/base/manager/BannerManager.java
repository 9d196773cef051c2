package com.telnotix.base.manager;

import android.content.Context;

import com.telnotix.base.network.BaseModel;
import com.telnotix.utils.PreferenceUtils;

import org.json.JSONObject;

/**
 * 首页广告位："home/banner"。The home page shows the banners of "home/data"; no screen here
 * reads this reply.
 */
public class BannerManager extends BaseModel {

    public BannerManager(Context context) {
        super(context);
    }

    public void loadBanner() {
        request("home/banner", params("city_id", PreferenceUtils.getString(context, "location", "city_id")), false);
    }

    @Override
    protected void onData(String api, JSONObject reply) {
    }
}
