package com.valvatec.self.album.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Base for simple pages with a top bar. The three fields are final and assigned once.
 */
public abstract class SimpleLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final TextView titleText;

  /**
   * Views arrive in the order container, topBar, titleText, and a subclass has to pass them in
   * that order.
   */
  protected SimpleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, QMUITopBarLayout topBar, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.topBar = topBar;
    this.titleText = titleText;
  }
}
