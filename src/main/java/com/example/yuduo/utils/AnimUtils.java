/*
 * Both public methods run one 300 ms ValueAnimator over the window's alpha attribute, in opposite
 * directions, and each animation frame writes the current value back into the window's layout
 * attributes.
 */
package com.example.yuduo.utils;

import android.animation.ValueAnimator;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dims the window behind a popup while it shows and brings the light back when it closes.
 */
public class AnimUtils {
    /**
     * changeLight2close starts from this value, so it matches a window dimmed by changeLight2Show.
     */
    private static final float DIM_ALPHA = 0.5f;
    private static final long DURATION = 300;

    /** 弹窗出现时，背景变暗 */
    public static void changeLight2Show(Window window) {
        animateAlpha(window, 1f, DIM_ALPHA);
    }

    /** 弹窗消失时，背景恢复 */
    public static void changeLight2close(Window window) {
        animateAlpha(window, DIM_ALPHA, 1f);
    }

    private static void animateAlpha(final Window window, float from, float to) {
        // A null window is ignored and no animator is started.
        if (window == null) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setAlpha(window, (Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private static void setAlpha(Window window, float alpha) {
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        // Writing the attributes back is what makes the window apply the new alpha.
        window.setAttributes(lp);
    }
}
