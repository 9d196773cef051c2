package com.telnotix.module.shops;

import com.telnotix.base.BaseActivity;

/**
 * 核验码（页面内容不在本工程中）
 */
public class MyCheckOrderListActivity extends BaseActivity {
}
