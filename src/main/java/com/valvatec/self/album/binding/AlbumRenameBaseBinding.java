/*
 * Holds typed references to the views of an album layout that, besides the list, add, delete and
 * reset controls, has an llRename row. A subclass finds each view and passes it to the protected
 * constructor, which stores each one once in a public final field.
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

public abstract class AlbumRenameBaseBinding extends ViewDataBinding {

    public final FrameLayout adBanner;
    public final TextView addButton;
    public final ImageView addAlbumButton;
    public final ConstraintLayout cltFooter;
    public final Guideline guideline;
    public final LinearLayout layoutNoData;
    public final LinearLayout llDel;
    public final LinearLayout llRename;
    public final LinearLayout llReset;
    public final RecyclerView recyclerView;
    public final QMUITopBarLayout topBar;

    /**
     * Views are taken in this fixed order, with llDel, llRename and llReset side by side. All
     * three are LinearLayouts, so a subclass that passes them in the wrong order compiles but
     * points each field at the wrong row.
     */
    protected AlbumRenameBaseBinding(Object bindingComponent, View view,
                                     int localFieldCount,
                                     FrameLayout adBanner,
                                     TextView addButton,
                                     ImageView addAlbumButton,
                                     ConstraintLayout cltFooter,
                                     Guideline guideline,
                                     LinearLayout layoutNoData,
                                     LinearLayout llDel,
                                     LinearLayout llRename,
                                     LinearLayout llReset,
                                     RecyclerView recyclerView,
                                     QMUITopBarLayout topBar) {
        // The superclass is set up first; localFieldCount is the number of observable fields it
        // should track.
        super(bindingComponent, view, localFieldCount);
        this.adBanner = adBanner;
        this.addButton = addButton;
        this.addAlbumButton = addAlbumButton;
        this.cltFooter = cltFooter;
        this.guideline = guideline;
        this.layoutNoData = layoutNoData;
        this.llDel = llDel;
        this.llRename = llRename;
        this.llReset = llReset;
        this.recyclerView = recyclerView;
        this.topBar = topBar;
    }

}
