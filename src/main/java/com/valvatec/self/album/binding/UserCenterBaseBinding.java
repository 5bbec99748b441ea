/*
 * Holds typed references to a layout's two RelativeLayouts, eight TextViews, a header ImageView
 * and a topBar. A subclass finds each view and passes it to the protected constructor, which
 * stores it in a public final field that is never reassigned here.
 */
package com.valvatec.self.album.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public abstract class UserCenterBaseBinding extends ViewDataBinding {

    public final RelativeLayout changePassword;
    public final TextView continueVip;
    public final TextView delAccount;
    public final ImageView header;
    public final RelativeLayout limitDayLayout;
    public final TextView loginOut;
    public final TextView nick;
    public final QMUITopBarLayout topBar;
    public final TextView username;
    public final TextView vipAvailableDays;
    public final TextView vipState;
    public final TextView vipType;

    /**
     * The eight TextView arguments share one type, so if a subclass passes them in the wrong order
     * it still compiles but binds fields such as vipState and vipType to each other's views.
     */
    protected UserCenterBaseBinding(Object bindingComponent, View view,
                                    int localFieldCount,
                                    RelativeLayout changePassword,
                                    TextView continueVip,
                                    TextView delAccount,
                                    ImageView header,
                                    RelativeLayout limitDayLayout,
                                    TextView loginOut,
                                    TextView nick,
                                    QMUITopBarLayout topBar,
                                    TextView username,
                                    TextView vipAvailableDays,
                                    TextView vipState,
                                    TextView vipType) {
        // The superclass is initialised first with the number of observable fields it tracks.
        super(bindingComponent, view, localFieldCount);
        this.changePassword = changePassword;
        this.continueVip = continueVip;
        this.delAccount = delAccount;
        this.header = header;
        this.limitDayLayout = limitDayLayout;
        this.loginOut = loginOut;
        this.nick = nick;
        this.topBar = topBar;
        this.username = username;
        this.vipAvailableDays = vipAvailableDays;
        this.vipState = vipState;
        this.vipType = vipType;
    }

}
