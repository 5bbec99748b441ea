package com.google.android.material.theme.a;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

/** Tools for working on Context theme and attributes. */
public class a {

  /**
   * Order matters: a() reads index 0 as android:theme and index 1 as R.attr.theme.
   */
  private static final int[] a = new int[] {android.R.attr.theme, R.attr.theme};
  private static final int[] b = new int[] {R.attr.materialThemeOverlay};

  private static int a(Context context, AttributeSet attrs) {
    TypedArray ta = context.obtainStyledAttributes(attrs, a);
    int themeId = ta.getResourceId(0, 0);
    int overlayThemeId = ta.getResourceId(1, 0);
    ta.recycle();
    // android:theme wins when both are set; 0 means neither attribute was given.
    return themeId == 0 ? overlayThemeId : themeId;
  }

  private static int b(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    TypedArray ta = context.obtainStyledAttributes(attrs, b, defStyleAttr, defStyleRes);
    int appearanceId = ta.getResourceId(0, 0);
    ta.recycle();
    return appearanceId;
  }

  /**
   * Wraps the context in the overlay theme read from the attributes, unless it is already
   * wrapped in it, and applies the view's theme on top of the wrapper.
   */
  public static Context c(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    int appearance = b(context, attrs, defStyleAttr, defStyleRes);
    // Skips re-wrapping when the context is already a ContextThemeWrapper whose getThemeResId() equals this id, so nesting
    // views do not stack wrappers.
    boolean alreadyThemed = (context instanceof ContextThemeWrapper) &&
        ((ContextThemeWrapper) context).getThemeResId() == appearance;
    if (appearance != 0 && !alreadyThemed) {
      Context themedContext = new ContextThemeWrapper(context, appearance);
      // Read from the original context and attrs, then layered over the overlay, so the view's own
      // theme wins.
      int theme = a(context, attrs);
      if (theme != 0) {
        themedContext.getTheme().applyStyle(theme, true);
      }
      return themedContext;
    }
    return context;
  }
}
