/*
 * Plays a one-second fade-in on the splash view and tells a listener when it starts and when it
 * ends. Progress is tracked in one flag on the shared instance. The listener must be non-null,
 * because both animator callbacks call it without a check.
 */
package com.valvatec.self.album.foundation.ad;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * 开屏动画: the splash ad view fades in, then the listener's onFinish runs. isAnimating is true
 * from the start of the animation until it ends or is cancelled.
 */
public class SplashAdManager {
    /**
     * Length of the fade, in milliseconds: alpha goes from 0 to 1 over one second.
     */
    private static final long ANIMATION_MILLIS = 1000L;

    private static SplashAdManager instance;
    private boolean animating;

    public static SplashAdManager getInstance() {
        if (instance == null) {
            instance = new SplashAdManager();
        }
        return instance;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void showSplashAnimation(Activity activity, CSJSplashAd splashAd, View splashView, AdLaunchListener listener) {
        // Set before start(), so isAnimating already reads true when onStart runs.
        animating = true;
        // The fade always starts from alpha 0, whatever alpha the view had before.
        ObjectAnimator animator = ObjectAnimator.ofFloat(splashView, View.ALPHA, 0f, 1f);
        animator.setDuration(ANIMATION_MILLIS);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.onStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleared before onFinish, so the listener already sees isAnimating as false.
                animating = false;
                listener.onFinish();
            }
        });
        animator.start();
    }

    public interface AdLaunchListener {
        void onStart();

        void onFinish();
    }
}
