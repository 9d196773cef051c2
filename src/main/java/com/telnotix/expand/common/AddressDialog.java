/*
 * Dialog that shows the current delivery address with two action views. It only inflates
 * dialog_address and looks up its views. The caller sets the text and attaches click listeners
 * through the public fields.
 */
package com.telnotix.expand.common;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ecmoban.android.hsn0559daojia.R;

/**
 * 收货地址提示：显示当前地址，可新增收货地址或选择定位地址
 */
public class AddressDialog extends Dialog {

    /**
     * Public so the caller can fill it and attach listeners after construction.
     */
    public TextView addressText;
    public View addAddressView;
    public View chooseLocationView;

    public AddressDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_address);
        addressText = (TextView) findViewById(R.id.tv_dialog_address);
        addAddressView = findViewById(R.id.tv_dialog_add_address);
        chooseLocationView = findViewById(R.id.tv_dialog_choose_location);
    }
}
