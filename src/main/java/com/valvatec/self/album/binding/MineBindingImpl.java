/*
 * Builds a binding for a layout with a top bar, a text view, an image and a RecyclerView under a
 * QMUIConstraintLayout root. mapBindings fills a five-slot array, and the private constructor
 * casts the slots into ActivityRecyclerBinding's constructor. It then tags the root and schedules
 * a first pass. With no expressions to evaluate, the dirty flag only tracks whether a pass is
 * pending.
 */
package com.valvatec.self.album.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.self.album.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class MineBindingImpl extends ActivityRecyclerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topBar, 1);
        sViewsWithIds.put(R.id.tv_personal, 2);
        sViewsWithIds.put(R.id.iv_vip, 3);
        sViewsWithIds.put(R.id.rv_mine, 4);
    }

    private final @NonNull QMUIConstraintLayout rootLayout;
    private long mDirtyFlags = -1;

    public MineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 5 is the highest slot, 4, plus one for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in slot order 3, 4, 1, 2, which is iv_vip, rv_mine, topBar and then
        // tv_personal. These match the casts to ImageView, RecyclerView, QMUITopBarLayout and
        // TextView.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (RecyclerView) bindings[4], (QMUITopBarLayout) bindings[1], (TextView) bindings[2]);
        this.rootLayout = (QMUIConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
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

}
