package com.telnotix.module.usercenter;

import com.telnotix.base.BaseActivity;

/**
 * 个人中心（页面内容不在本工程中）
 */
public class CustomerCenterActivity extends BaseActivity {
}
