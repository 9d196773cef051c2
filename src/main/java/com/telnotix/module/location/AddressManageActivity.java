package com.telnotix.module.location;

import com.telnotix.base.BaseActivity;

/**
 * 收货地址管理（页面内容不在本工程中）
 */
public class AddressManageActivity extends BaseActivity {
}
