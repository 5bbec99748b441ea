/*
 * Holds the settings screen's four row layouts, a switch and the top bar as public final fields
 * that a subclass constructor sets once.
 */
package com.valvatec.self.album.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public abstract class SettingsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout adsLayout;

  @NonNull
  public final ConstraintLayout cancelEmpowerLayout;

  @NonNull
  public final ConstraintLayout privacyLayout;

  @NonNull
  public final ConstraintLayout useLayout;

  @NonNull
  public final SwitchCompat itemSwitch;

  @NonNull
  public final QMUITopBarLayout topBar;

  /**
   * The four ConstraintLayouts share a type, so they must arrive in the order adsLayout,
   * cancelEmpowerLayout, privacyLayout, useLayout. Any other order compiles but points the fields
   * at the wrong rows.
   */
  protected SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout adsLayout, ConstraintLayout cancelEmpowerLayout,
      ConstraintLayout privacyLayout, ConstraintLayout useLayout, SwitchCompat itemSwitch,
      QMUITopBarLayout topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adsLayout = adsLayout;
    this.cancelEmpowerLayout = cancelEmpowerLayout;
    this.privacyLayout = privacyLayout;
    this.useLayout = useLayout;
    this.itemSwitch = itemSwitch;
    this.topBar = topBar;
  }
}
