/*
 * Base activity whose onCreate caches the shared TelnoTixApp, the resources and itself as context
 * for subclasses; those fields stay null until super.onCreate has run.
 */
package com.telnotix.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

/**
 * 所有页面的基类
 */
public class BaseActivity extends Activity {

    public TelnoTixApp app;
    public Resources resources;
    public Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = TelnoTixApp.getInstance(this);
        resources = getResources();
        context = this;
    }

    public void initView() {
    }

    public void initTopView() {
    }

    /**
     * Width in pixels of the default display, as reported by getMetrics.
     */
    public int getScreenWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }
}
