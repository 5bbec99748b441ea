/*
 * Binds an inflated splash layout to the fields of SplashBaseBinding. mapBindings uses
 * viewsWithIds to fill seven slots, with the root in slot 0, and the private constructor casts
 * each slot into its superclass field. A single flag tracks pending work: invalidateAll sets it
 * and requests a rebind, executeBindings clears it.
 */
package com.valvatec.self.album.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.valvatec.self.album.R;

public class SplashBinding extends SplashBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // gl takes slot 1, so guideline comes from objs[1]. big_img at slot 2 becomes bigImage,
        // the first constructor argument.
        viewsWithIds.put(R.id.gl, 1);
        viewsWithIds.put(R.id.big_img, 2);
        viewsWithIds.put(R.id.splash_ad_fr, 3);
        viewsWithIds.put(R.id.splash_half_size_layout, 4);
        viewsWithIds.put(R.id.splash_container_half_size, 5);
        viewsWithIds.put(R.id.splash_half_size_image, 6);
    }

    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    public SplashBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Seven slots: slot 0 for the root plus the six ids above.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, includes, viewsWithIds));
    }

    private SplashBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objs) {
        super(bindingComponent, view, 0
                , (ImageView) objs[2]
                , (Guideline) objs[1]
                , (FrameLayout) objs[3]
                , (FrameLayout) objs[5]
                , (ImageView) objs[6]
                , (LinearLayout) objs[4]
        );
        this.dirtyFlags = -1L;
        // Unlike the other bindings here, the root is cast to a plain ConstraintLayout. The
        // layout's root must therefore be a ConstraintLayout or a subclass of it, or this cast
        // throws ClassCastException.
        this.rootLayout = (ConstraintLayout) objs[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // No view is updated here; clearing the flag under the lock makes hasPendingBindings
        // return false.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

}
