/*
 * Holds typed references to a layout's two ImageViews, two FrameLayouts, a LinearLayout and a
 * Guideline. A subclass finds each view and the protected constructor stores it in a public final
 * field.
 */
package com.valvatec.self.album.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class SplashBaseBinding extends ViewDataBinding {

    public final ImageView bigImage;
    public final Guideline guideline;
    public final FrameLayout splashAdFrame;
    public final FrameLayout splashContainerHalfSize;
    public final ImageView splashHalfSizeImage;
    public final LinearLayout splashHalfSizeLayout;

    /**
     * The two ImageView arguments and the two FrameLayout arguments can each be swapped without a
     * compile error, so the subclass's argument order alone ties each field to its view.
     */
    protected SplashBaseBinding(Object bindingComponent, View view,
                                int localFieldCount,
                                ImageView bigImage,
                                Guideline guideline,
                                FrameLayout splashAdFrame,
                                FrameLayout splashContainerHalfSize,
                                ImageView splashHalfSizeImage,
                                LinearLayout splashHalfSizeLayout) {
        super(bindingComponent, view, localFieldCount);
        this.bigImage = bigImage;
        this.guideline = guideline;
        this.splashAdFrame = splashAdFrame;
        this.splashContainerHalfSize = splashContainerHalfSize;
        this.splashHalfSizeImage = splashHalfSizeImage;
        this.splashHalfSizeLayout = splashHalfSizeLayout;
    }

}
