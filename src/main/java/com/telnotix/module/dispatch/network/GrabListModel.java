/*
 * Asks the grab-list endpoint through BaseModel and, in onData, rebuilds grabList from the reply's
 * data array, one GrabOrder per element holding its title and content.
 */
package com.telnotix.module.dispatch.network;

import android.content.Context;

import com.telnotix.base.network.BaseModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 待抢订单列表
 */
public class GrabListModel extends BaseModel {

    /**
     * Cleared and refilled on every onData, so it holds only the orders from the latest reply.
     */
    public ArrayList<GrabOrder> grabList = new ArrayList<>();

    public static class GrabOrder {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }

    public GrabListModel(Context context) {
        super(context);
    }

    public void requestGrabList(boolean showLoading) {
        request("admin/express/grab_list", params(), showLoading);
    }

    @Override
    protected void onData(String api, JSONObject reply) throws JSONException {
        // Cleared before parsing, so if data is missing and getJSONArray throws, the list stays
        // empty.
        grabList.clear();
        JSONArray list = reply.getJSONArray("data");
        for (int i = 0; i < list.length(); i++) {
            GrabOrder order = new GrabOrder();
            // optString does not throw when a field is missing.
            order.title = list.getJSONObject(i).optString("title");
            order.content = list.getJSONObject(i).optString("content");
            grabList.add(order);
        }
    }
}
