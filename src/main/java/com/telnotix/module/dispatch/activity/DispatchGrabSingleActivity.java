package com.telnotix.module.dispatch.activity;

import com.telnotix.base.BaseActivity;

/**
 * 待抢订单（页面内容不在本工程中）
 */
public class DispatchGrabSingleActivity extends BaseActivity {
}
