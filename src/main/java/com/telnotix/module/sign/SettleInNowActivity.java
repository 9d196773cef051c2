package com.telnotix.module.sign;

import com.telnotix.base.BaseActivity;

/**
 * 快速入驻（页面内容不在本工程中）
 */
public class SettleInNowActivity extends BaseActivity {
}
