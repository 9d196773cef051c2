/*
 * Resource helpers: one looks a drawable up by id in the context's resources, the other wraps a
 * bitmap in a support-library RoundedBitmapDrawable.
 */
package com.telnotix.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;

/**
 * 图片工具
 */
public class ImageUtils {

    public static Drawable getDrawable(Context context, int resId) {
        return context.getResources().getDrawable(resId);
    }

    /** The bitmap as a round drawable. */
    public static Drawable getRoundDrawable(Context context, Bitmap bitmap) {
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
        // Circular mode sets the corner radius to half the bitmap's shorter side, so the bitmap is
        // drawn clipped to a circle.
        drawable.setCircular(true);
        return drawable;
    }
}
