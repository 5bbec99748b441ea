/*
 * Builds the banner screen's binding. The public constructor has mapBindings collect views into a
 * three-slot array using the ids in sViewsWithIds. The private constructor then casts each slot
 * into a field and calls invalidateAll(). After that, invalidateAll() and executeBindings() set
 * and clear mDirtyFlags under the object's lock, and hasPendingBindings() reads it;
 * executeBindings() writes to no view.
 */
package com.valvatec.self.album.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.valvatec.self.album.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

public class ActivityBannerBindingImpl extends ActivityBannerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array; the highest slot is 2, which is why
        // mapBindings is asked for a size of 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topBar, 1);
        sViewsWithIds.put(R.id.adBanner, 2);
    }
    // dirty flag; -1 marks every binding as pending
    private long mDirtyFlags = -1L;
    // views
    private final QMUIConstraintLayout mboundView0;

    public ActivityBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (com.qmuiteam.qmui.widget.QMUITopBarLayout) bindings[1]
            );
        // Slot 0 is the one index sViewsWithIds never assigns; it is read here as the
        // QMUIConstraintLayout.
        this.mboundView0 = (com.qmuiteam.qmui.layout.QMUIConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so both fields and mboundView0 are assigned before requestRebind() is called.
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
