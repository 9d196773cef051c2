package com.telnotix.module.location;

import com.telnotix.base.BaseActivity;

/**
 * 新增收货地址（页面内容不在本工程中）
 */
public class AddAddressActivity extends BaseActivity {
}
