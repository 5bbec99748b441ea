/*
 * Fragment version of the ad gate: loadAd either shows a full-screen ad or calls onAdClosed(true)
 * at once, so the caller's next step runs through onAdClosed in every case. A full-screen ad is
 * shown at most once per AppConfig.shortTimeoutMillis, measured from lastCheckTime. Before
 * showing, the fragment writes its class name to BaseAdActivity.adTargetClass so adClose,
 * registered in onCreate, recognises the AdCloseEvent that follows.
 */
package com.valvatec.self.album.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import androidx.databinding.ViewDataBinding;

import com.valvatec.self.album.config.AppConfig;
import com.valvatec.self.album.foundation.ad.AdCloseEvent;
import com.valvatec.self.album.foundation.ad.AdManager;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * Fragment基类
 *
 */
public abstract class BaseAdFragment<T extends ViewDataBinding> extends BaseFragment<T> {
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        if (getClass().getName().equals(BaseAdActivity.adTargetClass)) {
            BaseAdActivity.adTargetClass = null;
            onAdClosed(event.completed);
        }
    }

    protected abstract void onAdClosed(boolean completed);

    /**
     * 加载广告
     *
     */
    protected void loadAd() {
        if (AppConfig.debugMode) {
            // Debug mode reports a completed ad without showing one.
            onAdClosed(true);
            return;
        }
        if ((System.currentTimeMillis() - AppConfig.lastCheckTime) >= AppConfig.shortTimeoutMillis) {
            // Set before the show call so the close event that follows finds this fragment as its
            // target.
            BaseAdActivity.adTargetClass = getClass().getName();
            AppConfig.lastCheckTime = System.currentTimeMillis();
            AdManager.getInstance().setActivity(getActivity()).showFullScreenAd(true, true);
        } else {
            // Within the waiting period the ad is skipped and reported as completed.
            onAdClosed(true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus();
    }
}
