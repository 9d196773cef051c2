/*
 * Confirmation dialog built from dialog_my, with title and message set once at construction. The
 * positive button's colour is chosen by DialogStyle. setStyle decides whether the negative button
 * is shown. Click handling is attached by the caller, and the dialog stays open until
 * dismissDialog is called.
 */
package com.telnotix.expand.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.ecmoban.android.hsn0559daojia.R;

/**
 * 确认对话框：标题、内容、确定/取消按钮。setStyle(1) 只有确定按钮，setStyle(2) 两个按钮。
 */
public class MyDialog {

    /**
     * Picks only the positive button's text colour: blue for TELNOTIX_ADMIN, red otherwise.
     */
    public enum DialogStyle {
        TELNOTIX, TELNOTIX_ADMIN
    }

    /**
     * Public so callers can change button text or listeners directly.
     */
    public TextView positiveButton;
    public TextView negativeButton;
    private final Dialog dialog;

    public MyDialog(Context context, String title, String message) {
        this(context, title, message, DialogStyle.TELNOTIX);
    }

    /** The admin style is the courier and shop-keeper modules' colour. */
    public MyDialog(Context context, String title, String message, DialogStyle style) {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_my);
        ((TextView) dialog.findViewById(R.id.tv_dialog_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.tv_dialog_message)).setText(message);
        positiveButton = (TextView) dialog.findViewById(R.id.tv_dialog_positive);
        negativeButton = (TextView) dialog.findViewById(R.id.tv_dialog_negative);
        // Only the positive button is recoloured; the negative button keeps the colour from the
        // layout.
        positiveButton.setTextColor(Color.parseColor(style == DialogStyle.TELNOTIX_ADMIN ? "#1E88E5" : "#E53935"));
    }

    /**
     * A style of 1 hides the negative button, and any other value, not only 2, shows it.
     */
    public void setStyle(int style) {
        negativeButton.setVisibility(style == 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * The listener replaces any earlier one and does not dismiss the dialog by itself.
     */
    public void setPositiveListener(View.OnClickListener listener) {
        positiveButton.setOnClickListener(listener);
    }

    public void setNegativeListener(View.OnClickListener listener) {
        negativeButton.setOnClickListener(listener);
    }

    public void showDialog() {
        dialog.show();
    }

    public void dismissDialog() {
        dialog.dismiss();
    }
}
