package com.telnotix.module.sign;

import com.telnotix.base.BaseActivity;

/**
 * 修改密码（页面内容不在本工程中）
 */
public class ChangePasswordActivity extends BaseActivity {
}
