/*
 * Shows a static guide page with a title, a back button that closes it, and a banner ad.
 */
package com.valvatec.self.album.activity;

import com.valvatec.self.album.R;
import com.valvatec.self.album.base.BaseAdActivity;
import com.valvatec.self.album.binding.ActivityBannerBinding;

import kotlin.NotImplementedError;

/**
 * 软件采用指南
 *
 */

public final class GuideActivity extends BaseAdActivity<ActivityBannerBinding> {

  @Override
  protected int getLayoutId() {
    return R.layout.activity_guide;
  }

  @Override
  protected void initView() {
    binding.topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
    binding.topBar.setTitle(R.string.guide);
    // binding and showAd come from BaseAdActivity, which inflates the layout returned by
    // getLayoutId.
    showAd(binding.adBanner);
  }

  @Override
  protected void onAdClosed(boolean completed) {
    throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
  }
}
