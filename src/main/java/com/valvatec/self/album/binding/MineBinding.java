/*
 * Binds a layout whose root is a QMUIConstraintLayout holding an image, a RecyclerView and a text
 * view, and hands those three views to RecyclerViewBinding. The public constructor scans the root
 * once with mapBindings, and the private one casts each slot to its view type. There are no data
 * variables, so the dirty flag is the only state: invalidateAll sets it and requests a rebind,
 * hasPendingBindings reads it, and executeBindings just clears it.
 */
package com.valvatec.self.album.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvatec.self.album.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

public class MineBinding extends com.valvatec.self.album.binding.RecyclerViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the slot that mapBindings fills in its result array. Slot 0 is kept for
        // the root, so these views land in slots 1 to 3.
        sViewsWithIds.put(R.id.img_, 1);
        sViewsWithIds.put(R.id.rv_mine, 2);
        sViewsWithIds.put(R.id.tvBeiAn, 3);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final QMUIConstraintLayout mRootLayout;

    public MineBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Slot 0 is the root view. Its tag is cleared, and setRootTag ties the root to this
        // binding instance.
        this.mRootLayout = (com.qmuiteam.qmui.layout.QMUIConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
