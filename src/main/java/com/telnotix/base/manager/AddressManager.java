/*
 * Adds goods to the cart: addToCart posts "cart/create" with the spec list as a JSON array, and a
 * successful reply's data.rec_id is stored in recId for listeners to read.
 */
package com.telnotix.base.manager;

import android.content.Context;

import com.telnotix.base.network.BaseModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 加入购物车："cart/create"，返回购物车记录 rec_id
 */
public class AddressManager extends BaseModel {

    /**
     * Keeps the last successful value; a failed request leaves it unchanged.
     */
    public String recId;

    public AddressManager(Context context) {
        super(context);
    }

    public void addToCart(String goodsId, ArrayList<String> spec, int number, String objectId, String recType) {
        request("cart/create", params("goods_id", goodsId, "spec", new JSONArray(spec), "number", number,
                "object_id", objectId, "rec_type", recType), false);
    }

    @Override
    protected void onData(String api, JSONObject reply) throws JSONException {
        recId = reply.getJSONObject("data").getString("rec_id");
    }
}
