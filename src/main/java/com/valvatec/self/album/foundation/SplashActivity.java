/*
 * Runs the start-up splash. It fetches the ad settings from the server, initializes analytics and
 * the ad SDK, and loads a splash ad in either a full-size or a compact container. Control runs
 * initView, then fetchAdConfig (up to two retries), then scheduleAdInit, which after 500 ms calls
 * initAdSdk, then loadSplashAd. The shared flag AppConfig.debugMode decides whether ads run at
 * all. It follows the server status and is forced on when no splash ad id is known. MainActivity
 * is reached through goToMain or through SplashAdCallback when the ad closes.
 */
package com.valvatec.self.album.foundation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.valvatec.self.album.MainActivity;
import com.valvatec.self.album.R;
import com.valvatec.self.album.base.BaseActivity;
import com.valvatec.self.album.config.AppConfig;
import com.valvatec.self.album.foundation.ad.SplashAdManager;
import com.valvatec.self.album.foundation.ad.SplashClickEyeListener;
import com.valvatec.self.album.foundation.ad.SplashClickEyeManager;
import com.valvatec.self.album.foundation.ad.AdManager2;
import com.valvatec.self.album.foundation.model.AdConfigModel;
import com.valvatec.self.album.foundation.model.AdsModel;
import com.valvatec.self.album.foundation.model.AdsResponseModel;
import com.valvatec.self.album.binding.SplashBaseBinding;
import com.valvatec.self.album.util.DateUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import rxhttp.wrapper.param.RxHttp;

import java.lang.ref.WeakReference;

public class SplashActivity extends BaseActivity<SplashBaseBinding>{
    /**
     * Tag used by the static SplashAdCallback log calls.
     */
    private static final String TAG = SplashActivity.class.toString();
    @SuppressLint("NonConstantResourceId")
    FrameLayout adContainer;

    /**
     * The loaded ad, set in onSplashLoadSuccess and then used by the render callback; it stays
     * null until a load succeeds.
     */
    private CSJSplashAd splashAd;
    /**
     * Counts config requests. It starts at 1 and onError retries while it is at most 2, so three
     * requests are made in all before the flow moves on.
     */
    private int loadRetryCount = 1;
    /**
     * When true, the ad goes into the half-size container and the requested heights are cut to
     * four fifths; it starts false.
     */
    private boolean isCompactLayout = false;
    /**
     * Passed to the click-eye listener and, as the close-link flag, to SplashAdCallback; it starts
     * false.
     */
    private boolean autoFinishOnClose = false;
    /**
     * 绑定闪屏点睛监听器
     *
     * @param ad 闪屏广告
     * @param container 广告容器
     */
    private void bindClickEye(final CSJSplashAd ad, View container) {
        // Both the ad and its view are required; if either is missing, nothing is registered.
        if (ad == null || container == null) return;
        ad.setSplashClickEyeListener(new SplashClickEyeListener(this, ad, adContainer, container, autoFinishOnClose));
        // Stores the ad, its view and the window's decor view in the shared click-eye singleton,
        // which SplashAdCallback later queries through isShowing and clear.
        SplashClickEyeManager.getInstance().setSplashInfo(ad, container, getWindow().getDecorView());
    }

    private void initUmeng(){
        // Completes the analytics setup that LauncherActivity started with preInit, using the same
        // channel resource, then switches page tracking to automatic.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * 广告初始化
     */
    private void initAdSdk() {
        // With debugMode on, analytics and ads are skipped and the app goes straight to
        // MainActivity.
        if(!AppConfig.debugMode){
            initUmeng();
            Log.i("SplashActivity", "开始初始化");
            // If the ad SDK is already ready, it is not initialized again and loading starts at
            // once.
            if(TTAdSdk.isSdkReady()){
                Log.i("SplashActivity", "初始化成功1");
                loadSplashAd();
            }else{
                //初始化穿山甲广告
                AdManager2.init(new TTAdSdk.Callback() {
                    @Override
                    public void fail(int code, String msg) {
                        Log.i("SplashActivity", "初始化失败");
                        // A failed init sets the shared flag, so any later check of debugMode also
                        // treats ads as off.
                        AppConfig.debugMode = true;
                        goToMain();
                    }

                    @Override
                    public void success() {
                        Log.i("SplashActivity", "初始化成功");
                        loadSplashAd();
                    }
                });
            }
        }else{
            goToMain();
        }

    }

    /**
     * 拉取开屏广告
     */
    private void loadSplashAd() {
        DisplayMetrics realDm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(realDm);

        // The express size uses the dp helpers, while the image size is the raw pixel width and
        // height; the express height is that pixel height converted with px2dp.
        float expressW = DateUtils.getScreenWidthDp(this);
        int imgW = DateUtils.getScreenWidth(this);
        int imgH = DateUtils.getScreenHeight(this);
        float expressH = DateUtils.px2dp(this, imgH);

        if (isCompactLayout) {
            // Compact mode keeps four fifths of both heights: a 2400 px screen asks for a 1920 px
            // image height, and the dp height shrinks by the same factor.
            expressH = expressH * 4 / 5f;
            imgH = (int) (imgH * 4 / 5f);
        }

        // A new ad loader tied to this activity is created on each load.
        TTAdNative ttAdNative = AdManager2.getAdManager().createAdNative(SplashActivity.this);

        AdSlot adSlot = new AdSlot.Builder()
            .setCodeId(AppConfig.getSplashAdId())
            .setExpressViewAcceptedSize(expressW, expressH)
            .setImageAcceptedSize(imgW, imgH)
            .build();

        // The close listener holds the activity only through a weak reference, so a pending
        // callback does not keep a finished splash in memory.
        CSJSplashAd.SplashAdListener mSplashAdListener = new SplashAdCallback(this, autoFinishOnClose);

        ttAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
                if (csjSplashAd == null) return;
                SplashActivity.this.splashAd = csjSplashAd;
                View splashView;
                // Exactly one container shows the ad; splashView is set to the other container,
                // which is hidden after the branch.
                if (isCompactLayout) {
                    binding.splashContainerHalfSize.setVisibility(View.VISIBLE);
                    splashAd.showSplashView(binding.splashContainerHalfSize);
                    splashView = adContainer;
                } else {
                    adContainer.setVisibility(View.VISIBLE);
                    splashAd.showSplashView(adContainer);
                    splashView = binding.splashContainerHalfSize;
                }
                splashView.setVisibility(View.GONE);

            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                // Load failures and render failures both go straight to MainActivity.
                Log.d("SplashActivity", "onSplashLoadFail" + csjAdError.getMsg());
                goToMain();
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                Log.d("SplashActivity", "csjAdError" + csjAdError.getMsg());
                goToMain();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                // The close listener, and with it SplashAdCallback's navigation, is attached only
                // after rendering succeeds.
                splashAd.setSplashAdListener(mSplashAdListener);

                //获取SplashView
                View splashView = splashAd.getSplashView();
                //下载类广告
                if (csjSplashAd.getInteractionType() == 4) {
                    //监听下载进度
                    splashAd.setDownloadListener(new TTAppDownloadListener() {
                        boolean active = false;

                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!active) {
                                active = true;

                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {


                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {

                        }
                    });
                }

//渲染动画
                SplashAdManager.getInstance().showSplashAnimation(SplashActivity.this, splashAd, splashView, new SplashAdManager.AdLaunchListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {
                        // When the animation finishes, the ad frame is emptied before moving on to
                        // MainActivity.
                        if (adContainer != null) {
                            adContainer.removeAllViews();
                        }
                        goToMain();
                    }
                });

                // The click-eye link is registered after the animation is requested, using the
                // ad's own splash view as its container.
                bindClickEye(splashAd, csjSplashAd.getSplashView());
            }
        }, 3000);
    }

    /**
     * 拉取广告配置
     */
    private void fetchAdConfig() {
        // Requests this app's ad settings by package name; the RxLife binding drops the
        // subscription when this activity is destroyed.
        RxHttp.get("app-info/get")
                .add("pkName", "com.valvatec.self.album")
                .asClass(AdConfigModel.class)
                .to(com.rxjava.rxlife.RxLife.to(this))
                .subscribe(new io.reactivex.rxjava3.observers.DefaultObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel model) {
                        // The ad ids are updated only when the code is 0 and a ttAds block is
                        // present. Any other reply keeps the stored ids and turns ads off only if
                        // no splash id is stored yet.
                        if (model.getCode() == 0 ) {
                            AdsResponseModel info = model.getData();
                            if(info != null){
                                if(info.getTtAds() != null){
                                    AdsModel csjModel = info.getTtAds();
                                    // A server status of 1 turns debugMode on, which makes
                                    // initAdSdk skip ads; any other status turns it off.
                                    AppConfig.debugMode = csjModel.getStatus() == 1;
                                    AppConfig.setAdAppId(csjModel.getSappId());
                                    AppConfig.setSplashAdId(csjModel.getSopenId());
                                    AppConfig.setInsertAdId(csjModel.getSinsertId());
                                    AppConfig.setDialogAdId(csjModel.getSdialogId());
                                    AppConfig.setRewardAdId(csjModel.getSrewardId());
                                    AppConfig.setBannerAdId(csjModel.getSbannerId());
                                }else{
                                    if(AppConfig.getSplashAdId().equals("")){
                                        AppConfig.debugMode = true;
                                    }
                                }
                            }else{
                                if(AppConfig.getSplashAdId().equals("")){
                                    AppConfig.debugMode = true;
                                }
                            }

                        } else {
                            if(AppConfig.getSplashAdId().equals("")){
                                AppConfig.debugMode = true;
                            }
                        }
                        // Every reply reaches the delayed init, whatever it contains.
                        scheduleAdInit();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // After the third failed request, the flow continues with whatever ids
                        // AppConfig already holds.
                        if(loadRetryCount <= 2){
                            loadRetryCount++;
                            fetchAdConfig();
                        }else{
                            scheduleAdInit();
                        }
                    }
                });
    }

    /**
     * 延迟初始化广告
     */
    private void scheduleAdInit() {
        // A null or empty splash id forces ads off, whatever the server status was.
        if(TextUtils.isEmpty(AppConfig.getSplashAdId())){
            AppConfig.debugMode = true;
        }
        // initAdSdk runs on the main looper 500 ms after this call.
        new Handler(getMainLooper()).postDelayed(() -> {
            initAdSdk();
        }, 500);
    }

    /**
     * Shared exit used on init, load and render failures and after the splash animation; finishing
     * keeps the splash out of the back stack.
     */
    private void goToMain(){
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every finish, including the one SplashAdCallback calls, so leaving the splash
        // never plays a transition animation.
        overridePendingTransition(0, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        // adContainer is assigned before the early finish below because onDestroy reads it.
        adContainer = binding.splashAdFrame;
        // A launch that only brings the existing task to the front closes this screen at once
        // instead of playing the splash again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // Both AppConfig time values are reset to zero on each fresh splash, before the config
        // request starts.
        AppConfig.lastPromptTime = 0;
        AppConfig.lastShowTime = 0;
        fetchAdConfig();
    }

    @Override
    protected void onDestroy() {
        // Removes any ad view still attached to the frame when the activity is destroyed.
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
        super.onDestroy();
    }


    /**
     * Close handler for the splash ad. It reaches the activity through a weak reference and opens
     * MainActivity when the ad closes, unless the splash animation is still running or the
     * activity is gone.
     */
    public static class SplashAdCallback implements CSJSplashAd.SplashAdListener{
        public WeakReference<Activity> activityRef;
        private boolean finishOnClose;

        public SplashAdCallback(Activity activity, boolean finishOnClose) {
            activityRef = new WeakReference<>(activity);
            this.finishOnClose = finishOnClose;
        }

        private void launchMain(boolean isCloseLink) {
            // Does nothing once the activity has been garbage-collected.
            if (activityRef.get() == null) return;
            // While the splash animation is running, navigation is left to the animation's
            // onFinish callback.
            if (SplashAdManager.getInstance().isAnimating()) return;
            boolean active = SplashClickEyeManager.getInstance().isShowing();
            // For a close link, an active click-eye view blocks navigation; otherwise the
            // click-eye state is cleared first. With the false value that SplashActivity passes,
            // this check is skipped.
            if (isCloseLink) {
                if (active) return;
                SplashClickEyeManager.getInstance().clear();
            }

            activityRef.get().startActivity(new Intent(activityRef.get(), MainActivity.class));
            activityRef.get().finish();
        }

        /**
         * 开屏广告展示后的回调
         */
        @Override
        public void onSplashAdShow(CSJSplashAd csjSplashAd) {
            Log.d(TAG, "onAdShow");
        }

        /**
         * 开屏广告点击后的回调
         */
        @Override
        public void onSplashAdClick(CSJSplashAd csjSplashAd) {
            Log.d(TAG, "onAdClicked");
        }

        /**
         * 开屏广告结束后的回调
         */
        @Override
        public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
            Log.d(TAG, "onSplashAdClose");
            // The stored flag decides whether an active click-eye view may hold back navigation.
            launchMain(finishOnClose);
        }

    }
}
