/*
 * Binds the guide screen's layout by mapping its root, the Guideline and the View into a
 * three-slot array and copying them into fields. A long dirty flag, guarded by synchronized(this),
 * records whether a rebind is pending: invalidateAll() sets it and asks for a rebind, and
 * executeBindings() clears it.
 */
package com.valvatec.self.album.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.valvatec.self.album.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

public class ActivityGuideBindingImpl extends ActivityGuideBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gl, 1);
        sViewsWithIds.put(R.id.view_anim, 2);
    }
    // dirty flag; -1 marks every binding as pending
    private long mDirtyFlags = -1L;
    // views
    private final QMUIConstraintLayout mboundView0;

    public ActivityGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Size 3 covers slots 0 to 2: gl sits at 1 and view_anim at 2, per sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order (gl, then viewAnim), not slot order; a
        // slot holding another view type would fail the cast with ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (com.qmuiteam.qmui.layout.QMUIConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so mboundView0 is set before requestRebind() is called.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
