/*
 * Exposes two views of one layout, a FrameLayout and a QMUI top bar, as public final fields that a
 * subclass looks up and passes to the constructor.
 */
package com.valvatec.self.album.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public abstract class ActivityBannerBinding extends ViewDataBinding {
  public final FrameLayout adBanner;

  public final QMUITopBarLayout topBar;

  /**
   * _localFieldCount goes to the base class unchanged.
   */
  protected ActivityBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adBanner, QMUITopBarLayout topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adBanner = adBanner;
    this.topBar = topBar;
  }
}
