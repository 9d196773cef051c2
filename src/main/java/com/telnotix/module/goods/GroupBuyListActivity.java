package com.telnotix.module.goods;

import com.telnotix.base.BaseActivity;

/**
 * 团购列表（页面内容不在本工程中）
 */
public class GroupBuyListActivity extends BaseActivity {
}
