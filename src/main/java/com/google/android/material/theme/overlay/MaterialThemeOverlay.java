/*
 * Builds the context a Material view should inflate with. wrap() reads materialThemeOverlay
 * through the view's attributes and default style, and wraps the context in a ContextThemeWrapper
 * for it. It then re-applies android:theme or theme from the same attributes on top. The two
 * private readers each open a TypedArray, take one or two resource ids with 0 as the not-set
 * value, and recycle the array before returning. When no overlay is found, or the context already
 * carries it, the context comes back unchanged and android:theme is not re-applied.
 */
package com.google.android.material.theme.overlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

/** Tools for working on Context theme and attributes. */
public class MaterialThemeOverlay {

  /**
   * Order matters: obtainAndroidThemeOverlayId() reads index 0 as android:theme and index 1 as R.attr.theme.
   */
  private static final int[] ANDROID_THEME_OVERLAY_ATTRS = new int[] {android.R.attr.theme, R.attr.theme};
  /**
   * Single-entry array, so the overlay id is always read at index 0.
   */
  private static final int[] MATERIAL_THEME_OVERLAY_ATTR = new int[] {R.attr.materialThemeOverlay};

  private static int obtainAndroidThemeOverlayId(Context context, AttributeSet attrs) {
    TypedArray ta = context.obtainStyledAttributes(attrs, ANDROID_THEME_OVERLAY_ATTRS);
    int themeId = ta.getResourceId(0, 0);
    int overlayThemeId = ta.getResourceId(1, 0);
    ta.recycle();
    // android:theme wins when both are set; 0 means neither attribute was given.
    return themeId == 0 ? overlayThemeId : themeId;
  }

  private static int obtainMaterialThemeOverlayId(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    // Unlike the android-theme read, this call passes defStyleAttr and defStyleRes, so an overlay
    // set in a default style is found as well as one set on the view.
    TypedArray ta = context.obtainStyledAttributes(attrs, MATERIAL_THEME_OVERLAY_ATTR, defStyleAttr, defStyleRes);
    int appearanceId = ta.getResourceId(0, 0);
    ta.recycle();
    return appearanceId;
  }

  /**
   * Wraps the context in the overlay theme read from the attributes, unless it is already
   * wrapped in it, and applies the view's theme on top of the wrapper.
   */
  public static Context wrap(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    int appearance = obtainMaterialThemeOverlayId(context, attrs, defStyleAttr, defStyleRes);
    // Skips re-wrapping when the context is already a ContextThemeWrapper whose getThemeResId() equals this id, so nesting
    // views do not stack wrappers.
    boolean alreadyThemed = (context instanceof ContextThemeWrapper) &&
        ((ContextThemeWrapper) context).getThemeResId() == appearance;
    // An id of 0 means no overlay was declared anywhere, so the original context is kept.
    if (appearance != 0 && !alreadyThemed) {
      Context themedContext = new ContextThemeWrapper(context, appearance);
      // Read from the original context and attrs, then layered over the overlay, so the view's own
      // theme wins.
      int theme = obtainAndroidThemeOverlayId(context, attrs);
      if (theme != 0) {
        // Passing true for force lets the view's theme override values the overlay has already
        // set.
        themedContext.getTheme().applyStyle(theme, true);
      }
      return themedContext;
    }
    return context;
  }
}
