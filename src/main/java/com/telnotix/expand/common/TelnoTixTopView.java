/*
 * Title bar built in code as a FrameLayout. It holds a padded ImageView at the start edge for the
 * back arrow and a TextView centred in the bar for the title. Callers set the title from a
 * resource, choose through setLeftType whether the arrow shows, and give the arrow its image and
 * click handler together in setLeftBackImage.
 */
package com.telnotix.expand.common;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 页面顶部标题栏：左侧返回按钮 + 居中标题
 */
public class TelnoTixTopView extends FrameLayout {

    /** Left type that shows no back arrow. */
    public static final int LEFT_NONE = 4;

    /**
     * Holds no image or listener until setLeftBackImage is called, so a shown arrow is empty until
     * then.
     */
    private final ImageView leftImage;
    private final TextView titleText;

    public TelnoTixTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#F5F5F5"));
        // 12dp converted to pixels for this screen; at a density of 2 it gives 24px on every side
        // of the arrow.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());

        leftImage = new ImageView(context);
        leftImage.setPadding(padding, padding, padding, padding);
        // MATCH_PARENT height with vertical centring keeps the arrow centred at whatever height
        // the bar is given.
        addView(leftImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));

        titleText = new TextView(context);
        titleText.setTextColor(Color.parseColor("#333333"));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // Centred in the whole bar, not in the space after the arrow, so a long title can run
        // under it.
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setTitleText(int resId) {
        titleText.setText(resId);
    }

    /**
     * Only LEFT_NONE (4) hides the arrow; every other value, such as 1, shows it.
     */
    public void setLeftType(int type) {
        leftImage.setVisibility(type == LEFT_NONE ? View.GONE : View.VISIBLE);
    }

    /**
     * The image and click listener are set together, and the listener replaces any earlier one.
     */
    public void setLeftBackImage(int resId, View.OnClickListener listener) {
        leftImage.setImageResource(resId);
        leftImage.setOnClickListener(listener);
    }
}
