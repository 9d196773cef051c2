package com.telnotix.module.usercenter;

import com.telnotix.base.BaseActivity;

/**
 * 余额（页面内容不在本工程中）
 */
public class AccountActivity extends BaseActivity {
}
