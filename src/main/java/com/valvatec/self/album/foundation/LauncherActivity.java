/*
 * Makes app start wait for privacy consent, which is stored as a flag in MMKV. On first run a
 * dialog asks for consent. Declining closes this screen. Accepting stores the flag, reports
 * consent to the map SDK and initializes it. Once consent exists, later launches initialize the
 * map SDK directly. Both paths end in startSplash, which prepares analytics, opens SplashActivity
 * and finishes this screen.
 */
package com.valvatec.self.album.foundation;

import android.content.Intent;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.common.BaiduMapSDKException;
import com.valvatec.self.album.App;
import com.valvatec.self.album.R;
import com.valvatec.self.album.base.BaseActivity;
import com.valvatec.self.album.foundation.dialog.PrivacyDialog;
import com.valvatec.self.album.binding.ActivityGuideBinding;
import com.valvatec.self.album.util.MmkvUtils;
import com.umeng.commonsdk.UMConfigure;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LauncherActivity extends BaseActivity<ActivityGuideBinding> {
    /**
     * Exposes the consent key to other screens; SettingActivity uses it to clear consent.
     */
    public static final Companion COMPANION = new Companion(null);
    /**
     * 隐私政策协议是否同意
     */
    private static final String PRIVACY_AGREED_KEY = "open_app";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initView() {

        // A missing key reads as false, so a fresh install or a cleared flag shows the dialog
        // again.
        if (!MmkvUtils.getBoolean(PRIVACY_AGREED_KEY, false)) {
            new PrivacyDialog(this, new PrivacyDialog.PrivacyCallback() {
                @Override
                public void onNegative() {
                    LauncherActivity.this.finish();
                }

                @Override
                public void onPositive() {
                    // The steps run in order: store the flag, report consent to the map SDK,
                    // initialize it, then start the splash.
                    MmkvUtils.putBoolean(PRIVACY_AGREED_KEY, true);
                    SDKInitializer.setAgreePrivacy(App.getInstance(), true);
                    SDKInitializer.initialize(App.getInstance());
                    onPrivacyAgreed(LauncherActivity.this);
                }
            }).show();
        } else {
            try{
                // An initialization exception is caught and ignored, so a map SDK problem does not
                // stop the launch.
                SDKInitializer.initialize(App.getInstance());
            }catch(BaiduMapSDKException e){
            }

            startSplash();
        }

    }

    /**
     * 同意协议后进入开屏页
     *
     * @param context 当前页面
     */
    public static void onPrivacyAgreed(LauncherActivity context) {
        // Static entry point that lets the anonymous dialog callback run the same hand-off as the
        // already-consented path.
        context.startSplash();
    }

    private void startSplash() {
        // Analytics is only pre-initialized here, using the channel string from resources;
        // SplashActivity.initUmeng completes the setup later.
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", getString(R.string.channel));
        UMConfigure.submitPolicyGrantResult(getApplication(),true);
        startActivity(new Intent(this, SplashActivity.class));
        // Finishing removes this screen from the back stack, so pressing back on the splash does
        // not return here.
        finish();
    }


    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker defaultMarker) {
            this();
        }

        public final String getPrivacyAgreedKey() {
            return LauncherActivity.PRIVACY_AGREED_KEY;
        }
    }
}
