/*
 * Settings screen with three switches, each stored as a boolean through MmkvUtils under
 * "app_later", "check" and "del_file". initView reads each value with a default of false and sets
 * the switch to match. Only after that does it attach the listeners, which write every later
 * change back at once. No other state is kept, and leaving the screen needs no save step.
 */
package com.valvatec.self.album.activity;

import android.view.View;
import android.widget.CompoundButton;

import com.valvatec.self.album.R;
import com.valvatec.self.album.base.BaseAdActivity;
import com.valvatec.self.album.binding.PrivacySettingsBaseBinding;
import com.valvatec.self.album.util.MmkvUtils;

public final class ConfigActivity extends BaseAdActivity<PrivacySettingsBaseBinding> {

    private static final void onBackClick(ConfigActivity activity, View view) {
        activity.finish();
    }

    /**
     * Stores the new state as soon as the switch flips, so the setting holds even if the screen is
     * closed right away.
     */
    private static final void onAppLaterChanged(CompoundButton compoundButton, boolean isChecked) {
        MmkvUtils.putBoolean("app_later", isChecked);
    }

    private static final void onCheckChanged(CompoundButton compoundButton, boolean isChecked) {
        MmkvUtils.putBoolean("check", isChecked);
    }

    private static final void onDelFileChanged(CompoundButton compoundButton, boolean isChecked) {
        MmkvUtils.putBoolean("del_file", isChecked);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_config;
    }

    @Override
    protected void initView() {
        binding.topBar.addLeftBackImageButton().setOnClickListener(view -> onBackClick(this, view));
        binding.topBar.setTitle(R.string.config);
        boolean appLater = MmkvUtils.getBoolean("app_later", false);
        boolean check = MmkvUtils.getBoolean("check", false);
        boolean delFile = MmkvUtils.getBoolean("del_file", false);
        // The states are set before the listeners are attached, so this initial setChecked does
        // not write the same values back.
        binding.switcherApp.setChecked(appLater);
        binding.switcherPsd.setChecked(check);
        binding.switcherFile.setChecked(delFile);
        binding.switcherApp.setOnCheckedChangeListener((button, isChecked) -> onAppLaterChanged(button, isChecked));
        binding.switcherPsd.setOnCheckedChangeListener((button, isChecked) -> onCheckChanged(button, isChecked));
        binding.switcherFile.setOnCheckedChangeListener((button, isChecked) -> onDelFileChanged(button, isChecked));
        // The banner is shown after the switches are ready.
        showAd(binding.adBanner);
    }

    @Override
    protected void onAdClosed(boolean completed) {
    }
}
