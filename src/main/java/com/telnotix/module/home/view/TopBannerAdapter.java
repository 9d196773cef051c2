/*
 * A goods section titled with the banner string. Its scroll view serves as the banner and can be
 * reset to the start.
 */
package com.telnotix.module.home.view;

import android.content.Context;
import android.view.View;

import com.ecmoban.android.hsn0559daojia.R;

/**
 * 首页轮播广告
 */
public class TopBannerAdapter extends GoodsSection {

    public TopBannerAdapter(Context context) {
        super(context, R.string.home_banner);
    }

    public View getBannerView() {
        return scrollView;
    }

    /** Back to the first banner. */
    public void refreshBanner() {
        // Scrolls straight to the left edge, without animation.
        scrollView.scrollTo(0, 0);
    }
}
