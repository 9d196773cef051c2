/*
 * Loads the home page in one "home/data" request and spreads the reply over public lists that
 * screens read once their ResponseListener fires. Each request sends the saved city id and, when
 * one is stored, the saved coordinates. A successful reply replaces the goods sections, the
 * promoted group-buy items and the sellers; homeData is not touched here.
 */
package com.telnotix.base.manager;

import android.content.Context;

import com.telnotix.base.model.GOODS;
import com.telnotix.base.model.GroupBuyItem;
import com.telnotix.base.model.LOCATION;
import com.telnotix.base.model.SELLER;
import com.telnotix.base.network.BaseModel;
import com.telnotix.utils.PreferenceUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 首页数据："home/data"，按保存的城市与位置
 */
public class PromotionManager extends BaseModel {

    public ArrayList<GOODS> bannerData = new ArrayList<>();
    public ArrayList<GOODS> groupBuyData = new ArrayList<>();
    public ArrayList<GOODS> specialData = new ArrayList<>();
    public ArrayList<GOODS> discountData = new ArrayList<>();
    public ArrayList<GroupBuyItem> promoteGoods = new ArrayList<>();
    public ArrayList<GOODS> newGoodsData = new ArrayList<>();
    public ArrayList<SELLER> sellerData = new ArrayList<>();
    /** Cleared by the home page when its address changes. */
    public ArrayList<Object> homeData = new ArrayList<>();

    public PromotionManager(Context context) {
        super(context);
    }

    public void loadHomeData(boolean showLoading) {
        // With no saved LOCATION the value is null, and JSONObject.put removes a key whose value
        // is null, so the request then carries no "location" key at all.
        LOCATION location = (LOCATION) PreferenceUtils.getObject(context, "location", "location");
        request("home/data", params(
                "city_id", PreferenceUtils.getString(context, "location", "city_id"),
                "location", location == null ? null
                        : params("latitude", location.getLatitude(), "longitude", location.getLongitude())), showLoading);
    }

    @Override
    protected void onData(String api, JSONObject reply) throws JSONException {
        // All seven arrays are required: a missing one makes getJSONArray throw, and BaseModel
        // reports that as a failed request.
        JSONObject data = reply.getJSONObject("data");
        fill(bannerData, data.getJSONArray("banner"));
        fill(groupBuyData, data.getJSONArray("group_buy"));
        fill(specialData, data.getJSONArray("special"));
        fill(discountData, data.getJSONArray("discount"));
        fill(newGoodsData, data.getJSONArray("new_goods"));
        promoteGoods.clear();
        JSONArray list = data.getJSONArray("promote_goods");
        for (int i = 0; i < list.length(); i++) {
            promoteGoods.add(GroupBuyItem.fromJson(list.getJSONObject(i)));
        }
        sellerData.clear();
        list = data.getJSONArray("sellers");
        for (int i = 0; i < list.length(); i++) {
            sellerData.add(SELLER.fromJson(list.getJSONObject(i)));
        }
    }

    /**
     * Clears before filling, so a reply with an empty array leaves that section empty instead of
     * keeping the previous load.
     */
    private void fill(ArrayList<GOODS> section, JSONArray list) throws JSONException {
        section.clear();
        for (int i = 0; i < list.length(); i++) {
            section.add(GOODS.fromJson(list.getJSONObject(i)));
        }
    }
}
