/*
 * Holds the edit screen's banner, two text fields and top bar as public final fields, which a
 * subclass fills through the constructor in a fixed order.
 */
package com.valvatec.self.album.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public abstract class EditBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adBanner;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final QMUITopBarLayout topBar;

  /**
   * etContent and etTitle share a type, so their order must match the caller's or the fields swap
   * silently.
   */
  protected EditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adBanner, EditText etContent, EditText etTitle, QMUITopBarLayout topBar) {
    // Only the first three arguments reach ViewDataBinding, and the views are stored as given,
    // with no null checks.
    super(_bindingComponent, _root, _localFieldCount);
    this.adBanner = adBanner;
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.topBar = topBar;
  }
}
