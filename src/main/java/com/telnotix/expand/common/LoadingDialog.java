/*
 * Dialog whose only content is an indeterminate ProgressBar. Instances come from the create
 * factory.
 */
package com.telnotix.expand.common;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * 加载中对话框
 */
public class LoadingDialog extends Dialog {

    /**
     * Private, so create is the only way to build one.
     */
    private LoadingDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
    }

    public static LoadingDialog create(Context context) {
        return new LoadingDialog(context);
    }
}
