/*
 * Wraps a short Toast built from the given message, with optional gravity set before show.
 */
package com.telnotix.expand.common;

import android.content.Context;
import android.widget.Toast;

/**
 * 短暂显示的提示信息
 */
public class MessageDialog {

    private final Toast toast;

    public MessageDialog(Context context, String message) {
        toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }

    /**
     * Takes effect on the next show only when it is called before show.
     */
    public void setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
    }

    public void show() {
        toast.show();
    }
}
