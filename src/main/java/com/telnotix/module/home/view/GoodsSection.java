/*
 * Builds one home-page goods section from home_goods_section: a title and a horizontal row of
 * goods cells. addToListView puts it in a list as a header. setData rebuilds the cells and shows
 * the content only when there are goods.
 */
package com.telnotix.module.home.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ecmoban.android.hsn0559daojia.R;
import com.telnotix.base.model.GOODS;
import com.telnotix.expand.xlist.XListView;
import com.telnotix.utils.ImageLoader2;

import java.util.List;

/**
 * 首页中的一个商品区：标题加一行可横向滑动的商品，作为列表头加入首页列表；没有商品时不显示。
 */
public class GoodsSection {

    protected final Context context;
    private final View header;
    private final View content;
    /**
     * Protected so subclasses can expose or scroll it.
     */
    protected final HorizontalScrollView scrollView;
    private final LinearLayout items;

    public GoodsSection(Context context, int titleRes) {
        this.context = context;
        header = LayoutInflater.from(context).inflate(R.layout.home_goods_section, null);
        content = header.findViewById(R.id.ll_section_content);
        ((TextView) header.findViewById(R.id.tv_section_title)).setText(titleRes);
        scrollView = (HorizontalScrollView) header.findViewById(R.id.hsv_section);
        items = (LinearLayout) header.findViewById(R.id.ll_section_items);
        // Hidden until setData brings at least one item.
        content.setVisibility(View.GONE);
    }

    public void addToListView(XListView listView) {
        listView.addHeaderView(header);
    }

    public void setData(List<GOODS> goods) {
        // Clears old cells, so repeated setData calls never stack duplicates.
        items.removeAllViews();
        for (GOODS item : goods) {
            // Inflated against items but not attached, so the cell gets the row's layout params
            // and is added once below.
            View cell = LayoutInflater.from(context).inflate(R.layout.item_home_goods, items, false);
            ((TextView) cell.findViewById(R.id.tv_goods_name)).setText(item.getName());
            ((TextView) cell.findViewById(R.id.tv_goods_price)).setText(item.getPrice());
            ImageLoader2.getInstance(context).displayImage((ImageView) cell.findViewById(R.id.iv_goods), item.getImg().getThumb(), 0);
            items.addView(cell);
        }
        // An empty list hides the content again; it does not hide the header.
        content.setVisibility(goods.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
