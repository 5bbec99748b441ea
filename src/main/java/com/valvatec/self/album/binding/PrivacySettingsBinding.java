/*
 * Binds an inflated settings layout with three switches to the fields of
 * PrivacySettingsBaseBinding. mapBindings uses viewsWithIds to fill fifteen slots, with the root
 * in slot 0, and the private constructor casts each slot into its superclass field. Pending work
 * is one flag: invalidateAll sets it and calls requestRebind, executeBindings clears it, and
 * hasPendingBindings returns true while it is nonzero.
 */
package com.valvatec.self.album.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.valvatec.self.album.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class PrivacySettingsBinding extends PrivacySettingsBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.topBar, 1);
        // Slots follow this table: clt_file is 2, clt_app is 6 and clt_psd is 10. The constructor,
        // however, takes cltApp first, so cltApp comes from objs[6], cltFile from objs[2], and
        // switcherApp from objs[9] rather than objs[5].
        viewsWithIds.put(R.id.clt_file, 2);
        viewsWithIds.put(R.id.tv1, 3);
        viewsWithIds.put(R.id.tv1_txt, 4);
        viewsWithIds.put(R.id.switcher_file, 5);
        viewsWithIds.put(R.id.clt_app, 6);
        viewsWithIds.put(R.id.tv2, 7);
        viewsWithIds.put(R.id.tv2_txt, 8);
        viewsWithIds.put(R.id.switcher_app, 9);
        viewsWithIds.put(R.id.clt_psd, 10);
        viewsWithIds.put(R.id.tv3, 11);
        viewsWithIds.put(R.id.tv3_txt, 12);
        viewsWithIds.put(R.id.switcher_psd, 13);
        viewsWithIds.put(R.id.ad_banner, 14);
    }

    private final QMUIConstraintLayout rootLayout;
    private long dirtyFlags;

    public PrivacySettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Fifteen slots: slot 0 for the root plus the fourteen ids above.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 15, includes, viewsWithIds));
    }

    private PrivacySettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objs) {
        super(bindingComponent, view, 0
                , (FrameLayout) objs[14]
                , (ConstraintLayout) objs[6]
                , (ConstraintLayout) objs[2]
                , (ConstraintLayout) objs[10]
                , (SwitchCompat) objs[9]
                , (SwitchCompat) objs[5]
                , (SwitchCompat) objs[13]
                , (QMUITopBarLayout) objs[1]
                , (TextView) objs[3]
                , (TextView) objs[4]
                , (TextView) objs[7]
                , (TextView) objs[8]
                , (TextView) objs[11]
                , (TextView) objs[12]
        );
        // All bits are set, then invalidateAll stores 1, so pending work is reported until
        // executeBindings first runs.
        this.dirtyFlags = -1L;
        this.rootLayout = (QMUIConstraintLayout) objs[0];
        // The root's tag is cleared, after which setRootTag stores this binding on the view so it
        // can be found from it.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Only the flag is cleared; no view is updated, and the lock keeps the long value
        // consistent across threads.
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
