/*
 * Follows the SDK's click-eye callbacks for one splash ad and keeps SplashClickEyeManager's
 * showing flag in step with them. On close it undoes what the splash left on screen, then resets
 * the shared manager. Each weak reference is checked before use, so a close that arrives after the
 * activity or views are gone skips only those steps.
 */
package com.valvatec.self.album.foundation.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.lang.ref.WeakReference;

/**
 * 开屏点睛监听: marks the click-eye window as showing while the SDK shows it. When it closes, the
 * ad views are removed, SplashClickEyeManager is cleared and, with finishOnClose, the activity
 * finishes. The activity and views are held weakly.
 */
public class SplashClickEyeListener implements CSJSplashAd.SplashClickEyeListener {
    private final WeakReference<Activity> activityRef;
    private final WeakReference<ViewGroup> adContainerRef;
    private final WeakReference<View> splashViewRef;
    /**
     * Decides whether onSplashClickEyeClose ends the activity. The activity also has to be still
     * reachable.
     */
    private final boolean finishOnClose;

    public SplashClickEyeListener(Activity activity, CSJSplashAd splashAd, ViewGroup adContainer, View splashView, boolean finishOnClose) {
        activityRef = new WeakReference<>(activity);
        adContainerRef = new WeakReference<>(adContainer);
        splashViewRef = new WeakReference<>(splashView);
        this.finishOnClose = finishOnClose;
    }

    @Override
    public void onSplashClickEyeReadyToShow(CSJSplashAd ad) {
        SplashClickEyeManager.getInstance().setShowing(true);
    }

    @Override
    public void onSplashClickEyeClose() {
        View splashView = splashViewRef.get();
        // The parent check skips a view that is already detached, whose getParent() is null.
        if (splashView != null && splashView.getParent() instanceof ViewGroup) {
            ((ViewGroup) splashView.getParent()).removeView(splashView);
        }
        ViewGroup adContainer = adContainerRef.get();
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
        // Reset after the views are removed. clear() also sets showing back to false, undoing
        // onSplashClickEyeReadyToShow.
        SplashClickEyeManager.getInstance().clear();
        Activity activity = activityRef.get();
        if (finishOnClose && activity != null) {
            activity.finish();
        }
    }
}
