/*
 * Adapts a seller list to a RecyclerView, inflating item_home_seller for each row and filling it
 * through SuggestShopListAdapter.bind, so these rows match the suggested-shop list.
 */
package com.telnotix.module.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ecmoban.android.hsn0559daojia.R;
import com.telnotix.base.model.SELLER;

import java.util.List;

/**
 * 首页商家（横向列表）
 */
public class HomeSellerAdapter extends RecyclerView.Adapter<HomeSellerAdapter.Holder> {

    private final Context context;
    private final List<SELLER> sellers;

    public HomeSellerAdapter(Context context, List<SELLER> sellers) {
        this.context = context;
        this.sellers = sellers;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_home_seller, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Views are looked up on each bind, because Holder caches no references.
        SuggestShopListAdapter.bind(context, holder.itemView, sellers.get(position));
    }

    @Override
    public int getItemCount() {
        return sellers.size();
    }

    /**
     * Holds only the row view; bind finds the child views itself.
     */
    static class Holder extends RecyclerView.ViewHolder {
        Holder(View view) {
            super(view);
        }
    }
}
