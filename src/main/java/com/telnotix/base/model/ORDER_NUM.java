/*
 * Order counts per state for the current user. fromJson accepts null and then returns all zeros,
 * so USER.order_num is never null after parsing.
 */
package com.telnotix.base.model;

import org.json.JSONObject;

/**
 * 各状态的订单数
 */
public class ORDER_NUM {
    private int await_pay;
    private int await_ship;
    private int shipped;
    private int allow_comment;

    public static ORDER_NUM fromJson(JSONObject json) {
        ORDER_NUM num = new ORDER_NUM();
        // Missing keys inside a present object also read as 0 through optInt.
        if (json != null) {
            num.await_pay = json.optInt("await_pay");
            num.await_ship = json.optInt("await_ship");
            num.shipped = json.optInt("shipped");
            num.allow_comment = json.optInt("allow_comment");
        }
        return num;
    }

    public int getAwait_pay() {
        return await_pay;
    }

    public int getAwait_ship() {
        return await_ship;
    }

    public int getShipped() {
        return shipped;
    }

    public int getAllow_comment() {
        return allow_comment;
    }
}
