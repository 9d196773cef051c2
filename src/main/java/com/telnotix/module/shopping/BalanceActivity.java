package com.telnotix.module.shopping;

import com.telnotix.base.BaseActivity;

/**
 * 结算（页面内容不在本工程中）
 */
public class BalanceActivity extends BaseActivity {
}
