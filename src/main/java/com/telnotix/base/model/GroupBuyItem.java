/*
 * A promoted goods entry from the home data, parsed by fromJson. objectId and recType correspond
 * to the object_id and rec_type parameters of AddressManager.addToCart, alongside goodsId. endTime
 * stays the raw string from the reply, and countdownText, empty after parsing, changes only
 * through its setter.
 */
package com.telnotix.base.model;

import org.json.JSONObject;

/**
 * 首页团购轮播中的商品（带结束时间与倒计时文字）
 */
public class GroupBuyItem {
    private int goodsId;
    private String objectId;
    private String recType;
    private String name;
    private String price;
    private String endTime;
    private String countdownText;
    private PHOTO img;

    public static GroupBuyItem fromJson(JSONObject json) {
        GroupBuyItem item = new GroupBuyItem();
        item.goodsId = json.optInt("goods_id");
        item.objectId = json.optString("object_id");
        item.recType = json.optString("rec_type");
        item.name = json.optString("name");
        item.price = json.optString("price");
        item.endTime = json.optString("end_time");
        // Not in the JSON; it starts empty, so reading it before any setCountdownText gives ""
        // rather than null.
        item.countdownText = "";
        // Never null: PHOTO.fromJson gives an empty thumb when img is missing.
        item.img = PHOTO.fromJson(json.optJSONObject("img"));
        return item;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getRecType() {
        return recType;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCountdownText() {
        return countdownText;
    }

    public void setCountdownText(String countdownText) {
        this.countdownText = countdownText;
    }

    public PHOTO getImg() {
        return img;
    }
}
