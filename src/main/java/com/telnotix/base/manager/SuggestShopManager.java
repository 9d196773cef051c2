/*
 * Fetches sellers page by page from "seller/list", filtered by keywords, category and the saved
 * city, and collects them in shopList. getShopList restarts at page 1, and getMoreShopList asks
 * for the page after what is already held. onData reads the same page field to decide whether to
 * replace the list or append to it.
 */
package com.telnotix.base.manager;

import android.content.Context;

import com.telnotix.base.model.PAGINATED;
import com.telnotix.base.model.SELLER;
import com.telnotix.base.network.BaseModel;
import com.telnotix.utils.PreferenceUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 推荐商家列表："seller/list"，分页
 */
public class SuggestShopManager extends BaseModel {

    /**
     * Sent as pagination.count; getMoreShopList also divides by it.
     */
    private static final int PAGE_SIZE = 4;

    public ArrayList<SELLER> shopList = new ArrayList<>();
    public PAGINATED paginated = new PAGINATED();
    private int page;

    public SuggestShopManager(Context context) {
        super(context);
    }

    /** The first page of the shops that match the keywords and category ("" for all). */
    public void getShopList(String keywords, String categoryId, boolean showLoading) {
        page = 1;
        requestPage(keywords, categoryId, showLoading);
    }

    /** The next page. */
    public void getMoreShopList(String keywords, String categoryId) {
        // Derived from what is held: 8 shops give 8 / 4 + 1 = page 3.
        page = shopList.size() / PAGE_SIZE + 1;
        requestPage(keywords, categoryId, false);
    }

    private void requestPage(String keywords, String categoryId, boolean showLoading) {
        request("seller/list", params(
                "city_id", PreferenceUtils.getString(context, "location", "city_id"),
                "keywords", keywords,
                "category_id", categoryId,
                "pagination", params("page", page, "count", PAGE_SIZE)), showLoading);
    }

    @Override
    protected void onData(String api, JSONObject reply) throws JSONException {
        JSONObject pagination = reply.getJSONObject("paginated");
        // Only a first-page reply clears the list; later pages are appended after it.
        if (page == 1) {
            shopList.clear();
        }
        JSONArray list = reply.getJSONArray("data");
        for (int i = 0; i < list.length(); i++) {
            shopList.add(SELLER.fromJson(list.getJSONObject(i)));
        }
        // Replaced on each success, so it describes the latest page received.
        paginated = PAGINATED.fromJson(pagination);
    }
}
