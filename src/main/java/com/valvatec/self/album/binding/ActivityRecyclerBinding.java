/*
 * Exposes four views of one layout, an ImageView, a RecyclerView, a QMUI top bar and a TextView,
 * as public final fields set once in the protected constructor.
 */
package com.valvatec.self.album.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public abstract class ActivityRecyclerBinding extends ViewDataBinding {
  public final ImageView image;

  public final RecyclerView recyclerView;

  public final QMUITopBarLayout topBar;

  public final TextView title;

  /**
   * All four parameters differ in type, so an argument in the wrong position fails to compile
   * rather than landing in the wrong field.
   */
  protected ActivityRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, RecyclerView recyclerView, QMUITopBarLayout topBar, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.recyclerView = recyclerView;
    this.topBar = topBar;
    this.title = title;
  }
}
