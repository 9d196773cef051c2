package com.telnotix.module.dispatch.activity;

import com.telnotix.base.BaseActivity;

/**
 * 订单搜索（页面内容不在本工程中）
 */
public class DispatchSearchListActivity extends BaseActivity {
}
