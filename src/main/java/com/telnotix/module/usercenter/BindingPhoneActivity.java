package com.telnotix.module.usercenter;

import com.telnotix.base.BaseActivity;

/**
 * 绑定手机或邮箱（页面内容不在本工程中）
 */
public class BindingPhoneActivity extends BaseActivity {
}
