/*
 * Shows the courier's orders in the "sending" state with their own title, reusing all of
 * DispatchWaitPickupActivity's list, request and route handling.
 */
package com.telnotix.module.dispatch.activity;

import com.ecmoban.android.hsn0559daojia.R;

/**
 * 正在配送：配送员配送中的订单
 */
public class DispatchSendingActivity extends DispatchWaitPickupActivity {

    @Override
    protected String orderStatus() {
        return "sending";
    }

    @Override
    protected int titleRes() {
        return R.string.dispatch_sending;
    }
}
