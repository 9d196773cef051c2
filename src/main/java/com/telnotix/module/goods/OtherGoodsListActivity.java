package com.telnotix.module.goods;

import com.telnotix.base.BaseActivity;

/**
 * 商品列表（页面内容不在本工程中）
 */
public class OtherGoodsListActivity extends BaseActivity {
}
