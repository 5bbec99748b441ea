/*
 * Builds the account-form binding from an inflated view. mapBindings fills an eleven-slot array
 * with the root and ten id-tagged views, and the private constructor casts the slots into the
 * parent's fields. It then tags the root and schedules a first pass. With no binding expressions
 * in the layout, the dirty flag only says whether a pass is pending, and executeBindings clears it
 * without touching any view.
 */
package com.valvatec.self.album.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvatec.self.album.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class LoginBindingImpl extends LoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topBar, 1);
        sViewsWithIds.put(R.id.topb_img, 2);
        sViewsWithIds.put(R.id.et_account, 3);
        sViewsWithIds.put(R.id.et_password, 4);
        sViewsWithIds.put(R.id.qib_password_op, 5);
        sViewsWithIds.put(R.id.et_password1, 6);
        sViewsWithIds.put(R.id.qib_password_op1, 7);
        sViewsWithIds.put(R.id.qib_register, 8);
        sViewsWithIds.put(R.id.qib_agree, 9);
        sViewsWithIds.put(R.id.tv_agreement, 10);
    }

    private final @NonNull QMUIConstraintLayout rootLayout;
    private long mDirtyFlags = -1;

    public LoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 11 is the highest slot, 10, plus one for the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 4 and 6 become the three text fields; for example, et_password1 sits at slot 6
        // and becomes the third EditText argument, passwordConfirmEdit.
        super(bindingComponent, root, 0, (EditText) bindings[3], (EditText) bindings[4], (EditText) bindings[6], (QMUIAlphaImageButton) bindings[9], (QMUIAlphaImageButton) bindings[5], (QMUIAlphaImageButton) bindings[7], (QMUIAlphaImageButton) bindings[8], (QMUITopBarLayout) bindings[1], (ImageView) bindings[2], (TextView) bindings[10]);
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
