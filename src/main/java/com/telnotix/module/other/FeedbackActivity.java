package com.telnotix.module.other;

import com.telnotix.base.BaseActivity;

/**
 * 意见反馈（页面内容不在本工程中）
 */
public class FeedbackActivity extends BaseActivity {
}
