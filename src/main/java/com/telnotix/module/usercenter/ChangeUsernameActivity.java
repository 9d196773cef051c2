package com.telnotix.module.usercenter;

import com.telnotix.base.BaseActivity;

/**
 * 修改用户名（页面内容不在本工程中）
 */
public class ChangeUsernameActivity extends BaseActivity {
}
