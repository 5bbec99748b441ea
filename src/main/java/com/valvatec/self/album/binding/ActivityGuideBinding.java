/*
 * Exposes a Guideline and a plain View from one layout as public final fields, filled once by a
 * subclass through the protected constructor.
 */
package com.valvatec.self.album.binding;

import android.view.View;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityGuideBinding extends ViewDataBinding {
  public final Guideline gl;

  public final View viewAnim;

  protected ActivityGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline gl, View viewAnim) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gl = gl;
    this.viewAnim = viewAnim;
  }
}
