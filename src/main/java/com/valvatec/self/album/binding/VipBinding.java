/*
 * Keeps final references to the views of a layout offering two options, each a ConstraintLayout
 * with an image and a check image. It also holds a top image, a privilege image, an info list, a
 * top bar and three text views. Each view is set once through the constructor. A concrete subclass
 * finds the views and passes them in parameter order.
 */
package com.valvatec.self.album.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public abstract class VipBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout aliLayout;

    @NonNull
    public final ConstraintLayout wechatLayout;

    @NonNull
    public final ImageView aliImage;

    @NonNull
    public final ImageView aliCheckImage;

    @NonNull
    public final ImageView wechatImage;

    @NonNull
    public final ImageView wechatCheckImage;

    @NonNull
    public final ImageView topImage;

    @NonNull
    public final TextView openVipButton;

    @NonNull
    public final TextView payWayText;

    @NonNull
    public final RecyclerView vipInfoList;

    @NonNull
    public final QMUITopBarLayout topBar;

    @NonNull
    public final TextView buyInfoText;

    @NonNull
    public final ImageView vipPrivilegeImage;

    /**
     * Six ImageView parameters sit in this list, so swapping two still compiles. VipBindingImpl
     * passes slots 10, 11, 7, 8 and 1 for the first five and slot 3 last for vipPrivilegeImage.
     */
    protected VipBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout aliLayout, ConstraintLayout wechatLayout, ImageView aliImage,
            ImageView aliCheckImage, ImageView wechatImage, ImageView wechatCheckImage,
            ImageView topImage, TextView openVipButton, TextView payWayText,
            RecyclerView vipInfoList, QMUITopBarLayout topBar, TextView buyInfoText,
            ImageView vipPrivilegeImage) {
        // Runs first, so every field is still null inside ViewDataBinding's constructor.
        super(_bindingComponent, _root, _localFieldCount);
        this.aliLayout = aliLayout;
        this.wechatLayout = wechatLayout;
        this.aliImage = aliImage;
        this.aliCheckImage = aliCheckImage;
        this.wechatImage = wechatImage;
        this.wechatCheckImage = wechatCheckImage;
        this.topImage = topImage;
        this.openVipButton = openVipButton;
        this.payWayText = payWayText;
        this.vipInfoList = vipInfoList;
        this.topBar = topBar;
        this.buyInfoText = buyInfoText;
        this.vipPrivilegeImage = vipPrivilegeImage;
    }

}
