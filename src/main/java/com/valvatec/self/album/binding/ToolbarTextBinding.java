package com.valvatec.self.album.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Holds a container, a top bar and three text views, all final. A subclass must pass them in
 * parameter order; three are TextView, so a swap among them still compiles.
 */
public abstract class ToolbarTextBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout containerLayout;

    @NonNull
    public final QMUITopBarLayout topBar;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView hintText;

    protected ToolbarTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout containerLayout, QMUITopBarLayout topBar, TextView labelText,
            TextView valueText, TextView hintText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.topBar = topBar;
        this.labelText = labelText;
        this.valueText = valueText;
        this.hintText = hintText;
    }

}
