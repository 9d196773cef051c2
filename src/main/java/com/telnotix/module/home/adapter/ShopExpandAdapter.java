/*
 * Lists shop info entries in a ListView, one text row per entry showing its title and reusing
 * recycled rows.
 */
package com.telnotix.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ecmoban.android.hsn0559daojia.R;
import com.telnotix.base.model.SHOPINFO;

import java.util.List;

/**
 * 商城信息条目列表
 */
public class ShopExpandAdapter extends BaseAdapter {

    private final Context context;
    private final List<SHOPINFO> entries;

    public ShopExpandAdapter(Context context, List<SHOPINFO> entries) {
        this.context = context;
        this.entries = entries;
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public SHOPINFO getItem(int position) {
        return entries.get(position);
    }

    /**
     * The id is just the index, so ids are not stable when the list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The root of item_shop_info must be a TextView, or this cast throws ClassCastException.
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_shop_info, parent, false));
        // The title is set on every call, because a recycled row still shows its previous entry.
        row.setText(entries.get(position).getTitle());
        return row;
    }
}
