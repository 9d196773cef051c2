package com.telnotix.module.other;

import com.telnotix.base.BaseActivity;

/**
 * 网页（页面内容不在本工程中）
 */
public class WebViewActivity extends BaseActivity {
}
