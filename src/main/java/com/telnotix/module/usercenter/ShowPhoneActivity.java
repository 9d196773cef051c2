package com.telnotix.module.usercenter;

import com.telnotix.base.BaseActivity;

/**
 * 手机或邮箱（页面内容不在本工程中）
 */
public class ShowPhoneActivity extends BaseActivity {
}
