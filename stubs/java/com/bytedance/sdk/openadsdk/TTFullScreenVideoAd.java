/* Stand-in for the ByteDance ad SDK's TTFullScreenVideoAd (not served): a plain blank full-screen
 * Dialog (no video) that reports onAdShow when shown, closes itself at once on the next main-thread
 * message, and reports onAdClose when dismissed. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd() {
    }

    /**
     * Two callbacks only; the real interface also has onAdVideoBarClick, onVideoComplete and
     * onSkippedVideo.
     */
    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdClose();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View blank = new View(activity);
        dialog.setContentView(blank);
        dialog.setOnShowListener(d -> {
            if (listener != null) listener.onAdShow();
            blank.post(dialog::dismiss);
        });
        dialog.setOnDismissListener(d -> {
            if (listener != null) listener.onAdClose();
        });
        dialog.show();
    }
}
