/*
 * Adapts a goods list to a horizontal RecyclerView. Each item_home_goods row is inflated once, its
 * image, name and price views are cached in a Holder, and the current item's name, price and
 * thumbnail are bound into it at each position.
 */
package com.telnotix.module.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ecmoban.android.hsn0559daojia.R;
import com.telnotix.base.model.GOODS;
import com.telnotix.utils.ImageLoader2;

import java.util.List;

/**
 * 新品上架（横向列表）
 */
public class NewGoodsAdapter extends RecyclerView.Adapter<NewGoodsAdapter.Holder> {

    private final Context context;
    /**
     * The caller's list is held by reference, so changes to it show only after the adapter is
     * notified.
     */
    private final List<GOODS> goods;

    public NewGoodsAdapter(Context context, List<GOODS> goods) {
        this.context = context;
        this.goods = goods;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_home_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        GOODS item = goods.get(position);
        holder.name.setText(item.getName());
        holder.price.setText(item.getPrice());
        // Loads the item's thumbnail image into the row's cached image view.
        ImageLoader2.getInstance(context).displayImage(holder.image, item.getImg().getThumb(), 0);
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    /**
     * Looks up the three child views once per inflated row, so binding does no findViewById calls.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView price;

        Holder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.iv_goods);
            name = (TextView) view.findViewById(R.id.tv_goods_name);
            price = (TextView) view.findViewById(R.id.tv_goods_price);
        }
    }
}
