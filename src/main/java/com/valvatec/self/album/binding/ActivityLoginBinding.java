/*
 * Holds twelve views of one layout as public final fields: two QMUIAlphaTextViews, two EditTexts,
 * five LinearLayouts, an ImageView, a TextView and a QMUI top bar. A subclass finds them and
 * passes them to the protected constructor. The constructor forwards the first three arguments to
 * ViewDataBinding and stores the rest one to one.
 */
package com.valvatec.self.album.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  public final QMUIAlphaTextView btnGetCode;

  public final QMUIAlphaTextView btnLogin;

  public final EditText etCode;

  public final EditText etMobile;

  public final LinearLayout llBottom;

  public final LinearLayout llHuawei;

  public final LinearLayout llWechat;

  public final LinearLayout loginLayout;

  public final LinearLayout loginPolicy;

  public final ImageView loginPolicyAgree;

  public final TextView loginTvPrivacy;

  public final QMUITopBarLayout topBar;

  /**
   * Parameters run in alphabetical field order. Callers must pass each view in exactly this order,
   * because the five LinearLayout parameters share one type and a swap would compile but store the
   * wrong view.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIAlphaTextView btnGetCode, QMUIAlphaTextView btnLogin, EditText etCode, EditText etMobile,
      LinearLayout llBottom, LinearLayout llHuawei, LinearLayout llWechat, LinearLayout loginLayout,
      LinearLayout loginPolicy, ImageView loginPolicyAgree, TextView loginTvPrivacy,
      QMUITopBarLayout topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGetCode = btnGetCode;
    this.btnLogin = btnLogin;
    this.etCode = etCode;
    this.etMobile = etMobile;
    this.llBottom = llBottom;
    this.llHuawei = llHuawei;
    this.llWechat = llWechat;
    this.loginLayout = loginLayout;
    this.loginPolicy = loginPolicy;
    this.loginPolicyAgree = loginPolicyAgree;
    this.loginTvPrivacy = loginTvPrivacy;
    this.topBar = topBar;
  }
}
