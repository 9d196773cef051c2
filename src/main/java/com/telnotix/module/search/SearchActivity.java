package com.telnotix.module.search;

import com.telnotix.base.BaseActivity;

/**
 * 搜索（页面内容不在本工程中）
 */
public class SearchActivity extends BaseActivity {
}
