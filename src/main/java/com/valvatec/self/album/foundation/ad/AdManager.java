/*
 * Loads ads through the SDK's TTAdNative, which AdManager2 creates, and puts them on screen.
 * showAd renders the first banner into a container. showFullScreenAd plays a full-screen video and
 * reports how it ended on EventBus. setActivity must be called before either method: without a
 * live activity the banner is skipped silently, while the full-screen path may post a failure
 * event. The single instance is created lazily, and that creation is not synchronised.
 */
package com.valvatec.self.album.foundation.ad;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.valvatec.self.album.config.AppConfig;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Banner and full-screen ads of the pages, with the ids in AppConfig: the banner id is
 * getBannerAdId() (sbannerId), the full-screen id getInsertAdId() (sinsertId). The activity is held
 * weakly.
 */
public class AdManager {
    private static final String TAG = "AdManager";
    /**
     * Banner height asked of the SDK, in dp.
     */
    private static final float BANNER_HEIGHT_DP = 60f;

    private static AdManager instance;
    /**
     * Starts as an empty reference, so get() returns null until setActivity runs and both show
     * methods exit early.
     */
    private WeakReference<Activity> activityRef = new WeakReference<>(null);

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Returns this so calls can chain, as in getInstance().setActivity(a).showAd(c).
     */
    public AdManager setActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
        return this;
    }

    /**
     * 显示banner: the rendered banner replaces what the container holds.
     */
    public void showAd(ViewGroup container) {
        Activity activity = activityRef.get();
        if (activity == null) return;
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // The width asked for is the screen width in dp. For example, 1080 px at density 3.0 gives
        // 360 dp, paired with the fixed 60 dp height.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppConfig.getBannerAdId())
                .setExpressViewAcceptedSize(dm.widthPixels / dm.density, BANNER_HEIGHT_DP)
                .build();
        AdManager2.getAdManager().createAdNative(activity).loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "banner onError " + code + " " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Only the first ad of the list is used. A null or empty list leaves the container
                // as it was.
                if (ads == null || ads.isEmpty()) return;
                TTNativeExpressAd ad = ads.get(0);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Runs only after a successful render, so a failed render keeps whatever
                        // the container already showed.
                        container.removeAllViews();
                        container.addView(view);
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        Log.d(TAG, "banner onRenderFail " + code + " " + msg);
                    }
                });
                // The interaction listener is attached before render(), so the render result
                // reaches it.
                ad.render();
            }
        });
    }

    /**
     * 全屏广告: loads a full-screen ad and shows it on the activity.
     *
     * @param postOnClose post AdCloseEvent(true) when the ad closes
     * @param postOnError post AdCloseEvent(false) when no ad can be loaded or shown
     */
    public void showFullScreenAd(boolean postOnClose, boolean postOnError) {
        // The activity is read here to start loading and read again in the load callback, because
        // loading is asynchronous and the activity may be gone by then.
        Activity activity = activityRef.get();
        if (activity == null) {
            if (postOnError) EventBus.getDefault().post(new AdCloseEvent(false));
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppConfig.getInsertAdId())
                .build();
        AdManager2.getAdManager().createAdNative(activity).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "full screen onError " + code + " " + message);
                // A load error posts only when postOnError is set; otherwise the caller hears
                // nothing.
                if (postOnError) EventBus.getDefault().post(new AdCloseEvent(false));
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Activity current = activityRef.get();
                if (current == null) {
                    if (postOnError) EventBus.getDefault().post(new AdCloseEvent(false));
                    return;
                }
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                    }

                    // Only a close posts completed as true. Showing the ad posts nothing.
                    @Override
                    public void onAdClose() {
                        if (postOnClose) EventBus.getDefault().post(new AdCloseEvent(true));
                    }
                });
                // Shown on the activity read in this callback, not on the one captured when
                // loading started.
                ad.showFullScreenVideoAd(current);
            }
        });
    }
}
