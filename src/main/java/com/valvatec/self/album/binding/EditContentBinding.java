/*
 * Binds an inflated layout that has an etTitle field, an etContent field, a topBar and an adBanner
 * to the fields of EditBinding. mapBindings fills five slots from the id table, with slot 0
 * holding the root. The private constructor passes slots 2, 4, 3 and 1 to the superclass. A single
 * flag tracks pending work: invalidateAll sets it, executeBindings clears it.
 */
package com.valvatec.self.album.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.valvatec.self.album.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class EditContentBinding extends EditBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.topBar, 1);
        viewsWithIds.put(R.id.adBanner, 2);
        viewsWithIds.put(R.id.etTitle, 3);
        viewsWithIds.put(R.id.etContent, 4);
    }

    private final QMUIConstraintLayout rootLayout;
    private long dirtyFlags;

    public EditContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, includes, viewsWithIds));
    }

    private EditContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objs) {
        // The etContent view (slot 4) is passed before the etTitle view (slot 3), so the arguments
        // are not in slot order. Both are EditTexts, so each cast must keep its own slot or the
        // two fields swap silently.
        super(bindingComponent, view, 0
                , (FrameLayout) objs[2]
                , (EditText) objs[4]
                , (EditText) objs[3]
                , (QMUITopBarLayout) objs[1]
        );
        // All bits are set first; invalidateAll then sets the flag to 1, so the binding reports
        // pending work until executeBindings runs.
        this.dirtyFlags = -1L;
        this.rootLayout = (QMUIConstraintLayout) objs[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The only effect is to clear the flag under the lock, which makes hasPendingBindings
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
