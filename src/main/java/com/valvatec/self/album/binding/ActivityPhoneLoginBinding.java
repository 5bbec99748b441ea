/*
 * Holds eleven views of one layout as public final fields: five LinearLayouts, a
 * QMUIAlphaTextView, three TextViews, an ImageView and a QMUI top bar. A subclass looks them up
 * and passes them to the protected constructor. The constructor sends the first three arguments to
 * ViewDataBinding and assigns the rest.
 */
package com.valvatec.self.album.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public abstract class ActivityPhoneLoginBinding extends ViewDataBinding {
  public final LinearLayout llBottom;

  public final LinearLayout llCenter;

  public final LinearLayout loginHuawei;

  public final QMUIAlphaTextView loginMobile;

  public final TextView loginOtherMobile;

  public final LinearLayout loginPolicy;

  public final ImageView loginPolicyAgree;

  public final TextView loginTvPrivacy;

  public final LinearLayout loginWechat;

  public final QMUITopBarLayout topBar;

  public final TextView tvPhoneNum;

  /**
   * Parameters follow alphabetical field names. Five share LinearLayout and three share TextView,
   * so only the order, not the compiler, keeps each view in its own field.
   */
  protected ActivityPhoneLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llBottom, LinearLayout llCenter, LinearLayout loginHuawei,
      QMUIAlphaTextView loginMobile, TextView loginOtherMobile, LinearLayout loginPolicy,
      ImageView loginPolicyAgree, TextView loginTvPrivacy, LinearLayout loginWechat,
      QMUITopBarLayout topBar, TextView tvPhoneNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBottom = llBottom;
    this.llCenter = llCenter;
    this.loginHuawei = loginHuawei;
    this.loginMobile = loginMobile;
    this.loginOtherMobile = loginOtherMobile;
    this.loginPolicy = loginPolicy;
    this.loginPolicyAgree = loginPolicyAgree;
    this.loginTvPrivacy = loginTvPrivacy;
    this.loginWechat = loginWechat;
    this.topBar = topBar;
    this.tvPhoneNum = tvPhoneNum;
  }
}
