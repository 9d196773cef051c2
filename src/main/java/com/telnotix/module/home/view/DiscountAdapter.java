/*
 * A goods section titled with the discount string that exposes its horizontal scroll view.
 */
package com.telnotix.module.home.view;

import android.content.Context;
import android.view.View;

import com.ecmoban.android.hsn0559daojia.R;

/**
 * 折扣商品
 */
public class DiscountAdapter extends GoodsSection {

    public DiscountAdapter(Context context) {
        super(context, R.string.home_discount);
    }

    /**
     * Exposes the section's horizontal scroll view.
     */
    public View getScrollView() {
        return scrollView;
    }
}
