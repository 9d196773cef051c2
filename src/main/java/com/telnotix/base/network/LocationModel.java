/*
 * Reports a province and city via "admin/express/location", so request signs it with the
 * sk_userInfo session; the reply's data is ignored, but listeners still receive its status.
 */
package com.telnotix.base.network;

import android.content.Context;

import org.json.JSONObject;

/**
 * 上报配送员所在的省、市
 */
public class LocationModel extends BaseModel {

    public LocationModel(Context context) {
        super(context);
    }

    public void reportLocation(String province, String city) {
        request("admin/express/location", params("province", province, "city", city), false);
    }

    @Override
    protected void onData(String api, JSONObject reply) {
    }
}
