package com.telnotix.expand.anim;

import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 切换模块时的整屏动画
 */
public class ScreenAnimUtil {

    private static final long DURATION = 400;

    public interface AnimEndListener {
        void onAnimEnd();
    }

    /** Slides the screen in from the right. */
    public static void playEnterAnim(View screen, WindowManager windowManager) {
        TranslateAnimation animation = new TranslateAnimation(windowManager.getDefaultDisplay().getWidth(), 0, 0, 0);
        animation.setDuration(DURATION);
        screen.startAnimation(animation);
    }

    /** Slides the screen out to the left, then calls the listener. */
    public static void playExitAnim(View screen, WindowManager windowManager, final AnimEndListener listener) {
        TranslateAnimation animation = new TranslateAnimation(0, -windowManager.getDefaultDisplay().getWidth(), 0, 0);
        animation.setDuration(DURATION);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                listener.onAnimEnd();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        screen.startAnimation(animation);
    }

    /** Puts the screen back where it rests. */
    public static void clearAnim(View screen) {
        screen.clearAnimation();
    }
}
