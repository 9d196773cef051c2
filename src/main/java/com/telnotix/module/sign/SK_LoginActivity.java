package com.telnotix.module.sign;

import com.telnotix.base.BaseActivity;

/**
 * 商家登录（页面内容不在本工程中）
 */
public class SK_LoginActivity extends BaseActivity {
}
