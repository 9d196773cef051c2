package com.telnotix.module.sign;

import com.telnotix.base.BaseActivity;

/**
 * 入驻申请查询（页面内容不在本工程中）
 */
public class SettleInSearchActivity extends BaseActivity {
}
