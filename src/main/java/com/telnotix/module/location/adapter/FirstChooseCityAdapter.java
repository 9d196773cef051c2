/*
 * Shows regions as centered text cells in a grid. New cells get their size and padding once, and
 * each bind sets the name, the selected flag and colors from isChoose.
 */
package com.telnotix.module.location.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnotix.base.model.REGIONS;

import java.util.List;

/**
 * 城市选择表格；选中的城市以红底白字突出显示
 */
public class FirstChooseCityAdapter extends BaseAdapter {

    private final Context context;
    private final List<REGIONS> regions;

    public FirstChooseCityAdapter(Context context, List<REGIONS> regions) {
        this.context = context;
        this.regions = regions;
    }

    @Override
    public int getCount() {
        return regions.size();
    }

    @Override
    public REGIONS getItem(int position) {
        return regions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are assumed to be TextViews created below.
        TextView cell = (TextView) convertView;
        // Size and padding are set only on new cells; a recycled cell keeps them.
        if (cell == null) {
            cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // 10 dp in pixels: at a density of 2.0 this gives 20 px top and bottom.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
            cell.setPadding(0, padding, 0, padding);
        }
        REGIONS region = regions.get(position);
        cell.setText(region.getName());
        cell.setSelected(region.isChoose());
        // Colors are set on every bind, because a recycled cell would otherwise keep the previous
        // region's highlight.
        cell.setBackgroundColor(Color.parseColor(region.isChoose() ? "#E53935" : "#EEEEEE"));
        cell.setTextColor(Color.parseColor(region.isChoose() ? "#FFFFFF" : "#333333"));
        return cell;
    }
}
