/* Stand-in for the ByteDance ad SDK's TTNativeExpressAd (not served), the banner: a plain blank
 * View, as wide as its container and as tall as the slot's express height (dp). render() reports
 * onRenderSuccess on the main thread. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class TTNativeExpressAd {
    private final View view;
    private final float width;
    private final float height;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, float widthDp, float heightDp) {
        width = widthDp;
        height = heightDp;
        view = new View(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(heightDp * context.getResources().getDisplayMetrics().density)));
    }

    public interface ExpressAdInteractionListener {
        void onRenderSuccess(View view, float width, float height);

        void onRenderFail(View view, String msg, int code);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Always succeeds on the next main-thread message and onRenderFail is never called; the real
     * SDK renders the ad content and can report a failure.
     */
    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onRenderSuccess(view, width, height);
        });
    }

    public View getExpressAdView() {
        return view;
    }
}
