/*
 * Binds the home screen layout to HomeBinding, finding 25 views by id in one pass and passing them
 * on in the superclass's parameter order. sViewsWithIds gives each id a slot in the array that
 * mapBindings fills, with slot 0 for the root. The private constructor casts each slot to its
 * field type. The layout has no variables, so executeBindings only clears the pending flag.
 */
package com.valvatec.self.album.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvatec.self.album.R;

public class HomeBindingImpl extends HomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final com.qmuiteam.qmui.layout.QMUIConstraintLayout mboundView0;

    static {
        sIncludes = null;
        // Slots 1 to 25 follow the order in which ids are put here, not the superclass order, and
        // the private constructor translates between the two.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topBar, 1);
        sViewsWithIds.put(R.id.img, 2);
        sViewsWithIds.put(R.id.clt_privacy, 3);
        sViewsWithIds.put(R.id.tv1, 4);
        sViewsWithIds.put(R.id.tv2, 5);
        sViewsWithIds.put(R.id.btn_setting, 6);
        sViewsWithIds.put(R.id.btn_later, 7);
        sViewsWithIds.put(R.id.img_exif, 8);
        sViewsWithIds.put(R.id.tv_t1, 9);
        sViewsWithIds.put(R.id.tv_t2, 10);
        sViewsWithIds.put(R.id.ll_center, 11);
        sViewsWithIds.put(R.id.clt_pic, 12);
        sViewsWithIds.put(R.id.bgView1, 13);
        sViewsWithIds.put(R.id.home_img1, 14);
        sViewsWithIds.put(R.id.clt1_top, 15);
        sViewsWithIds.put(R.id.clt_video, 16);
        sViewsWithIds.put(R.id.bgView2, 17);
        sViewsWithIds.put(R.id.clt2_top, 18);
        sViewsWithIds.put(R.id.clt_note, 19);
        sViewsWithIds.put(R.id.bgView4, 20);
        sViewsWithIds.put(R.id.clt4_top, 21);
        sViewsWithIds.put(R.id.clt_album, 22);
        sViewsWithIds.put(R.id.bgView3, 23);
        sViewsWithIds.put(R.id.home_img3, 24);
        sViewsWithIds.put(R.id.tv4, 25);
    }

    public HomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 26 slots, the root plus the 25 ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private HomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow HomeBinding's constructor, for example backgroundView1 takes slot
        // 13 (bgView1) and laterButton takes slot 7 (btn_later). Moving an id to another slot
        // above means changing its index here as well.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[20]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaTextView) bindings[7]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaTextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (com.qmuiteam.qmui.widget.QMUITopBarLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (com.qmuiteam.qmui.layout.QMUIConstraintLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then records this binding on the root view.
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
