/*
 * Keeps final references to a banner frame, a top bar and three text views, each set once through
 * the constructor by a subclass.
 */
package com.valvatec.self.album.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public abstract class ToolbarTextBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout adBanner;

    @NonNull
    public final QMUITopBarLayout topBar;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvTitle;

    /**
     * The three TextView parameters look alike to the compiler, so a caller must keep the order
     * content, date, title, or the texts land in the wrong fields.
     */
    protected ToolbarTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout adBanner, QMUITopBarLayout topBar, TextView tvContent,
            TextView tvDate, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adBanner = adBanner;
        this.topBar = topBar;
        this.tvContent = tvContent;
        this.tvDate = tvDate;
        this.tvTitle = tvTitle;
    }

}
