/*
 * Fetches the "shop/info" entries and keeps them in shopInfoList, which onData rebuilds from each
 * reply's "data" array.
 */
package com.telnotix.base.request;

import android.content.Context;

import com.telnotix.base.model.SHOPINFO;
import com.telnotix.base.network.BaseModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 商城信息条目："shop/info"
 */
public class ShopInfoManager extends BaseModel {

    public ArrayList<SHOPINFO> shopInfoList = new ArrayList<>();

    public ShopInfoManager(Context context) {
        super(context);
    }

    public void loadShopInfo() {
        request("shop/info", params(), false);
    }

    @Override
    protected void onData(String api, JSONObject reply) throws JSONException {
        // Every reply goes through the same parse. The list is emptied first, so a reply with no
        // "data" array leaves it empty.
        shopInfoList.clear();
        JSONArray list = reply.getJSONArray("data");
        for (int i = 0; i < list.length(); i++) {
            shopInfoList.add(SHOPINFO.fromJson(list.getJSONObject(i)));
        }
    }
}
