/*
 * Lists delivery addresses with their name, address and a marker on the selected one. Each row
 * reports clicks through OnAddressClickListener with the row's position, which the caller can
 * resolve with getAddress.
 */
package com.telnotix.module.location.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ecmoban.android.hsn0559daojia.R;
import com.telnotix.base.model.ADDRESS;

import java.util.List;

/**
 * 收货地址列表：名称、地址，当前选中的地址带标记
 */
public class LocationAdapter extends BaseAdapter {

    /**
     * Receives the clicked row view and its index in the address list.
     */
    public interface OnAddressClickListener {
        void onAddressClick(View v, int position);
    }

    private final Context context;
    private final List<ADDRESS> addresses;
    /**
     * Optional; with none set, row clicks do nothing.
     */
    private OnAddressClickListener listener;

    public LocationAdapter(Context context, List<ADDRESS> addresses) {
        this.context = context;
        this.addresses = addresses;
    }

    public void setOnAddressClickListener(OnAddressClickListener listener) {
        this.listener = listener;
    }

    /**
     * Same as getItem, returning the address at that index.
     */
    public ADDRESS getAddress(int position) {
        return addresses.get(position);
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public ADDRESS getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when there is one; all three fields are set below.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_location_address, parent, false);
        ADDRESS address = addresses.get(position);
        ((TextView) row.findViewById(R.id.tv_address_name)).setText(address.getAddress_name());
        ((TextView) row.findViewById(R.id.tv_address_address)).setText(address.getAddress());
        // Set on every bind, so a recycled row never keeps an old marker.
        row.findViewById(R.id.tv_address_selected).setVisibility(address.isSelected() ? View.VISIBLE : View.GONE);
        // A new listener replaces the old one on each bind, so a recycled row reports its current
        // position.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at click time, so a listener set after the rows are bound still receives
                // clicks.
                if (listener != null) {
                    listener.onAddressClick(v, position);
                }
            }
        });
        return row;
    }
}
