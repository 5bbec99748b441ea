/*
 * Creates the phone-login screen's binding. mapBindings collects the layout's views into a 12-slot
 * array following sViewsWithIds. The private constructor casts them into the base class's eleven
 * fields plus mboundView0, then calls invalidateAll(). mDirtyFlags, read and written only inside
 * synchronized(this), is the one piece of state that changes afterwards; executeBindings() resets
 * it without updating any view.
 */
package com.valvatec.self.album.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.valvatec.self.album.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

public class ActivityPhoneLoginBindingImpl extends ActivityPhoneLoginBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 11 fill the array after slot 0; login_wechat at 11 is the highest, which
        // gives mapBindings a size of 12.
        sViewsWithIds.put(R.id.topBar, 1);
        sViewsWithIds.put(R.id.ll_center, 2);
        sViewsWithIds.put(R.id.tv_phone_num, 3);
        sViewsWithIds.put(R.id.login_other_mobile, 4);
        sViewsWithIds.put(R.id.login_mobile, 5);
        sViewsWithIds.put(R.id.login_policy, 6);
        sViewsWithIds.put(R.id.login_policy_agree, 7);
        sViewsWithIds.put(R.id.login_tv_privacy, 8);
        sViewsWithIds.put(R.id.ll_bottom, 9);
        sViewsWithIds.put(R.id.login_huawei, 10);
        sViewsWithIds.put(R.id.login_wechat, 11);
    }
    // dirty flag; -1 marks every binding as pending
    private long mDirtyFlags = -1L;
    // views
    private final QMUIConstraintLayout mboundView0;

    public ActivityPhoneLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityPhoneLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are listed in the base constructor's order, so llBottom reads bindings[9] and
        // topBar reads bindings[1]. Moving an id to another slot means editing both the map entry
        // and the matching cast.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaTextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (com.qmuiteam.qmui.widget.QMUITopBarLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (com.qmuiteam.qmui.layout.QMUIConstraintLayout) bindings[0];
        // mboundView0 is left without a tag; setRootTag then links the root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so every view field is assigned before requestRebind() is called.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    /**
     * Sets the flag under the lock, then requests the rebind after releasing it.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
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
