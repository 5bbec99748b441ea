/*
 * Builds the binding for the editing layout from an inflated view. mapBindings fills a
 * fourteen-slot array with the root and thirteen id-tagged views, and the private constructor
 * casts each slot into its parent field. It then tags the root and schedules a first pass. No
 * binding expressions exist, so executeBindings only clears the dirty flag, and hasPendingBindings
 * reports whether that flag is set.
 */
package com.valvatec.self.album.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hw.photomovie.render.GLTextureView;
import com.valvatec.self.album.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class MakeAlbumBindingImpl extends MakeAlbumBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers need not follow the constructor's parameter order: gl_texture is slot 1 yet
        // the third argument, while bannerView is slot 13 and the first.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gl_texture, 1);
        sViewsWithIds.put(R.id.topBar, 2);
        sViewsWithIds.put(R.id.ll_make_album, 3);
        sViewsWithIds.put(R.id.llAnim, 4);
        sViewsWithIds.put(R.id.qib_turn, 5);
        sViewsWithIds.put(R.id.llFilter, 6);
        sViewsWithIds.put(R.id.llMusic, 7);
        sViewsWithIds.put(R.id.llListFilter, 8);
        sViewsWithIds.put(R.id.recycler_filter, 9);
        sViewsWithIds.put(R.id.cltAnimList, 10);
        sViewsWithIds.put(R.id.tv_2, 11);
        sViewsWithIds.put(R.id.recycler_turn, 12);
        sViewsWithIds.put(R.id.bannerView, 13);
    }

    private final @NonNull QMUIConstraintLayout rootLayout;
    private long mDirtyFlags = -1;

    public MakeAlbumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 14 is the highest slot, 13, plus one for the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private MakeAlbumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[13], (ConstraintLayout) bindings[10], (GLTextureView) bindings[1], (LinearLayout) bindings[4], (LinearLayout) bindings[6], (LinearLayout) bindings[8], (LinearLayout) bindings[3], (LinearLayout) bindings[7], (ImageView) bindings[5], (RecyclerView) bindings[9], (RecyclerView) bindings[12], (QMUITopBarLayout) bindings[2], (TextView) bindings[11]);
        // The root must be a QMUIConstraintLayout; any other root type makes this cast throw
        // ClassCastException.
        this.rootLayout = (QMUIConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and queues a binding pass as soon as construction finishes.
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
