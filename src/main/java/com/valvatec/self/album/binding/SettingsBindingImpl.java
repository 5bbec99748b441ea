/*
 * Binds the settings layout to SettingsBinding by finding six views by id in one pass and casting
 * them into the superclass fields. sViewsWithIds gives each id a slot, with slot 0 for the root,
 * and the private constructor reads views by slot in the superclass order. The layout has no
 * variables, so the dirty flag only records whether a rebind is pending, and executeBindings only
 * clears it.
 */
package com.valvatec.self.album.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvatec.self.album.R;

public class SettingsBindingImpl extends SettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final com.qmuiteam.qmui.layout.QMUIConstraintLayout mboundView0;

    static {
        sIncludes = null;
        // These slot numbers must match the indexes the private constructor reads, and slot 0
        // stays free for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topBar, 1);
        sViewsWithIds.put(R.id.clt_privacy, 2);
        sViewsWithIds.put(R.id.clt_use, 3);
        sViewsWithIds.put(R.id.clt_cancel_empower, 4);
        sViewsWithIds.put(R.id.clt_ads, 5);
        sViewsWithIds.put(R.id.item_switch_view, 6);
    }

    public SettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 7 slots, the root plus the six ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // adsLayout is slot 5 (clt_ads), cancelEmpowerLayout is slot 4, privacyLayout is slot 2
        // and useLayout is slot 3, so the indexes here do not follow the id order above.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            , (com.qmuiteam.qmui.widget.QMUITopBarLayout) bindings[1]
            );
        this.mboundView0 = (com.qmuiteam.qmui.layout.QMUIConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The binding starts dirty so that the first rebind pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A nonzero value keeps hasPendingBindings true until executeBindings clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions, so this only resets the flag.
            dirtyFlags = 0L;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
