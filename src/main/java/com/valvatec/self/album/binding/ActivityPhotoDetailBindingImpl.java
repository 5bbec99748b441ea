/*
 * Builds the photo detail screen's binding. The public constructor has mapBindings gather 28 slots
 * using the ids in sViewsWithIds. The private constructor casts the 27 exposed views into
 * ActivityPhotoDetailBinding's fields, keeps slot 0 as mboundView0, attaches the binding to the
 * root and marks it dirty. Afterwards mDirtyFlags, guarded by synchronized(this), records whether
 * a rebind is outstanding, and executeBindings() resets it without writing to any view.
 */
package com.valvatec.self.album.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.valvatec.self.album.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

public class ActivityPhotoDetailBindingImpl extends ActivityPhotoDetailBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the listed order, 1 for topBar through 27 for adBanner. Text views
        // and their images alternate from tv_address (6) and img_addr (7) down to tv_jj (24) and
        // img_jj (25).
        sViewsWithIds.put(R.id.topBar, 1);
        sViewsWithIds.put(R.id.big_img, 2);
        sViewsWithIds.put(R.id.tv_size, 3);
        sViewsWithIds.put(R.id.tv_format, 4);
        sViewsWithIds.put(R.id.ll_data, 5);
        sViewsWithIds.put(R.id.tv_address, 6);
        sViewsWithIds.put(R.id.img_addr, 7);
        sViewsWithIds.put(R.id.tv_gq, 8);
        sViewsWithIds.put(R.id.img_gq, 9);
        sViewsWithIds.put(R.id.tv_info, 10);
        sViewsWithIds.put(R.id.img_info, 11);
        sViewsWithIds.put(R.id.tv_speed, 12);
        sViewsWithIds.put(R.id.img_speed, 13);
        sViewsWithIds.put(R.id.tv_light_value, 14);
        sViewsWithIds.put(R.id.img_light_value, 15);
        sViewsWithIds.put(R.id.tv_model, 16);
        sViewsWithIds.put(R.id.img_model, 17);
        sViewsWithIds.put(R.id.tv_program, 18);
        sViewsWithIds.put(R.id.img_program, 19);
        sViewsWithIds.put(R.id.tv_time, 20);
        sViewsWithIds.put(R.id.img_time, 21);
        sViewsWithIds.put(R.id.tv_light, 22);
        sViewsWithIds.put(R.id.img_light, 23);
        sViewsWithIds.put(R.id.tv_jj, 24);
        sViewsWithIds.put(R.id.img_jj, 25);
        sViewsWithIds.put(R.id.btn_query, 26);
        sViewsWithIds.put(R.id.adBanner, 27);
    }
    // dirty flag; -1 marks every binding as pending
    private long mDirtyFlags = -1L;
    // views
    private final QMUIConstraintLayout mboundView0;

    public ActivityPhotoDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size must exceed every slot in sViewsWithIds: adBanner's 27 plus one gives 28.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityPhotoDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is the base class's alphabetical one, so slots are read out of order.
        // adBanner takes bindings[27], bigImg bindings[2] and btnQuery bindings[26]. The img
        // fields read the odd slots 7 to 25, and the tv fields read the even slots 6 to 24 plus 3
        // and 4.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[27]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[5]
            , (com.qmuiteam.qmui.widget.QMUITopBarLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[20]
            );
        this.mboundView0 = (com.qmuiteam.qmui.layout.QMUIConstraintLayout) bindings[0];
        // Leaves the root QMUIConstraintLayout without a tag before setRootTag ties the root view
        // to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This call comes last, so every final view field, including mboundView0, is assigned
        // before requestRebind() is called.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Resets the flag to 0, the only value hasPendingBindings() treats as nothing pending.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    /**
     * Only the flag write is inside the monitor; requestRebind() runs after the lock is released,
     * so hasPendingBindings() on another thread is not held up by the rebind request.
     */
    public void invalidateAll() {
        synchronized(this) {
                // hasPendingBindings() treats any nonzero value as pending, so this 1 and the initial -1 behave
                // alike.
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Example: right after construction the flag is 1 from invalidateAll(), so this returns true;
     * once executeBindings() has run the flag is 0 and this returns false.
     */
    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that executeBindings() and invalidateAll() hold when writing it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
