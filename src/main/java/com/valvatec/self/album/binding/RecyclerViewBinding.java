/*
 * Keeps final references to an image, a RecyclerView and a text view, each set once by the
 * constructor for a subclass to supply.
 */
package com.valvatec.self.album.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvBeiAn;

    protected RecyclerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imageView, RecyclerView recyclerView, TextView tvBeiAn) {
        // Runs first, so the three fields are still null inside ViewDataBinding's constructor.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.tvBeiAn = tvBeiAn;
    }

}
