/*
 * Binds an inflated album-list layout to the fields of AlbumListBaseBinding. The public
 * constructor calls mapBindings, which uses the viewsWithIds table to put each found view into a
 * numbered array slot, with the root in slot 0. The private constructor then casts those slots
 * into the superclass fields. Pending work is a single flag: invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports it.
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

public class AlbumListBinding extends AlbumListBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Each entry maps a view id to its array slot. For example, R.id.btn_add maps to 5, so
        // that view arrives as objs[5] and becomes addButton.
        viewsWithIds.put(R.id.topBar, 1);
        viewsWithIds.put(R.id.adBanner, 2);
        viewsWithIds.put(R.id.gl, 3);
        viewsWithIds.put(R.id.layout_no_data, 4);
        viewsWithIds.put(R.id.btn_add, 5);
        viewsWithIds.put(R.id.rv, 6);
        viewsWithIds.put(R.id.clt_footer, 7);
        viewsWithIds.put(R.id.llReset, 8);
        viewsWithIds.put(R.id.llDel, 9);
        viewsWithIds.put(R.id.btn_add_album, 10);
    }

    private final QMUIConstraintLayout rootLayout;
    private long dirtyFlags;

    public AlbumListBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // The count 11 is one root slot plus the ten ids above; it has to cover the highest slot
        // number in the table.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, includes, viewsWithIds));
    }

    private AlbumListBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objs) {
        super(bindingComponent, view, 0
                , (FrameLayout) objs[2]
                , (TextView) objs[5]
                , (ImageView) objs[10]
                , (ConstraintLayout) objs[7]
                , (Guideline) objs[3]
                , (LinearLayout) objs[4]
                , (LinearLayout) objs[9]
                , (LinearLayout) objs[8]
                , (RecyclerView) objs[6]
                , (QMUITopBarLayout) objs[1]
        );
        // Starts with every bit set. invalidateAll below overwrites it with 1, so the binding
        // reports pending work until the first executeBindings.
        this.dirtyFlags = -1L;
        this.rootLayout = (QMUIConstraintLayout) objs[0];
        // Clears the root's tag. setRootTag then records this binding on the view, so the binding
        // can later be found from the view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // No view is updated here; clearing the flag under the lock is all executeBindings does,
        // after which hasPendingBindings returns false.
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
        // The lock makes writes and reads of the flag consistent across threads, because Java does
        // not guarantee that writes to a non-volatile long are atomic.
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

}
