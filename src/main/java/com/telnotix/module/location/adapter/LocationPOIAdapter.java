/*
 * Shows a list of Tencent points of interest in a list view, one row per point with its name above
 * its address. The adapter keeps the caller's list by reference, so the count and rows come from
 * that list each time the view asks for them.
 */
package com.telnotix.module.location.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ecmoban.android.hsn0559daojia.R;
import com.tencent.map.geolocation.TencentPoi;

import java.util.List;

/**
 * 附近地点列表：名称与地址
 */
public class LocationPOIAdapter extends BaseAdapter {

    private final Context context;
    private final List<TencentPoi> pois;

    public LocationPOIAdapter(Context context, List<TencentPoi> pois) {
        this.context = context;
        this.pois = pois;
    }

    @Override
    public int getCount() {
        return pois.size();
    }

    @Override
    public TencentPoi getItem(int position) {
        return pois.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is also the id, so an id only names the same point while the list keeps its
        // order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when the list view passes one; otherwise item_location_poi is
        // inflated with attachToRoot false, because the list view attaches the row itself. Both
        // text views are set on every call, so a reused row never keeps the previous point's text.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_location_poi, parent, false);
        ((TextView) row.findViewById(R.id.tv_poi_name)).setText(getItem(position).getName());
        ((TextView) row.findViewById(R.id.tv_poi_address)).setText(getItem(position).getAddress());
        return row;
    }
}
