/*
 * Holds typed references to a layout of three ConstraintLayouts, three SwitchCompat switches, six
 * TextViews, a topBar and an adBanner. A subclass finds each view and passes it to the protected
 * constructor, which keeps it in a public final field for direct use.
 */
package com.valvatec.self.album.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public abstract class PrivacySettingsBaseBinding extends ViewDataBinding {

    public final FrameLayout adBanner;
    public final ConstraintLayout cltApp;
    public final ConstraintLayout cltFile;
    public final ConstraintLayout cltPsd;
    public final SwitchCompat switcherApp;
    public final SwitchCompat switcherFile;
    public final SwitchCompat switcherPsd;
    public final QMUITopBarLayout topBar;
    public final TextView tv1;
    public final TextView tv1Txt;
    public final TextView tv2;
    public final TextView tv2Txt;
    public final TextView tv3;
    public final TextView tv3Txt;

    /**
     * Views are taken grouped by type: the three ConstraintLayouts, then the three switches, then
     * the six TextViews, each group in alphabetical order. Because same-type arguments can be
     * swapped without a compile error, the subclass's argument order alone decides which view each
     * field holds.
     */
    protected PrivacySettingsBaseBinding(Object bindingComponent, View view,
                                         int localFieldCount,
                                         FrameLayout adBanner,
                                         ConstraintLayout cltApp,
                                         ConstraintLayout cltFile,
                                         ConstraintLayout cltPsd,
                                         SwitchCompat switcherApp,
                                         SwitchCompat switcherFile,
                                         SwitchCompat switcherPsd,
                                         QMUITopBarLayout topBar,
                                         TextView tv1,
                                         TextView tv1Txt,
                                         TextView tv2,
                                         TextView tv2Txt,
                                         TextView tv3,
                                         TextView tv3Txt) {
        // The superclass is set up first with the count of observable fields it has to track.
        super(bindingComponent, view, localFieldCount);
        this.adBanner = adBanner;
        this.cltApp = cltApp;
        this.cltFile = cltFile;
        this.cltPsd = cltPsd;
        this.switcherApp = switcherApp;
        this.switcherFile = switcherFile;
        this.switcherPsd = switcherPsd;
        this.topBar = topBar;
        this.tv1 = tv1;
        this.tv1Txt = tv1Txt;
        this.tv2 = tv2;
        this.tv2Txt = tv2Txt;
        this.tv3 = tv3;
        this.tv3Txt = tv3Txt;
    }

}
