package com.ecmoban.android.hsn0559daojia;

import com.telnotix.base.BaseActivity;

/**
 * 配送推送消息（页面内容不在本工程中）
 */
public class PushActivityForDispatch extends BaseActivity {
}
