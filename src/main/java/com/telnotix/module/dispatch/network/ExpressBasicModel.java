/*
 * Fetches the courier's order counts from "admin/express/basicinfo" and keeps them in basicInfo.
 * Each reply is parsed into a new BasicInfo object.
 */
package com.telnotix.module.dispatch.network;

import android.content.Context;

import com.telnotix.base.network.BaseModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配送员订单统计：待揽件、配送中
 */
public class ExpressBasicModel extends BaseModel {

    /**
     * Starts as an empty BasicInfo whose counts are 0 until the first reply.
     */
    public BasicInfo basicInfo = new BasicInfo();

    /**
     * Read-only from outside; only onData sets the counts.
     */
    public static class BasicInfo {
        private int waitPickupCount;
        private int sendingCount;

        public int getWaitPickupCount() {
            return waitPickupCount;
        }

        public int getSendingCount() {
            return sendingCount;
        }
    }

    public ExpressBasicModel(Context context) {
        super(context);
    }

    public void requestBasicInfo() {
        request("admin/express/basicinfo", params(), false);
    }

    @Override
    protected void onData(String api, JSONObject reply) throws JSONException {
        JSONObject data = reply.getJSONObject("data");
        // Replaced rather than updated, so a reference taken earlier keeps the old counts.
        basicInfo = new BasicInfo();
        // A missing count reads as 0 instead of failing the parse.
        basicInfo.waitPickupCount = data.optInt("wait_pickup");
        basicInfo.sendingCount = data.optInt("sending");
    }
}
