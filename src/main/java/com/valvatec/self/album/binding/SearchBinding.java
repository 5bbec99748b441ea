/*
 * Keeps final references to the views of a map search layout: a MapView, a top bar, a banner
 * frame, a ConstraintLayout holding an icon, an edit field and a text view, and a result list.
 * Each view is set once through the constructor. A concrete subclass finds the views and passes
 * them in parameter order.
 */
package com.valvatec.self.album.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.MapView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public abstract class SearchBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout adBanner;

    @NonNull
    public final TextView queryButton;

    @NonNull
    public final EditText searchEdit;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ConstraintLayout searchLayout;

    @NonNull
    public final MapView mapView;

    @NonNull
    public final RecyclerView resultRecycler;

    @NonNull
    public final QMUITopBarLayout topBar;

    /**
     * Parameter order differs from slot order: SearchBindingImpl passes mapView from slot 1 as the
     * sixth argument and queryButton from slot 8 as the second.
     */
    protected SearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout adBanner, TextView queryButton, EditText searchEdit, ImageView iconImage,
            ConstraintLayout searchLayout, MapView mapView, RecyclerView resultRecycler,
            QMUITopBarLayout topBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adBanner = adBanner;
        this.queryButton = queryButton;
        this.searchEdit = searchEdit;
        this.iconImage = iconImage;
        this.searchLayout = searchLayout;
        this.mapView = mapView;
        this.resultRecycler = resultRecycler;
        this.topBar = topBar;
    }

}
