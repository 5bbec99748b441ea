/*
 * Settings screen with two web page links, an ad switch and a withdraw-consent action. The switch
 * reads and writes AdManager2's stored state. The privacy and usage rows open WebViewActivity with
 * a type code. The withdraw row asks for confirmation first. It then clears LauncherActivity's
 * consent flag and posts ExitApp on EventBus, so the next launch asks for consent again.
 */
package com.valvatec.self.album.foundation;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.valvatec.self.album.R;
import com.valvatec.self.album.base.BaseAdActivity;
import com.valvatec.self.album.base.WebViewActivity;
import com.valvatec.self.album.foundation.ad.AdManager2;
import com.valvatec.self.album.foundation.dialog.ConfirmCancelDialog;
import com.valvatec.self.album.foundation.model.ExitApp;
import com.valvatec.self.album.binding.SettingsBinding;
import com.valvatec.self.album.util.MmkvUtils;

import org.greenrobot.eventbus.EventBus;

import kotlin.jvm.internal.Intrinsics;

public final class SettingActivity extends BaseAdActivity<SettingsBinding> implements View.OnClickListener {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        binding.topBar.addLeftBackImageButton().setOnClickListener((v) -> finish());
        binding.topBar.setTitle(R.string.title_setting).setTextColor(Color.WHITE);
        binding.privacyLayout.setOnClickListener(this);
        binding.useLayout.setOnClickListener(this);
        binding.cancelEmpowerLayout.setOnClickListener(this);
        // The checked state is set before the listener is attached, so loading it does not write
        // the setting or show a toast.
        binding.itemSwitch.setChecked(AdManager2.isAdSwitchOn());
        // Every toggle is saved right away through AdManager2, with no separate save step.
        binding.itemSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            AdManager2.setAdSwitchOn(isChecked);
            Toast.makeText(SettingActivity.this, R.string.toast_handle_success, Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    protected void onAdClosed(boolean completed) {

    }

    @Override
    public void onClick(View v) {
        // Any view that none of the branches match reaches the final else and returns, so 0 is
        // never passed to WebViewActivity.
        int type = 0;
        // Views are compared to the bound rows: the privacy row maps to type 3 and the usage row
        // to type 1.
        if (Intrinsics.areEqual(v, binding.privacyLayout)) //隐私
            type = 3;
        else if (Intrinsics.areEqual(v, binding.useLayout)) //使用
            type = 1;
        else if (Intrinsics.areEqual(v, binding.cancelEmpowerLayout)) {
            new ConfirmCancelDialog(this, new ConfirmCancelDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    // Writing false makes LauncherActivity show the privacy dialog on the next
                    // start.
                    MmkvUtils.putBoolean(LauncherActivity.COMPANION.getPrivacyAgreedKey(), false);
                    SettingActivity.this.finish();
                    // The event is posted after this screen is finished, so any subscriber handles
                    // the exit with the settings page already closing.
                    EventBus.getDefault().post(new ExitApp());
                }

                @Override
                public void onCancel() {
                }
            }).show();
            // The withdraw path returns here, so it never reaches the WebViewActivity call.
            return;
        } else return;
        WebViewActivity.start(this, type);
    }
}
