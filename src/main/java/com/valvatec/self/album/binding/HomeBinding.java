/*
 * Holds the home screen's views as public final fields that a subclass constructor fills once. The
 * constructor takes the views in one fixed order. Many parameters share a type: four Views, two
 * QMUIAlphaTextViews, eight ConstraintLayouts, four ImageViews and five TextViews. A caller that
 * passes them out of order still compiles but binds the wrong view to a field.
 */
package com.valvatec.self.album.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public abstract class HomeBinding extends ViewDataBinding {
  /**
   * backgroundView1 to backgroundView4 are declared as plain Views, so only View methods can be
   * called on them without a cast.
   */
  @NonNull
  public final View backgroundView1;

  @NonNull
  public final View backgroundView2;

  @NonNull
  public final View backgroundView3;

  @NonNull
  public final View backgroundView4;

  @NonNull
  public final QMUIAlphaTextView laterButton;

  @NonNull
  public final QMUIAlphaTextView settingButton;

  @NonNull
  public final ConstraintLayout layoutTop1;

  @NonNull
  public final ConstraintLayout layoutTop2;

  /**
   * There is no layoutTop3. The numbering jumps from 2 to 4, and text1, text2 and text4 skip 3 in
   * the same way.
   */
  @NonNull
  public final ConstraintLayout layoutTop4;

  @NonNull
  public final ConstraintLayout albumLayout;

  @NonNull
  public final ConstraintLayout noteLayout;

  @NonNull
  public final ConstraintLayout picLayout;

  @NonNull
  public final ConstraintLayout privacyLayout;

  @NonNull
  public final ConstraintLayout videoLayout;

  @NonNull
  public final ImageView homeImage1;

  @NonNull
  public final ImageView homeImage3;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView exifImage;

  @NonNull
  public final LinearLayout centerLayout;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView textT1;

  @NonNull
  public final TextView textT2;

  /**
   * The order is fixed: backgrounds, buttons, top layouts, section layouts, images, center layout,
   * top bar, then texts. HomeBindingImpl passes its slots in exactly this order.
   */
  protected HomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View backgroundView1, View backgroundView2, View backgroundView3, View backgroundView4,
      QMUIAlphaTextView laterButton, QMUIAlphaTextView settingButton,
      ConstraintLayout layoutTop1, ConstraintLayout layoutTop2, ConstraintLayout layoutTop4,
      ConstraintLayout albumLayout, ConstraintLayout noteLayout, ConstraintLayout picLayout,
      ConstraintLayout privacyLayout, ConstraintLayout videoLayout, ImageView homeImage1,
      ImageView homeImage3, ImageView image, ImageView exifImage, LinearLayout centerLayout,
      QMUITopBarLayout topBar, TextView text1, TextView text2, TextView text4, TextView textT1,
      TextView textT2) {
    // Only the first three arguments reach ViewDataBinding, and each view is then stored
    // unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView1 = backgroundView1;
    this.backgroundView2 = backgroundView2;
    this.backgroundView3 = backgroundView3;
    this.backgroundView4 = backgroundView4;
    this.laterButton = laterButton;
    this.settingButton = settingButton;
    this.layoutTop1 = layoutTop1;
    this.layoutTop2 = layoutTop2;
    this.layoutTop4 = layoutTop4;
    this.albumLayout = albumLayout;
    this.noteLayout = noteLayout;
    this.picLayout = picLayout;
    this.privacyLayout = privacyLayout;
    this.videoLayout = videoLayout;
    this.homeImage1 = homeImage1;
    this.homeImage3 = homeImage3;
    this.image = image;
    this.exifImage = exifImage;
    this.centerLayout = centerLayout;
    this.topBar = topBar;
    this.text1 = text1;
    this.text2 = text2;
    this.text4 = text4;
    this.textT1 = textT1;
    this.textT2 = textT2;
  }
}
