/*
 * Builds the album-list binding from an inflated view. mapBindings collects the root and nine
 * id-tagged views into a ten-slot array, and the private constructor casts each slot into its
 * parent field. It then tags the root and schedules a first binding pass. The layout has no
 * binding expressions, so the dirty flag only records whether a pass is pending, and
 * executeBindings just clears it.
 */
package com.valvatec.self.album.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.self.album.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AlbumListBindingImpl extends AlbumListBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id maps to the array slot that mapBindings fills for that view; slot 0 is kept for
        // the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topBar, 1);
        sViewsWithIds.put(R.id.adBanner, 2);
        sViewsWithIds.put(R.id.gl, 3);
        sViewsWithIds.put(R.id.layout_no_data, 4);
        sViewsWithIds.put(R.id.btn_add, 5);
        sViewsWithIds.put(R.id.rvList, 6);
        sViewsWithIds.put(R.id.clt_footer, 7);
        sViewsWithIds.put(R.id.llRename, 8);
        sViewsWithIds.put(R.id.llDel, 9);
    }

    private final @NonNull QMUIConstraintLayout rootLayout;
    /**
     * -1 sets every bit, so hasPendingBindings is already true before the constructor's
     * invalidateAll; afterward the flag only ever holds 1 or 0.
     */
    private long mDirtyFlags = -1;

    public AlbumListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 10 is the highest slot, 9, plus one; a view whose id is missing from the layout
        // leaves its slot null, and that null passes through the casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AlbumListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[2], (TextView) bindings[5], (ConstraintLayout) bindings[7], (Guideline) bindings[3], (LinearLayout) bindings[4], (LinearLayout) bindings[9], (LinearLayout) bindings[8], (RecyclerView) bindings[6], (QMUITopBarLayout) bindings[1]);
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
            // Nothing is bound here because the layout has no expressions; this only marks the
            // binding clean.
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
