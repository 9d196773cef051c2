package com.telnotix.module.other;

import com.telnotix.base.BaseActivity;

/**
 * 帮助中心（页面内容不在本工程中）
 */
public class HelpListActivity extends BaseActivity {
}
