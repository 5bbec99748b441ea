/*
 * Holds typed references to the views of an album-list layout so callers reach them directly
 * instead of looking them up by id. A subclass finds each view and passes it to the protected
 * constructor, which stores it in a public final field. The fields are set once there and never
 * reassigned in this class.
 */
package com.valvatec.self.album.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public abstract class AlbumListBaseBinding extends ViewDataBinding {

    public final FrameLayout adBanner;
    public final TextView addButton;
    public final ImageView addAlbumButton;
    public final ConstraintLayout cltFooter;
    public final Guideline guideline;
    public final LinearLayout layoutNoData;
    public final LinearLayout llDel;
    public final LinearLayout llReset;
    public final RecyclerView recyclerView;
    public final QMUITopBarLayout topBar;

    /**
     * Arguments must arrive in exactly this order. The three LinearLayouts (layoutNoData, llDel,
     * llReset) share a type, so a subclass that passes them in the wrong order still compiles but
     * binds each field to the wrong view.
     */
    protected AlbumListBaseBinding(Object bindingComponent, View view,
                                   int localFieldCount,
                                   FrameLayout adBanner,
                                   TextView addButton,
                                   ImageView addAlbumButton,
                                   ConstraintLayout cltFooter,
                                   Guideline guideline,
                                   LinearLayout layoutNoData,
                                   LinearLayout llDel,
                                   LinearLayout llReset,
                                   RecyclerView recyclerView,
                                   QMUITopBarLayout topBar) {
        // The superclass is initialised before any field is stored; localFieldCount tells it how
        // many observable fields it has to track.
        super(bindingComponent, view, localFieldCount);
        this.adBanner = adBanner;
        this.addButton = addButton;
        this.addAlbumButton = addAlbumButton;
        this.cltFooter = cltFooter;
        this.guideline = guideline;
        this.layoutNoData = layoutNoData;
        this.llDel = llDel;
        this.llReset = llReset;
        this.recyclerView = recyclerView;
        this.topBar = topBar;
    }

}
