package com.telnotix.module.goods;

import com.telnotix.base.BaseActivity;

/**
 * 商品详情（页面内容不在本工程中）
 */
public class GoodsDetailActivity extends BaseActivity {
}
