/*
 * Sends a courier status change with showLoading false; onData ignores the reply, so this model
 * keeps no state.
 */
package com.telnotix.module.dispatch.network;

import android.content.Context;

import com.telnotix.base.network.BaseModel;

import org.json.JSONObject;

/**
 * 配送员上线/下线
 */
public class OnlineStatusModel extends BaseModel {

    public OnlineStatusModel(Context context) {
        super(context);
    }

    /** "online" or "offline". */
    public void changeStatus(String status) {
        request("admin/express/status", params("status", status), false);
    }

    @Override
    protected void onData(String api, JSONObject reply) {
    }
}
