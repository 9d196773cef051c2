/*
 * Adapts the suggested-shop list to a ListView and owns bind, which fills a seller row with logo,
 * name and address. HomeSellerAdapter calls the same bind, so both lists need layouts with the
 * same three view ids.
 */
package com.telnotix.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ecmoban.android.hsn0559daojia.R;
import com.telnotix.base.model.SELLER;
import com.telnotix.utils.ImageLoader2;

import java.util.List;

/**
 * 推荐商家列表
 */
public class SuggestShopListAdapter extends BaseAdapter {

    private final Context context;
    private final List<SELLER> shops;

    public SuggestShopListAdapter(Context context, List<SELLER> shops) {
        this.context = context;
        this.shops = shops;
    }

    /** Shows a shop's logo, name and address in a seller row. */
    static void bind(Context context, View row, SELLER shop) {
        ((TextView) row.findViewById(R.id.tv_seller_name)).setText(shop.getName());
        ((TextView) row.findViewById(R.id.tv_seller_address)).setText(shop.getAddress());
        // Loads the logo thumbnail into iv_seller; the row must contain tv_seller_name,
        // tv_seller_address and iv_seller.
        ImageLoader2.getInstance(context).displayImage((ImageView) row.findViewById(R.id.iv_seller), shop.getLogo().getThumb(), 0);
    }

    @Override
    public int getCount() {
        return shops.size();
    }

    @Override
    public SELLER getItem(int position) {
        return shops.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when given one, otherwise inflates the same layout the
        // horizontal list uses.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_home_seller, parent, false);
        // Binds every field each time, so a reused row shows nothing from its earlier shop.
        bind(context, row, shops.get(position));
        return row;
    }
}
