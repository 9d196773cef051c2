package com.telnotix.module.home.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 无限循环的 ViewPager 适配器：第 position 页显示 views.get(position % views.size())。
 * A view stands in one page at a time: placing it again moves it, and the page it left does not
 * remove it afterwards. A single view is one page, with nothing to loop.
 */
public class CirculatoryPagerAdapter extends PagerAdapter {

    public ArrayList<View> views;
    private final Map<View, Integer> placedAt = new HashMap<>();

    public CirculatoryPagerAdapter(ArrayList<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size() <= 1 ? views.size() : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position % views.size());
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        placedAt.put(view, position);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Integer placed = placedAt.get(object);
        if (placed != null && placed == position) {
            container.removeView((View) object);
            placedAt.remove(object);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
