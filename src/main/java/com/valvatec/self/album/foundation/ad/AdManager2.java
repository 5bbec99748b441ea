/*
 * Sets up the ad SDK with the app id from AppConfig and a personalised-ads flag kept in MMKV, and
 * hands out its TTAdManager to AdManager. The flag is read only when init runs. A later
 * setAdSwitchOn changes what the SDK receives only at the next init.
 */
package com.valvatec.self.album.foundation.ad;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.valvatec.self.album.App;
import com.valvatec.self.album.config.AppConfig;
import com.valvatec.self.album.util.MmkvUtils;

/**
 * 穿山甲初始化, and the personalised-ads switch of the settings page (stored with MMKV, on until
 * the user turns it off).
 */
public class AdManager2 {
    /**
     * MMKV key of the switch, shared by isAdSwitchOn and setAdSwitchOn.
     */
    private static final String AD_SWITCH_KEY = "ad_switch";

    /**
     * Initialises the SDK with the app id the server sent (AppConfig.getAdAppId(), from sappId)
     * and the stored switch as its personal_ads_type (0 blocks personalised ads, 1 allows them),
     * and reports through the callback.
     */
    public static void init(TTAdSdk.Callback callback) {
        // init hands the SDK its configuration, and start then reports the outcome to the
        // callback, so the config is in place before the SDK starts.
        TTAdSdk.init(App.getInstance(), new TTAdConfig.Builder()
                .appId(AppConfig.getAdAppId())
                .data("[{\"name\":\"personal_ads_type\",\"value\":\"" + (isAdSwitchOn() ? 1 : 0) + "\"}]")
                .build());
        TTAdSdk.start(callback);
    }

    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }

    public static boolean isAdSwitchOn() {
        return MmkvUtils.getBoolean(AD_SWITCH_KEY, true);
    }

    /**
     * Written to MMKV at once, but the SDK keeps the value it got until init runs again.
     */
    public static void setAdSwitchOn(boolean on) {
        MmkvUtils.putBoolean(AD_SWITCH_KEY, on);
    }
}
