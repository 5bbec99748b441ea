/*
 * Keeps final references to the views of an editing layout: a GL texture view, a top bar, a banner
 * frame, five LinearLayout rows, an image, two RecyclerViews, a ConstraintLayout and a text view.
 * Each view arrives once through the constructor and is never reassigned. A concrete subclass
 * locates the views and passes them in parameter order.
 */
package com.valvatec.self.album.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hw.photomovie.render.GLTextureView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public abstract class MakeAlbumBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout bannerView;

    @NonNull
    public final ConstraintLayout cltAnimList;

    @NonNull
    public final GLTextureView glTexture;

    @NonNull
    public final LinearLayout llAnim;

    @NonNull
    public final LinearLayout llFilter;

    @NonNull
    public final LinearLayout llListFilter;

    @NonNull
    public final LinearLayout llMakeAlbum;

    @NonNull
    public final LinearLayout llMusic;

    @NonNull
    public final ImageView qibTurn;

    @NonNull
    public final RecyclerView recyclerFilter;

    @NonNull
    public final RecyclerView recyclerTurn;

    @NonNull
    public final QMUITopBarLayout topBar;

    @NonNull
    public final TextView tv2;

    /**
     * Five LinearLayout parameters and two RecyclerView parameters sit side by side, so a swapped
     * argument still compiles. MakeAlbumBindingImpl passes slots 4, 6, 8, 3 and 7 for the rows,
     * then 9 and 12 for the lists.
     */
    protected MakeAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout bannerView, ConstraintLayout cltAnimList, GLTextureView glTexture,
            LinearLayout llAnim, LinearLayout llFilter, LinearLayout llListFilter,
            LinearLayout llMakeAlbum, LinearLayout llMusic, ImageView qibTurn,
            RecyclerView recyclerFilter, RecyclerView recyclerTurn,
            QMUITopBarLayout topBar, TextView tv2) {
        // Runs before the assignments, so each field is still null inside ViewDataBinding's
        // constructor.
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerView = bannerView;
        this.cltAnimList = cltAnimList;
        this.glTexture = glTexture;
        this.llAnim = llAnim;
        this.llFilter = llFilter;
        this.llListFilter = llListFilter;
        this.llMakeAlbum = llMakeAlbum;
        this.llMusic = llMusic;
        this.qibTurn = qibTurn;
        this.recyclerFilter = recyclerFilter;
        this.recyclerTurn = recyclerTurn;
        this.topBar = topBar;
        this.tv2 = tv2;
    }

}
