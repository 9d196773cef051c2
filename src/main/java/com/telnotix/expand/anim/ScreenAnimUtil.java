package com.telnotix.expand.anim;

import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;

/**
 * 切换模块时的整屏动画
 */
public class ScreenAnimUtil {

    private static final long DURATION = 400;

    /** Slides the screen in from the right. */
    public static void playEnterAnim(View screen, WindowManager windowManager) {
        TranslateAnimation animation = new TranslateAnimation(windowManager.getDefaultDisplay().getWidth(), 0, 0, 0);
        animation.setDuration(DURATION);
        screen.startAnimation(animation);
    }
}
