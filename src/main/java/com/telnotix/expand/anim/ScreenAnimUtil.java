package com.telnotix.expand.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.WindowManager;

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
        screen.setTranslationX(windowManager.getDefaultDisplay().getWidth());
        screen.animate().translationX(0).setDuration(DURATION).setListener(null).start();
    }

    /** Slides the screen out to the left, then calls the listener. */
    public static void playExitAnim(View screen, WindowManager windowManager, final AnimEndListener listener) {
        screen.animate().translationX(-windowManager.getDefaultDisplay().getWidth()).setDuration(DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        listener.onAnimEnd();
                    }
                }).start();
    }

    /** Puts the screen back where it rests. */
    public static void clearAnim(View screen) {
        screen.animate().cancel();
        screen.setTranslationX(0);
    }
}
