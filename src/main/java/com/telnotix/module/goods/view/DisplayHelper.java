/*
 * Gives the screen height in pixels from the context's resource display metrics.
 */
package com.telnotix.module.goods.view;

import android.content.Context;

/**
 * 屏幕尺寸
 */
public class DisplayHelper {

    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
