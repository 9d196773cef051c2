/*
 * The current user's profile as sent by the server, or a bare form holding only an id, which
 * TelnoTixApp.getUser builds for the stored session. fromJson fills every field. A bare user has
 * null texts but a zero ORDER_NUM, so getOrder_num never returns null.
 */
package com.telnotix.base.model;

import org.json.JSONObject;

/**
 * 当前用户。An unbound phone or email reads 未绑定.
 */
public class USER {
    /**
     * Returned by getMobile_phone and getEmail when fromJson received an empty value.
     */
    public static final String UNBOUND = "未绑定";

    private String id;
    private String name;
    private String rank_name;
    private String formated_user_money;
    private String user_bonus_count;
    private String user_points;
    private ORDER_NUM order_num = new ORDER_NUM();
    private String signup_reward_url;
    private String mobile_phone;
    private String email;

    public static USER fromJson(JSONObject json) {
        USER user = new USER();
        // Kept as a string; TelnoTixApp.getUser compares it with the stored uid to decide whether
        // to rebuild the user.
        user.id = json.optString("id");
        user.name = json.optString("name");
        user.rank_name = json.optString("rank_name");
        user.formated_user_money = json.optString("formated_user_money");
        user.user_bonus_count = json.optString("user_bonus_count");
        user.user_points = json.optString("user_points");
        user.order_num = ORDER_NUM.fromJson(json.optJSONObject("order_num"));
        user.signup_reward_url = json.optString("signup_reward_url");
        user.mobile_phone = bound(json.optString("mobile_phone"));
        user.email = bound(json.optString("email"));
        return user;
    }

    /**
     * Maps an empty value, including one from a missing key, to UNBOUND; any other text passes
     * through unchanged.
     */
    private static String bound(String value) {
        return value.isEmpty() ? UNBOUND : value;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getRank_name() {
        return rank_name;
    }

    public String getFormated_user_money() {
        return formated_user_money;
    }

    public String getUser_bonus_count() {
        return user_bonus_count;
    }

    public String getUser_points() {
        return user_points;
    }

    public ORDER_NUM getOrder_num() {
        return order_num;
    }

    public String getSignup_reward_url() {
        return signup_reward_url;
    }

    public String getMobile_phone() {
        return mobile_phone;
    }

    public String getEmail() {
        return email;
    }
}
