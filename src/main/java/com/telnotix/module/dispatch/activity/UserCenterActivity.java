package com.telnotix.module.dispatch.activity;

import com.telnotix.base.BaseActivity;

/**
 * 配送员个人中心（页面内容不在本工程中）
 */
public class UserCenterActivity extends BaseActivity {
}
