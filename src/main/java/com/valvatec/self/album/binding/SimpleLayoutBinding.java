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
  public final ConstraintLayout cltContact;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final TextView tvAppVersion;

  /**
   * Views arrive in the order cltContact, topBar, tvAppVersion, and a subclass has to pass them in
   * that order.
   */
  protected SimpleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cltContact, QMUITopBarLayout topBar, TextView tvAppVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cltContact = cltContact;
    this.topBar = topBar;
    this.tvAppVersion = tvAppVersion;
  }
}
