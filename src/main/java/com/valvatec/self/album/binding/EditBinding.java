package com.valvatec.self.album.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * View references for the edit page, final and set once in the constructor.
 */
public abstract class EditBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final EditText inputOne;

  @NonNull
  public final EditText inputTwo;

  @NonNull
  public final QMUITopBarLayout topBar;

  /**
   * inputOne and inputTwo share a type, so their order must match the caller's or the fields swap
   * silently.
   */
  protected EditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentFrame, EditText inputOne, EditText inputTwo, QMUITopBarLayout topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFrame = contentFrame;
    this.inputOne = inputOne;
    this.inputTwo = inputTwo;
    this.topBar = topBar;
  }
}
