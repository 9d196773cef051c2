/*
 * A goods section titled with the group-buy string.
 */
package com.telnotix.module.home.view;

import android.content.Context;

import com.ecmoban.android.hsn0559daojia.R;

/**
 * 团购商品
 */
public class GroupBuyAdapter extends GoodsSection {

    public GroupBuyAdapter(Context context) {
        super(context, R.string.home_group_buy);
    }
}
