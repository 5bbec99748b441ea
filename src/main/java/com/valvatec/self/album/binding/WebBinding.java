/*
 * Keeps final references to a top bar and a WebView, both set once by the constructor for a
 * subclass to supply.
 */
package com.valvatec.self.album.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public abstract class WebBinding extends ViewDataBinding {
    @NonNull
    public final QMUITopBarLayout topBar;

    @NonNull
    public final WebView webView;

    protected WebBinding(Object _bindingComponent, View _root, int _localFieldCount,
            QMUITopBarLayout topBar, WebView webView) {
        // Runs first, so both fields are still null during ViewDataBinding's constructor.
        super(_bindingComponent, _root, _localFieldCount);
        this.topBar = topBar;
        this.webView = webView;
    }

}
