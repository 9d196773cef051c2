package com.telnotix.module.orders;

import com.telnotix.base.BaseActivity;

/**
 * 订单列表（页面内容不在本工程中）
 */
public class OrderListActivity extends BaseActivity {
}
