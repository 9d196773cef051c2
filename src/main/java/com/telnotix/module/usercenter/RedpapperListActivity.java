package com.telnotix.module.usercenter;

import com.telnotix.base.BaseActivity;

/**
 * 红包（页面内容不在本工程中）
 */
public class RedpapperListActivity extends BaseActivity {
}
