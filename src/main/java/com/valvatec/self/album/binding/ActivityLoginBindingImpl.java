/*
 * Creates the login screen's binding. The public constructor asks mapBindings for a 13-slot array
 * keyed by sViewsWithIds. The private constructor casts each slot to its view type, hands the
 * views to ActivityLoginBinding in that class's parameter order, then marks everything pending.
 * From then on mDirtyFlags is the only field that changes: invalidateAll() sets it and requests a
 * rebind, executeBindings() clears it and hasPendingBindings() reads it, all under
 * synchronized(this).
 */
package com.valvatec.self.album.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.valvatec.self.album.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 12 are the views the base class exposes, and slot 0 is read separately as
        // mboundView0. The size passed to mapBindings is the highest slot plus one, 12 + 1 = 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topBar, 1);
        sViewsWithIds.put(R.id.login_layout, 2);
        sViewsWithIds.put(R.id.et_mobile, 3);
        sViewsWithIds.put(R.id.et_code, 4);
        sViewsWithIds.put(R.id.btn_get_code, 5);
        sViewsWithIds.put(R.id.btn_login, 6);
        sViewsWithIds.put(R.id.login_policy, 7);
        sViewsWithIds.put(R.id.login_policy_agree, 8);
        sViewsWithIds.put(R.id.login_tv_privacy, 9);
        sViewsWithIds.put(R.id.ll_bottom, 10);
        sViewsWithIds.put(R.id.ll_huawei, 11);
        sViewsWithIds.put(R.id.ll_wechat, 12);
    }
    // dirty flag; -1 marks every binding as pending
    private long mDirtyFlags = -1L;
    // views
    private final QMUIConstraintLayout mboundView0;

    public ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order, so slot numbers jump around:
        // btnGetCode is bindings[5] and btnLogin is bindings[6], while topBar, slot 1, comes last.
        super(bindingComponent, root, 0
            , (com.qmuiteam.qmui.alpha.QMUIAlphaTextView) bindings[5]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaTextView) bindings[6]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.qmuiteam.qmui.widget.QMUITopBarLayout) bindings[1]
            );
        this.mboundView0 = (com.qmuiteam.qmui.layout.QMUIConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, so all views are set before requestRebind() is called.
        invalidateAll();
    }

    /**
     * Sets no view property; clearing the flag is its whole effect.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
                // Sets the flag to 1; hasPendingBindings() reports pending for any nonzero value.
                mDirtyFlags = 1L;
        }
        // Called outside synchronized(this), so the lock is not held while the rebind is
        // requested.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock as executeBindings() and invalidateAll().
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
