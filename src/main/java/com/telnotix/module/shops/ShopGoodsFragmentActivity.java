package com.telnotix.module.shops;

import com.telnotix.base.BaseActivity;

/**
 * 商家商品（页面内容不在本工程中）
 */
public class ShopGoodsFragmentActivity extends BaseActivity {
}
