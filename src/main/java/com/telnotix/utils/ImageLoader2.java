package com.telnotix.utils;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 图片加载：交给 Universal Image Loader
 */
public class ImageLoader2 {

    private static final ImageLoader2 INSTANCE = new ImageLoader2();

    /** The image loader is set up with the app state, which every screen makes on creation. */
    public static ImageLoader2 getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * @param imageType the kind of picture the caller shows; every kind loads the same way here
     */
    public void displayImage(ImageView imageView, String url, int imageType) {
        ImageLoader.getInstance().displayImage(url, imageView);
    }
}
