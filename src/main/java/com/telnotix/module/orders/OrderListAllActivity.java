package com.telnotix.module.orders;

import com.telnotix.base.BaseActivity;

/**
 * 全部订单（页面内容不在本工程中）
 */
public class OrderListAllActivity extends BaseActivity {
}
