package com.telnotix.utils;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telnotix.base.TelnoTixApp;

/**
 * 图片加载：交给 Universal Image Loader
 */
public class ImageLoader2 {

    private static final ImageLoader2 INSTANCE = new ImageLoader2();

    public static ImageLoader2 getInstance(Context context) {
        // The app state sets the image loader up on first use.
        TelnoTixApp.getInstance(context);
        return INSTANCE;
    }

    /**
     * @param imageType the kind of picture the caller shows; every kind loads the same way here
     */
    public void displayImage(ImageView imageView, String url, int imageType) {
        ImageLoader.getInstance().displayImage(url, imageView);
    }
}
