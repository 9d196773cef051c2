/*
 * Wraps a Dialog built from dialog_image_pick. It exposes the camera and album views so the caller
 * can attach its own click handling, and it shows or dismisses the dialog on request.
 */
package com.telnotix.expand.common;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.ecmoban.android.hsn0559daojia.R;

/**
 * 选择头像来源：拍照或相册
 */
public class ImagePickDialog {

    /**
     * Clicks do not close the dialog here; the caller's listener has to call dismissDialog.
     */
    public View cameraButton;
    public View albumButton;
    private final Dialog dialog;

    public ImagePickDialog(Context context) {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_image_pick);
        cameraButton = dialog.findViewById(R.id.tv_pick_camera);
        albumButton = dialog.findViewById(R.id.tv_pick_album);
    }

    public void showDialog() {
        dialog.show();
    }

    public void dismissDialog() {
        dialog.dismiss();
    }
}
