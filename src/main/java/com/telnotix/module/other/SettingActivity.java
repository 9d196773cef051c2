package com.telnotix.module.other;

import com.telnotix.base.BaseActivity;

/**
 * 设置（页面内容不在本工程中）
 */
public class SettingActivity extends BaseActivity {
}
