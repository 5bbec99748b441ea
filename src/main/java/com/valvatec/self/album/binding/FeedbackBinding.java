/*
 * Binds an inflated layout with two EditText fields and a submit view to the fields of
 * FeedbackBaseBinding. mapBindings uses viewsWithIds to fill eleven slots, with the root in slot
 * 0, and the private constructor casts each slot into its superclass field. A single flag tracks
 * pending work: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package com.valvatec.self.album.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.valvatec.self.album.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class FeedbackBinding extends FeedbackBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.topBar, 1);
        // Slot numbers follow this table, not the order of the superclass fields. For example,
        // ad_banner is slot 10 but becomes the first constructor argument, adBanner, and
        // btn_submit at slot 9 becomes submitButton.
        viewsWithIds.put(R.id.tv_1, 2);
        viewsWithIds.put(R.id.ll_top, 3);
        viewsWithIds.put(R.id.et_content, 4);
        viewsWithIds.put(R.id.ll_txt, 5);
        viewsWithIds.put(R.id.tv_count, 6);
        viewsWithIds.put(R.id.tv_2, 7);
        viewsWithIds.put(R.id.et_contact, 8);
        viewsWithIds.put(R.id.btn_submit, 9);
        viewsWithIds.put(R.id.ad_banner, 10);
    }

    private final QMUIConstraintLayout rootLayout;
    private long dirtyFlags;

    public FeedbackBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Eleven slots: slot 0 for the root plus the ten ids above.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, includes, viewsWithIds));
    }

    private FeedbackBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objs) {
        super(bindingComponent, view, 0
                , (FrameLayout) objs[10]
                , (QMUIAlphaTextView) objs[9]
                , (EditText) objs[8]
                , (EditText) objs[4]
                , (ConstraintLayout) objs[3]
                , (LinearLayout) objs[5]
                , (QMUITopBarLayout) objs[1]
                , (TextView) objs[2]
                , (TextView) objs[7]
                , (TextView) objs[6]
        );
        // Every bit is set first; invalidateAll then stores 1, so pending work is reported until
        // the first executeBindings.
        this.dirtyFlags = -1L;
        this.rootLayout = (QMUIConstraintLayout) objs[0];
        // The root's tag is cleared, and setRootTag then records this binding on the view for
        // later lookup.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // No view is updated here; the flag is simply cleared under the same lock that
        // hasPendingBindings and invalidateAll use.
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
