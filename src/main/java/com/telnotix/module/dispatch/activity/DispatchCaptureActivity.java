package com.telnotix.module.dispatch.activity;

import com.telnotix.base.BaseActivity;

/**
 * 扫码（页面内容不在本工程中）
 */
public class DispatchCaptureActivity extends BaseActivity {
}
