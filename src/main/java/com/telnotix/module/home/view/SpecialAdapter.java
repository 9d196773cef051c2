/*
 * A goods section titled with the special-offer string.
 */
package com.telnotix.module.home.view;

import android.content.Context;

import com.ecmoban.android.hsn0559daojia.R;

/**
 * 特价商品
 */
public class SpecialAdapter extends GoodsSection {

    public SpecialAdapter(Context context) {
        super(context, R.string.home_special);
    }
}
