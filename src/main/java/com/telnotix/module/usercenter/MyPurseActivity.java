package com.telnotix.module.usercenter;

import com.telnotix.base.BaseActivity;

/**
 * 我的钱包（页面内容不在本工程中）
 */
public class MyPurseActivity extends BaseActivity {
}
