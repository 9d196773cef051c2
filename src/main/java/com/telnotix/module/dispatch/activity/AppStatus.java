package com.telnotix.module.dispatch.activity;

import com.telnotix.base.TelnoTixApp;
import com.telnotix.module.home.HomeMainActivity;

/**
 * 配送模块的全局状态
 */
public class AppStatus {

    /** Whether the next location fix is reported to the server. */
    public static boolean needLocate = true;

    /** Marks a switch back from the courier module: the home and mine pages play their enter animation once. */
    public static void setSwitchModule(boolean switchModule) {
        HomeMainActivity.setNeedAnim(switchModule);
        TelnoTixApp.showSkAnim = switchModule;
    }
}
