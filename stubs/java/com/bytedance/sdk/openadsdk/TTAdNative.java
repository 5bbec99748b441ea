/* Stand-in for the ByteDance ad SDK's TTAdNative (not served): loads plain blank ads at once and
 * reports on the main thread. A load fails (CSJAdError / onError) when the SDK is not ready or the
 * slot has no code id. Splash: load success, render success, then show once its view is in a
 * container, and close right after (while the view is still in a container). Banner: one
 * TTNativeExpressAd. Full screen: one TTFullScreenVideoAd. The timeout is not used: nothing waits. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    private static final int ERROR_NO_AD = 40000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
    }

    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        handler.post(() -> {
            String error = check(slot);
            if (error != null) {
                listener.onSplashLoadFail(new CSJAdError(ERROR_NO_AD, error));
                return;
            }
            CSJSplashAd ad = new CSJSplashAd(context);
            listener.onSplashLoadSuccess(ad);
            // Render success follows load success at once with no rendering; in the real SDK
            // rendering is a separate step that can fail, and onSplashRenderFail is never called
            // here.
            listener.onSplashRenderSuccess(ad);
            ad.reportShowAndClose(handler);
        });
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        handler.post(() -> {
            String error = check(slot);
            if (error != null) {
                listener.onError(ERROR_NO_AD, error);
            } else {
                listener.onNativeExpressAdLoad(Collections.singletonList(
                        new TTNativeExpressAd(context, slot.getExpressViewAcceptedWidth(), slot.getExpressViewAcceptedHeight())));
            }
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        handler.post(() -> {
            String error = check(slot);
            if (error != null) {
                listener.onError(ERROR_NO_AD, error);
            } else {
                listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            }
        });
    }

    private static String check(AdSlot slot) {
        // Only these two failures exist here; the real SDK also fails on network errors or when no
        // ad fills the slot.
        if (!TTAdSdk.isSdkReady()) return "sdk not ready";
        if (TextUtils.isEmpty(slot.getCodeId())) return "code id empty";
        return null;
    }
}
