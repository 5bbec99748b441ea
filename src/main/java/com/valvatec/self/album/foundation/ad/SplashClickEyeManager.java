/*
 * Shared holder for the splash ad state between the splash screen and SplashClickEyeListener.
 * setSplashInfo stores the references, the listener flips the showing flag, and clear() drops
 * everything. The instance is created lazily, without synchronisation.
 */
package com.valvatec.self.album.foundation.ad;

import android.view.View;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * 开屏点睛: holds the splash ad, its view and the window's decor view while the click-eye window may
 * show, and whether it is showing (set by SplashClickEyeListener).
 */
public class SplashClickEyeManager {
    private static SplashClickEyeManager instance;

    private CSJSplashAd splashAd;
    private View splashView;
    private View decorView;
    private boolean showing;

    public static SplashClickEyeManager getInstance() {
        if (instance == null) {
            instance = new SplashClickEyeManager();
        }
        return instance;
    }

    /**
     * Replaces any earlier values and leaves showing as it was.
     */
    public void setSplashInfo(CSJSplashAd splashAd, View splashView, View decorView) {
        this.splashAd = splashAd;
        this.splashView = splashView;
        this.decorView = decorView;
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Package-private, so only classes in this package, such as SplashClickEyeListener, change the
     * flag.
     */
    void setShowing(boolean showing) {
        this.showing = showing;
    }

    /**
     * Drops the references to the ad and its views and resets showing, returning the instance to
     * its initial state.
     */
    public void clear() {
        splashAd = null;
        splashView = null;
        decorView = null;
        showing = false;
    }
}
