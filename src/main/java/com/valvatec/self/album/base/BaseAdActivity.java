/*
 * Adds ad handling to BaseActivity: showAd shows an ad in a given container at most once per
 * AppConfig.longTimeoutMillis, measured from AppConfig.lastShowTime, and never in debug mode. The
 * static adTargetClass names the screen waiting for a full-screen ad to close; on the main thread,
 * only a screen whose class name matches clears it and gets onAdClosed. Events reach an activity
 * only if its useEventBus returns true.
 */
package com.valvatec.self.album.base;

import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.valvatec.self.album.config.AppConfig;
import com.valvatec.self.album.foundation.ad.AdCloseEvent;
import com.valvatec.self.album.foundation.ad.AdManager;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * Activity基类
 *
 */
public abstract class BaseAdActivity<A extends ViewDataBinding> extends BaseActivity<A> {

    /**
     * Shared with BaseAdFragment, which sets it; null means no screen is waiting.
     */
    public static String adTargetClass;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        // The first matching subscriber clears the field, so later subscribers for the same event
        // no longer match.
        if (getClass().getName().equals(adTargetClass)) {
            adTargetClass = null;
            onAdClosed(event.completed);
        }
    }


    protected abstract void onAdClosed(boolean completed);

        /**
         * 显示广告
         *
         */
    protected void showAd(ViewGroup adContainer) {
        if (AppConfig.debugMode) {
            return;
        }
        // The timestamp is updated before the ad is requested, so a new waiting period starts
        // whatever the request does.
        if ((System.currentTimeMillis() - AppConfig.lastShowTime) >= AppConfig.longTimeoutMillis) {
            AppConfig.lastShowTime = System.currentTimeMillis();
            AdManager.getInstance().setActivity(this).showAd(adContainer);
        }
    }

}
