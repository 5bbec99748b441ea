/*
 * Gives callers five views of a layout holding a WebView, as public final fields: a
 * ConstraintLayout, a ProgressBar, the WebView, a QMUI top bar and a TextView. A subclass supplies
 * them through the protected constructor, which stores each one unchanged.
 */
package com.valvatec.self.album.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public abstract class ActivityWebBinding extends ViewDataBinding {
  public final ConstraintLayout cltControl;

  public final ProgressBar myProgressBar;

  public final WebView myWebview;

  public final QMUITopBarLayout topBar;

  public final TextView tvBtn;

  /**
   * Each parameter has its own type, so a misordered call does not compile.
   */
  protected ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cltControl, ProgressBar myProgressBar, WebView myWebview,
      QMUITopBarLayout topBar, TextView tvBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cltControl = cltControl;
    this.myProgressBar = myProgressBar;
    this.myWebview = myWebview;
    this.topBar = topBar;
    this.tvBtn = tvBtn;
  }
}
