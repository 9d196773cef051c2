/*
 * Fetches the courier's profile, the courier's merchant and the unread notification count, each
 * through its own request. onData chooses the target from the api name: the user info and merchant
 * replies each replace their holder object, and any other reply is read as the unread count. Every
 * reply must carry a "data" object, or the parse fails before any field is set.
 */
package com.telnotix.module.dispatch.network;

import android.content.Context;

import com.telnotix.base.network.BaseModel;
import com.telnotix.module.shopkeeper.hamster.model.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配送员信息、所属商家、未读消息数
 */
public class ExpressUserModel extends BaseModel {

    /**
     * Replaced, not mutated, on each matching reply, so callers should read the field again after
     * a response.
     */
    public ExpressUser userInfo = new ExpressUser();
    public Merchant merchantInfo = new Merchant();
    /**
     * Null until an unread-count reply arrives.
     */
    public String unreadCount;

    /**
     * All fields are kept as strings exactly as the reply gives them, including the delivery count
     * and amount.
     */
    public static class ExpressUser {
        private String userName;
        private String roleName;
        private String avatarImg;
        private String sumDeliveryCount;
        private String sumDeliveryMoney;

        public String getUserName() {
            return userName;
        }

        public String getRole_name() {
            return roleName;
        }

        public String getAvatarImg() {
            return avatarImg;
        }

        public String getSumDelivery_count() {
            return sumDeliveryCount;
        }

        public String getSumDeliveryMoney() {
            return sumDeliveryMoney;
        }
    }

    public static class Merchant {
        private String sellerName;

        public String getSeller_name() {
            return sellerName;
        }
    }

    public ExpressUserModel(Context context) {
        super(context);
    }

    /**
     * The caller's flag is passed through as request's third argument.
     */
    public void requestUserInfo(boolean showLoading) {
        request("admin/express/user/info", params(), showLoading);
    }

    public void requestUnreadCount() {
        request("admin/merchant/notification/unread_count", params(), false);
    }

    /** The merchant of the session's courier; the session sent is the one given. */
    public void requestMerchantInfo(UserSession session, String merchantId) {
        // The uid and sid go into a separate params call and are sent as a value under "session",
        // alongside merchant_id.
        request("admin/merchant/info", params("merchant_id", merchantId,
                "session", params("uid", session.getUid(), "sid", session.getSid())), false);
    }

    @Override
    protected void onData(String api, JSONObject reply) throws JSONException {
        // Read before the api check, so all three replies fail the same way when "data" is
        // missing.
        JSONObject data = reply.getJSONObject("data");
        if (api.equals("admin/express/user/info")) {
            userInfo = new ExpressUser();
            // optString keeps a reply with missing fields from throwing; each field falls back to
            // optString's default.
            userInfo.userName = data.optString("user_name");
            userInfo.roleName = data.optString("role_name");
            userInfo.avatarImg = data.optString("avatar_img");
            userInfo.sumDeliveryCount = data.optString("sum_delivery_count");
            userInfo.sumDeliveryMoney = data.optString("sum_delivery_money");
        } else if (api.equals("admin/merchant/info")) {
            merchantInfo = new Merchant();
            merchantInfo.sellerName = data.optString("seller_name");
        } else {
            unreadCount = data.optString("count");
        }
    }
}
