/*
 * Binds an inflated layout with a header image and several text rows to the fields of
 * UserCenterBaseBinding. mapBindings uses viewsWithIds to fill thirteen slots, with the root in
 * slot 0, and the private constructor casts each slot into its superclass field. Pending work is a
 * single flag: invalidateAll sets it and calls requestRebind, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package com.valvatec.self.album.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.valvatec.self.album.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class UserCenterBinding extends UserCenterBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Slots run from topBar at 1 to delAccount at 12. The constructor starts with
        // changePassword, so its first cast reads objs[6].
        viewsWithIds.put(R.id.topBar, 1);
        viewsWithIds.put(R.id.header, 2);
        viewsWithIds.put(R.id.username, 3);
        viewsWithIds.put(R.id.vipState, 4);
        viewsWithIds.put(R.id.nick, 5);
        viewsWithIds.put(R.id.changePassword, 6);
        viewsWithIds.put(R.id.continueVip, 7);
        viewsWithIds.put(R.id.vipType, 8);
        viewsWithIds.put(R.id.limitDayLayout, 9);
        viewsWithIds.put(R.id.vipAvailableDays, 10);
        viewsWithIds.put(R.id.loginOut, 11);
        viewsWithIds.put(R.id.delAccount, 12);
    }

    private final QMUIConstraintLayout rootLayout;
    private long dirtyFlags;

    public UserCenterBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Thirteen slots: slot 0 for the root plus the twelve ids above.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, includes, viewsWithIds));
    }

    private UserCenterBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objs) {
        super(bindingComponent, view, 0
                , (RelativeLayout) objs[6]
                , (TextView) objs[7]
                , (TextView) objs[12]
                , (ImageView) objs[2]
                , (RelativeLayout) objs[9]
                , (TextView) objs[11]
                , (TextView) objs[5]
                , (QMUITopBarLayout) objs[1]
                , (TextView) objs[3]
                , (TextView) objs[10]
                , (TextView) objs[4]
                , (TextView) objs[8]
        );
        // Every bit is set, then invalidateAll stores 1, so pending work is reported until the
        // first executeBindings.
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
        // Only the flag is reset; no view is updated, and the lock keeps the long write consistent
        // with hasPendingBindings.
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
