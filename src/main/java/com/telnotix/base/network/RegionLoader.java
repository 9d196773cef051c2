/*
 * Serves three shop apis from one model: requestShopConfig, requestRegionDetail and searchRegion
 * each post one request, and onData picks its branch by api name. All three share one listener
 * list, so a listener receives every reply and must check api. Results land in regions,
 * shopConfig, regionList or preferences.
 */
package com.telnotix.base.network;

import android.content.Context;

import com.telnotix.base.TelnoTixApp;
import com.telnotix.base.model.REGION;
import com.telnotix.base.model.REGIONS;
import com.telnotix.base.model.ShopConfig;
import com.telnotix.utils.PreferenceUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 商城配置与地区信息
 */
public class RegionLoader extends BaseModel {

    /** The shop's regions ("shop/config"). */
    public ArrayList<REGIONS> regions = new ArrayList<>();
    public ShopConfig shopConfig;
    /** Province, city and district of an adcode ("shop/region/detail"). */
    public ArrayList<REGION> regionList = new ArrayList<>();

    public RegionLoader(Context context) {
        super(context);
    }

    public void requestShopConfig() {
        // Sends an empty params object, so the body holds only the session that request adds.
        request("shop/config", params(), false);
    }

    public void requestRegionDetail(String adcode) {
        request("shop/region/detail", params("adcode", adcode), false);
    }

    /**
     * The provinces, the cities of the province and the districts of the city, stored as
     * userInfo/list_province, list_city and list_district for looking region ids up by name.
     */
    public void searchRegion(String province, String city) {
        request("shop/region/search", params("province", province, "city", city), false);
    }

    @Override
    protected void onData(String api, JSONObject reply) throws JSONException {
        if (api.equals("shop/config")) {
            JSONObject data = reply.getJSONObject("data");
            regions.clear();
            JSONArray list = data.getJSONArray("regions");
            for (int i = 0; i < list.length(); i++) {
                regions.add(REGIONS.fromJson(list.getJSONObject(i)));
            }
            shopConfig = ShopConfig.fromJson(data.getJSONObject("config"));
            // Also stored in the shared TelnoTixApp, where getShopConfig returns it.
            TelnoTixApp.getInstance(context).setShopConfig(shopConfig);
            // getInt makes region_type required; it is saved as location/last_region_type.
            PreferenceUtils.putInt(context, "location", "last_region_type", data.getInt("region_type"));
        } else if (api.equals("shop/region/detail")) {
            // Each detail reply replaces the previous list rather than adding to it.
            regionList.clear();
            JSONArray list = reply.getJSONArray("data");
            for (int i = 0; i < list.length(); i++) {
                regionList.add(REGION.fromJson(list.getJSONObject(i)));
            }
        } else if (api.equals("shop/region/search")) {
            JSONObject data = reply.getJSONObject("data");
            // Builds a fresh list per level and stores it as list_province, list_city and
            // list_district in userInfo; a search changes no field of this model.
            for (String level : new String[]{"province", "city", "district"}) {
                ArrayList<REGION> found = new ArrayList<>();
                JSONArray list = data.getJSONArray(level);
                for (int i = 0; i < list.length(); i++) {
                    found.add(REGION.fromJson(list.getJSONObject(i)));
                }
                PreferenceUtils.putObject(context, "userInfo", "list_" + level, found);
            }
        }
    }
}
