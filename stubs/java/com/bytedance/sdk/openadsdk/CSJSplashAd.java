/* Stand-in for the ByteDance ad SDK's CSJSplashAd (not served): a plain blank splash, a white View.
 * showSplashView() puts it into the container; a click on it reports onSplashAdClick. TTAdNative
 * reports show and close (see there). It is never a download ad (interaction type 2, so the
 * download listener is kept and not called) and has no click-eye window (that listener is kept
 * and not called). */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

public class CSJSplashAd {
    private final View splashView;
    private SplashAdListener splashAdListener;
    private TTAppDownloadListener downloadListener;
    private SplashClickEyeListener clickEyeListener;

    CSJSplashAd(Context context) {
        splashView = new View(context);
        splashView.setBackgroundColor(Color.WHITE);
        splashView.setOnClickListener(v -> {
            if (splashAdListener != null) splashAdListener.onSplashAdClick(this);
        });
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public interface SplashClickEyeListener {
        void onSplashClickEyeReadyToShow(CSJSplashAd ad);

        void onSplashClickEyeClose();
    }

    public void showSplashView(ViewGroup container) {
        container.removeAllViews();
        container.addView(splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public View getSplashView() {
        return splashView;
    }

    public int getInteractionType() {
        return 2;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        splashAdListener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public void setSplashClickEyeListener(SplashClickEyeListener listener) {
        clickEyeListener = listener;
    }

    /** Show when the view is in a container, then close (type 1, "skip") on the next message. */
    void reportShowAndClose(Handler handler) {
        if (splashView.getParent() == null || splashAdListener == null) return;
        splashAdListener.onSplashAdShow(this);
        // In the real SDK the close comes after the user skips or the countdown ends; here it
        // follows the show within one main-thread message, and only while the view is still
        // attached.
        handler.post(() -> {
            if (splashView.getParent() != null) splashAdListener.onSplashAdClose(this, 1);
        });
    }
}
