/*
 * Binds an inflated album layout with a rename row to the fields of AlbumRenameBaseBinding.
 * mapBindings uses viewsWithIds to fill twelve slots, with the root in slot 0, and the private
 * constructor casts each slot into its superclass field. A single flag tracks pending work:
 * invalidateAll sets it and calls requestRebind, executeBindings clears it, and hasPendingBindings
 * returns true while it is nonzero.
 */
package com.valvatec.self.album.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.self.album.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AlbumRenameBinding extends AlbumRenameBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.topBar, 1);
        viewsWithIds.put(R.id.adBanner, 2);
        viewsWithIds.put(R.id.gl, 3);
        viewsWithIds.put(R.id.layout_no_data, 4);
        viewsWithIds.put(R.id.btn_add, 5);
        viewsWithIds.put(R.id.rv, 6);
        viewsWithIds.put(R.id.clt_footer, 7);
        // llRename takes slot 8, which puts llReset at 9, llDel at 10 and btn_add_album at 11. The
        // constructor casts must use these same numbers: llDel comes from objs[10] and
        // addAlbumButton from objs[11].
        viewsWithIds.put(R.id.llRename, 8);
        viewsWithIds.put(R.id.llReset, 9);
        viewsWithIds.put(R.id.llDel, 10);
        viewsWithIds.put(R.id.btn_add_album, 11);
    }

    private final QMUIConstraintLayout rootLayout;
    private long dirtyFlags;

    public AlbumRenameBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Twelve slots are needed: slot 0 for the root plus the eleven ids above.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, includes, viewsWithIds));
    }

    private AlbumRenameBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objs) {
        super(bindingComponent, view, 0
                , (FrameLayout) objs[2]
                , (TextView) objs[5]
                , (ImageView) objs[11]
                , (ConstraintLayout) objs[7]
                , (Guideline) objs[3]
                , (LinearLayout) objs[4]
                , (LinearLayout) objs[10]
                , (LinearLayout) objs[8]
                , (LinearLayout) objs[9]
                , (RecyclerView) objs[6]
                , (QMUITopBarLayout) objs[1]
        );
        // Starts with every bit set. invalidateAll overwrites it with 1, so pending work is
        // reported until the first executeBindings.
        this.dirtyFlags = -1L;
        this.rootLayout = (QMUIConstraintLayout) objs[0];
        // The root's tag is cleared, and setRootTag then stores this binding on the view so it can
        // be looked up from the view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Only the flag is reset here; no view is updated, and the lock keeps the long write
        // consistent with hasPendingBindings.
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
