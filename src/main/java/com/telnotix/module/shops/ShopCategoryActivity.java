package com.telnotix.module.shops;

import com.telnotix.base.BaseActivity;

/**
 * 商家分类（页面内容不在本工程中）
 */
public class ShopCategoryActivity extends BaseActivity {
}
