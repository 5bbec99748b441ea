/*
 * Holds nine views of the main layout as public final fields: a QMUIViewPager, the adBanner
 * FrameLayout, the tab ConstraintLayout and, for each of two tabs, a LinearLayout, an ImageView
 * and a TextView. The protected constructor stores what the subclass resolved, one argument per
 * field.
 */
package com.valvatec.self.album.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.QMUIViewPager;

public abstract class ActivityMainBinding extends ViewDataBinding {
  public final FrameLayout adBanner;

  public final LinearLayout llTab1;

  public final LinearLayout llTab2;

  public final QMUIViewPager pager;

  public final ConstraintLayout tab;

  public final ImageView tab1Img;

  public final TextView tab1Tx;

  public final ImageView tab2Img;

  public final TextView tab2Tx;

  /**
   * The tab1 and tab2 parameters share types, so passing them in swapped order compiles yet
   * exchanges the two tabs.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adBanner, LinearLayout llTab1, LinearLayout llTab2, QMUIViewPager pager,
      ConstraintLayout tab, ImageView tab1Img, TextView tab1Tx, ImageView tab2Img, TextView tab2Tx) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adBanner = adBanner;
    this.llTab1 = llTab1;
    this.llTab2 = llTab2;
    this.pager = pager;
    this.tab = tab;
    this.tab1Img = tab1Img;
    this.tab1Tx = tab1Tx;
    this.tab2Img = tab2Img;
    this.tab2Tx = tab2Tx;
  }
}
