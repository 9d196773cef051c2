/*
 * Shows one marquee item at a time in a single-line text with a "more" label beside it. setData
 * replaces the items and restarts a main-thread loop that advances the shown item every time
 * milliseconds and slides it up from below. With no items the empty tip is shown instead. Clicks
 * go to the listener as onEmptyClick, onItemClick with the current index, or onMoreClick.
 */
package com.telnotix.module.dispatch.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ecmoban.android.hsn0559daojia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 向上滚动的跑马灯：每隔 setTime 毫秒换下一条；没有数据时显示空提示。点击条目、"更多"和空提示各有回调。
 */
public class UpMarqueeView extends LinearLayout {

    public interface MarqueeViewItemClickListener {
        void onEmptyClick();

        void onItemClick(int position);

        void onMoreClick();
    }

    public static class MarqueeItem {
        private final String title;
        private final String content;

        public MarqueeItem(String title, String content) {
            this.title = title;
            this.content = content;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * A copy filled by setData; position indexes into it.
     */
    private final List<MarqueeItem> items = new ArrayList<>();
    private final TextView itemText;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MarqueeViewItemClickListener listener;
    /**
     * Read when the loop posts itself, so a new value takes effect from the next step.
     */
    private int time = 3000;
    private int position;

    /**
     * Reposts itself at the end of every run, so once started it keeps ticking, even with zero or
     * one item.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (items.size() > 1) {
                // Wraps around: with 3 items, position 2 goes to 0.
                position = (position + 1) % items.size();
                show();
                // Starts one text height below and slides to its place over 300 ms.
                TranslateAnimation up = new TranslateAnimation(0, 0, itemText.getHeight(), 0);
                up.setDuration(300);
                itemText.startAnimation(up);
            }
            handler.postDelayed(this, time);
        }
    };

    public UpMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        itemText = new TextView(context);
        itemText.setSingleLine(true);
        itemText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                if (items.isEmpty()) {
                    listener.onEmptyClick();
                } else {
                    listener.onItemClick(position);
                }
            }
        });
        // The text takes the remaining width (weight 1), and "more" sits at its natural width on
        // the right.
        addView(itemText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView more = new TextView(context);
        more.setText(R.string.dispatch_more);
        more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMoreClick();
                }
            }
        });
        addView(more);
        // Items are still empty here, so the empty tip shows; the loop does not run until setData
        // or onResume.
        show();
    }

    public void setMarqueeViewItemClickListener(MarqueeViewItemClickListener listener) {
        this.listener = listener;
    }

    /** Milliseconds each item stays. */
    public void setTime(int time) {
        this.time = time;
    }

    /** The items to show, from the first; null or empty shows the empty tip. */
    public void setData(List<MarqueeItem> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        // Reset so an index from an older, longer list cannot point past the new one.
        position = 0;
        show();
        onResume();
    }

    /** Starts (again) scrolling the items. */
    public void onResume() {
        // Removes a pending step first, so repeated calls never leave two loops running at double
        // speed.
        handler.removeCallbacks(next);
        handler.postDelayed(next, time);
    }

    private void show() {
        if (items.isEmpty()) {
            itemText.setText(R.string.dispatch_marquee_empty);
        } else {
            itemText.setText(items.get(position).getTitle() + "  " + items.get(position).getContent());
        }
    }
}
