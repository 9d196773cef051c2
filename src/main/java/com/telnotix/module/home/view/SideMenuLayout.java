/*
 * Lays out content as child 0 and a menu as child 1, and shows or hides the menu by its
 * visibility. onInterceptTouchEvent records each touch-down and opens the menu on a mostly
 * horizontal rightward drag, unless the drag began on a registered ignored view. While the menu is
 * open, a touch that begins and ends to its right closes it.
 */
package com.telnotix.module.home.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 侧边栏：第一个子视图是内容，第二个是菜单。向右滑动打开菜单，但从被忽略的视图（可横向滑动的列表等）开始的滑动不打开；
 * 菜单打开时点击菜单以外的地方关闭菜单。
 */
public class SideMenuLayout extends FrameLayout {

    private final List<View> ignoredViews = new ArrayList<>();
    /**
     * Three times the system touch slop: with a slop of 8 px, a drag must pass 24 px.
     */
    private final int swipeDistance;
    private float downX;
    private float downY;
    private boolean downOnIgnored;
    /** Whether the touch began beside the open menu: only such a touch closes it, not the end of the swipe that opened it. */
    private boolean downBesideMenu;

    public SideMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 3;
    }

    /**
     * Child 1 must exist, or isOpen, open and close fail.
     */
    private View menu() {
        return getChildAt(1);
    }

    public boolean isOpen() {
        return menu().getVisibility() == VISIBLE;
    }

    public void open() {
        menu().setVisibility(VISIBLE);
    }

    public void close() {
        menu().setVisibility(GONE);
    }

    public void addIgnoredView(View view) {
        ignoredViews.add(view);
    }

    public void clearIgnoredViews() {
        ignoredViews.clear();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                downOnIgnored = onIgnoredView((int) downX, (int) downY);
                // Uses local x against the menu's right edge. Returning true takes the whole
                // gesture from the children, so onTouchEvent gets the rest.
                downBesideMenu = isOpen() && event.getX() > menu().getRight();
                return downBesideMenu;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                // Example with a 24 px threshold: dx 30, dy 10 opens; dx 30, dy 40 does not, since
                // the move is more vertical.
                if (!isOpen() && !downOnIgnored && dx > swipeDistance && dx > Math.abs(event.getRawY() - downY)) {
                    open();
                    // Intercepting here sends the children a cancel, and the rest of the drag
                    // comes to this layout.
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Closes only when the lift is also right of the menu, so a touch that drifts onto the
        // menu leaves it open.
        if (downBesideMenu && event.getAction() == MotionEvent.ACTION_UP && event.getX() > menu().getRight()) {
            close();
        }
        // Consumes every event, so this layout keeps receiving the gesture it has taken.
        return true;
    }

    /**
     * Compares the raw touch point with each view's global visible rect. Null, hidden or fully
     * clipped views never match.
     */
    private boolean onIgnoredView(int x, int y) {
        Rect rect = new Rect();
        for (View view : ignoredViews) {
            if (view != null && view.isShown() && view.getGlobalVisibleRect(rect) && rect.contains(x, y)) {
                return true;
            }
        }
        return false;
    }
}
