/*
 * ListView with a text header for pull-to-refresh and a text footer for loading more. Touch events
 * track how far the user drags down from the top. A release past pullDistance sets refreshing and
 * calls onRefresh. A footer tap, or reaching the end while autoLoad is on, sets loading and calls
 * onLoadMore. Both flags block repeat calls until the caller ends them with stopRefresh or
 * stopLoadMore. The list registers itself as its own scroll listener and passes each event on to
 * any listener set from outside.
 */
package com.telnotix.expand.xlist;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.ecmoban.android.hsn0559daojia.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 下拉刷新、滑到底部加载更多的 ListView
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Both callbacks receive the id given to setXListViewListener, so one listener can serve
     * several lists.
     */
    public interface XListViewListener {
        void onRefresh(int id);

        void onLoadMore(int id);
    }

    private final TextView header;
    private final TextView footer;
    /**
     * The drag distance, 60dp in pixels, past which a release refreshes; at a density of 2 this is
     * 120px.
     */
    private final int pullDistance;
    private XListViewListener listener;
    /**
     * Passed back unchanged in every callback.
     */
    private int listenerId;
    /**
     * The outside scroll listener; this list's own scroll handling runs first and then forwards to
     * it.
     */
    private OnScrollListener scrollListener;
    /**
     * Refresh starts enabled and load-more disabled until setPullLoadEnable turns it on.
     */
    private boolean refreshEnabled = true;
    private boolean loadEnabled;
    private boolean autoLoad;
    /**
     * True from the release that calls onRefresh until stopRefresh, so a second pull cannot
     * refresh again meanwhile.
     */
    private boolean refreshing;
    private boolean loading;
    private String refreshTime = "";
    /**
     * Y of the last down event, or -1 when no drag is in progress.
     */
    private float downY = -1;
    /**
     * Set only while a scroll is in progress, so auto-loading depends on actual scrolling.
     */
    private boolean userScrolling;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        header = row(context);
        header.setVisibility(GONE);
        // Added but hidden, so it takes no space until a pull starts.
        addHeaderView(header);
        footer = row(context);
        footer.setText(R.string.xlist_load_more);
        // Tapping the footer goes through the same guard as auto-loading.
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        addFooterView(footer);
        // Hidden after being added, so it stays out of view until setPullLoadEnable(true).
        footer.setVisibility(GONE);
        // The overridden setOnScrollListener only stores its argument, so super is needed to
        // register the list itself with ListView.
        super.setOnScrollListener(this);
    }

    private static TextView row(Context context) {
        TextView row = new TextView(context);
        row.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        row.setPadding(0, padding, 0, padding);
        return row;
    }

    public void setXListViewListener(XListViewListener listener, int id) {
        this.listener = listener;
        this.listenerId = id;
    }

    public void setPullRefreshEnable(boolean enable) {
        refreshEnabled = enable;
    }

    /**
     * Also shows or hides the footer; with load disabled, a tap on it or reaching the end does
     * nothing.
     */
    public void setPullLoadEnable(boolean enable) {
        loadEnabled = enable;
        footer.setVisibility(enable ? VISIBLE : GONE);
    }

    /** With autoLoad, reaching the end of the list loads more by itself. */
    public void setPullLoadEnable(boolean enable, boolean autoLoad) {
        // Set before the call below, because that call leaves autoLoad unchanged.
        this.autoLoad = autoLoad;
        setPullLoadEnable(enable);
    }

    public void setRefreshTime() {
        // Only hours, minutes and seconds are kept, and the text is shown in the header on the
        // next pull.
        refreshTime = new SimpleDateFormat("HH:mm:ss").format(new Date());
    }

    /**
     * Must be called after onRefresh, or refreshing stays true and later pulls are ignored.
     */
    public void stopRefresh() {
        refreshing = false;
        header.setVisibility(GONE);
    }

    /**
     * Resets the footer text and allows the next load; without it no further onLoadMore calls
     * happen.
     */
    public void stopLoadMore() {
        loading = false;
        footer.setText(R.string.xlist_load_more);
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        // Keeps the listener for forwarding instead of replacing the list's own registration.
        scrollListener = listener;
    }

    /** A header that takes the down event (a pager, a scroll row) still lets the list see where the pull began. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Shows the header only for a downward drag that starts with the first row
                // visible. The text switches when the drag passes pullDistance: with 120px, an
                // 80px drag shows xlist_pull and a 150px drag shows xlist_release. Each string is
                // formatted with refreshTime.
                if (refreshEnabled && !refreshing && downY >= 0 && getFirstVisiblePosition() == 0 && event.getY() - downY > 0) {
                    header.setVisibility(VISIBLE);
                    header.setText(getResources().getString(event.getY() - downY > pullDistance
                            ? R.string.xlist_release : R.string.xlist_pull, refreshTime));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancel counts as a release, so a drag that passed pullDistance before the
                // gesture was taken away still refreshes.
                if (refreshEnabled && !refreshing && downY >= 0 && getFirstVisiblePosition() == 0 && event.getY() - downY > pullDistance) {
                    refreshing = true;
                    header.setText(R.string.xlist_refreshing);
                    if (listener != null) {
                        listener.onRefresh(listenerId);
                    }
                } else if (!refreshing) {
                    header.setVisibility(GONE);
                }
                // Cleared so that a move arriving without a fresh down cannot be measured from a
                // stale start.
                downY = -1;
                break;
        }
        // Always passes the event to ListView, so normal scrolling and item clicks keep working
        // during a pull.
        return super.onTouchEvent(event);
    }

    private void loadMore() {
        // Without a listener the footer text is left alone and loading stays false.
        if (loadEnabled && !loading && listener != null) {
            loading = true;
            footer.setText(R.string.xlist_loading);
            listener.onLoadMore(listenerId);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Any state other than idle, including a fling, counts as scrolling.
        userScrolling = scrollState != SCROLL_STATE_IDLE;
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // totalItemCount includes the header and footer, so loading happens once the footer is in
        // view: first 10 plus 6 visible equals a total of 16. Calls that come from layout changes
        // while idle are ignored through userScrolling.
        if (autoLoad && userScrolling && firstVisibleItem + visibleItemCount == totalItemCount) {
            loadMore();
        }
        // Forwarded after any auto-load, so the outside listener sees the same arguments.
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
