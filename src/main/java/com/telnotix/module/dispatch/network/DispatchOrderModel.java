/*
 * Fetches the courier's orders in one status and turns each entry of the reply's "data" array into
 * an Order with its number, addresses and locations. Results replace orderList in place, so an
 * adapter built on that list sees them after notifyDataSetChanged.
 */
package com.telnotix.module.dispatch.network;

import android.content.Context;

import com.telnotix.base.model.LOCATION;
import com.telnotix.base.network.BaseModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 配送员某一状态的订单（wait_pickup 待揽件，sending 配送中）
 */
public class DispatchOrderModel extends BaseModel {

    /**
     * The same list object is kept for the model's lifetime; onData only clears and refills it.
     */
    public ArrayList<Order> orderList = new ArrayList<>();

    /**
     * Plain holder filled by onData; its fields are read directly by the order list activity.
     */
    public static class Order {
        public String orderSn;
        public String fromAddress;
        public String toAddress;
        public LOCATION fromLocation;
        public LOCATION toLocation;
    }

    public DispatchOrderModel(Context context) {
        super(context);
    }

    public void requestOrders(String status) {
        // The status string is sent as given, for example "wait_pickup" or "sending"; the third
        // argument is true here, unlike the other requests.
        request("admin/express/order/list", params("status", status), true);
    }

    @Override
    protected void onData(String api, JSONObject reply) throws JSONException {
        // Cleared first, so a reply missing "data" throws with the list already empty.
        orderList.clear();
        JSONArray list = reply.getJSONArray("data");
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            Order order = new Order();
            // optString and optJSONObject let an entry with missing fields be added instead of
            // failing the whole reply.
            order.orderSn = item.optString("order_sn");
            order.fromAddress = item.optString("from_address");
            order.toAddress = item.optString("to_address");
            // A missing location object gives null, which is passed on to LOCATION.fromJson.
            order.fromLocation = LOCATION.fromJson(item.optJSONObject("from_location"));
            order.toLocation = LOCATION.fromJson(item.optJSONObject("to_location"));
            orderList.add(order);
        }
    }
}
