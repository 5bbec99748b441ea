/*
 * Builds the binding for the two-option layout from an inflated view. mapBindings fills a
 * fourteen-slot array with the root and thirteen id-tagged views, and the private constructor
 * casts each slot into its parent field. It then tags the root and schedules a first pass. No
 * binding expressions exist, so executeBindings only clears the dirty flag, and hasPendingBindings
 * reports whether it is set.
 */
package com.valvatec.self.album.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.self.album.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class VipBindingImpl extends VipBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots follow this id list, not the constructor: base_clt_ali is slot 9 yet the first
        // argument, and iv_top is slot 1 yet the seventh.
        sViewsWithIds.put(R.id.iv_top, 1);
        sViewsWithIds.put(R.id.topBar, 2);
        sViewsWithIds.put(R.id.vipPrivilege, 3);
        sViewsWithIds.put(R.id.rv_vip_info, 4);
        sViewsWithIds.put(R.id.payWay, 5);
        sViewsWithIds.put(R.id.base_clt_wechat, 6);
        sViewsWithIds.put(R.id.img_wechat, 7);
        sViewsWithIds.put(R.id.img_wechat_check, 8);
        sViewsWithIds.put(R.id.base_clt_ali, 9);
        sViewsWithIds.put(R.id.img_ali, 10);
        sViewsWithIds.put(R.id.img_ali_check, 11);
        sViewsWithIds.put(R.id.openVip, 12);
        sViewsWithIds.put(R.id.tv_buy_info, 13);
    }

    private final @NonNull QMUIConstraintLayout rootLayout;
    private long mDirtyFlags = -1;

    public VipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 14 is the highest slot, 13, plus one for the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private VipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[9], (ConstraintLayout) bindings[6], (ImageView) bindings[10], (ImageView) bindings[11], (ImageView) bindings[7], (ImageView) bindings[8], (ImageView) bindings[1], (TextView) bindings[12], (TextView) bindings[5], (RecyclerView) bindings[4], (QMUITopBarLayout) bindings[2], (TextView) bindings[13], (ImageView) bindings[3]);
        this.rootLayout = (QMUIConstraintLayout) bindings[0];
        // Clears the root's plain tag, which mapBindings read to recognise the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        // The flag is set before requestRebind because the scheduled pass checks
        // hasPendingBindings and skips executeBindings when it returns false.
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
