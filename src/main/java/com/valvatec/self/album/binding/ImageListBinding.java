/*
 * Holds the image list screen's image, two RecyclerViews and title text as public final fields
 * that a subclass constructor sets.
 */
package com.valvatec.self.album.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ImageListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final RecyclerView numberList;

  @NonNull
  public final RecyclerView textList;

  @NonNull
  public final TextView titleText;

  /**
   * numberList and textList share a type, so swapping their arguments still compiles but exchanges
   * the two lists.
   */
  protected ImageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, RecyclerView numberList, RecyclerView textList, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.numberList = numberList;
    this.textList = textList;
    this.titleText = titleText;
  }
}
