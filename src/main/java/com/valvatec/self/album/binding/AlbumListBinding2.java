/*
 * Keeps final references to the views of one screen layout: a top bar, a banner frame, an add
 * button, an empty-state layout, a guideline, a list and a footer holding two LinearLayout rows.
 * Each view arrives once through the constructor and is never reassigned, so callers use the
 * fields instead of looking views up by id. A concrete subclass does the lookup and passes the
 * views in parameter order.
 */
package com.valvatec.self.album.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Abstract, so it is only created through a subclass that maps an inflated view tree into these
 * fields.
 */
public abstract class AlbumListBinding2 extends ViewDataBinding {
    @NonNull
    public final FrameLayout adBanner;

    @NonNull
    public final TextView addButton;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final LinearLayout noDataLayout;

    public final LinearLayout deleteLayout;

    public final LinearLayout renameLayout;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final QMUITopBarLayout topBar;

    /**
     * deleteLayout and renameLayout are adjacent LinearLayouts, so swapping them still compiles.
     * AlbumListBindingImpl passes the llDel slot (9) first and the llRename slot (8) second.
     */
    protected AlbumListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout adBanner, TextView addButton, ConstraintLayout footerLayout,
            Guideline guideline, LinearLayout noDataLayout, LinearLayout deleteLayout, LinearLayout renameLayout,
            RecyclerView recyclerList, QMUITopBarLayout topBar) {
        // Runs before the assignments below, so every field is still null while ViewDataBinding's
        // constructor executes.
        super(_bindingComponent, _root, _localFieldCount);
        this.adBanner = adBanner;
        this.addButton = addButton;
        this.footerLayout = footerLayout;
        this.guideline = guideline;
        this.noDataLayout = noDataLayout;
        this.deleteLayout = deleteLayout;
        this.renameLayout = renameLayout;
        this.recyclerList = recyclerList;
        this.topBar = topBar;
    }

}
