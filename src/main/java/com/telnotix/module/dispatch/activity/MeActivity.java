package com.telnotix.module.dispatch.activity;

import com.telnotix.base.BaseActivity;

/**
 * 配送员设置（页面内容不在本工程中）
 */
public class MeActivity extends BaseActivity {
}
