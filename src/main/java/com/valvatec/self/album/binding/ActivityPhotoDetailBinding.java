/*
 * Exposes twenty-seven views of the photo detail layout as public final fields. They are the
 * adBanner FrameLayout, the bigImg ImageView, a btnQuery TextView, the llData LinearLayout, a top
 * bar, ten img ImageViews and twelve tv TextViews. Ten img and tv names match in pairs, such as
 * imgGq and tvGq, while tvFormat and tvSize have no img partner. A subclass resolves every view
 * and passes them to the protected constructor, which stores each one once.
 */
package com.valvatec.self.album.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public abstract class ActivityPhotoDetailBinding extends ViewDataBinding {
    public final FrameLayout adBanner;

    public final ImageView bigImg;

    public final TextView btnQuery;

    public final ImageView imgAddr;

    public final ImageView imgGq;

    public final ImageView imgInfo;

    public final ImageView imgJj;

    public final ImageView imgLight;

    public final ImageView imgLightValue;

    public final ImageView imgModel;

    public final ImageView imgProgram;

    public final ImageView imgSpeed;

    public final ImageView imgTime;

    /**
     * llData is the only LinearLayout; in the subclass's slot order it sits just before the first
     * tv and img pair.
     */
    public final LinearLayout llData;

    public final QMUITopBarLayout topBar;

    public final TextView tvAddress;

    public final TextView tvFormat;

    public final TextView tvGq;

    public final TextView tvInfo;

    public final TextView tvJj;

    public final TextView tvLight;

    public final TextView tvLightValue;

    public final TextView tvModel;

    public final TextView tvProgram;

    public final TextView tvSize;

    public final TextView tvSpeed;

    public final TextView tvTime;

    /**
     * Parameters follow alphabetical field order: adBanner, bigImg, btnQuery, the ten img fields,
     * llData, topBar, then the twelve tv fields. With eleven ImageView and thirteen TextView
     * parameters, a misplaced argument still compiles, so callers must keep this exact order.
     */
    protected ActivityPhotoDetailBinding(Object _bindingComponent, View _root,
                                         int _localFieldCount, FrameLayout adBanner, ImageView bigImg,
                                         TextView btnQuery, ImageView imgAddr, ImageView imgGq,
                                         ImageView imgInfo, ImageView imgJj, ImageView imgLight,
                                         ImageView imgLightValue, ImageView imgModel,
                                         ImageView imgProgram, ImageView imgSpeed, ImageView imgTime,
                                         LinearLayout llData, QMUITopBarLayout topBar,
                                         TextView tvAddress, TextView tvFormat, TextView tvGq,
                                         TextView tvInfo, TextView tvJj, TextView tvLight,
                                         TextView tvLightValue, TextView tvModel, TextView tvProgram,
                                         TextView tvSize, TextView tvSpeed, TextView tvTime) {
        // Only the first three arguments go to ViewDataBinding; the remaining twenty-seven are
        // assigned one to one, in the same alphabetical order as the parameters.
        super(_bindingComponent, _root, _localFieldCount);
        this.adBanner = adBanner;
        this.bigImg = bigImg;
        this.btnQuery = btnQuery;
        this.imgAddr = imgAddr;
        this.imgGq = imgGq;
        this.imgInfo = imgInfo;
        this.imgJj = imgJj;
        this.imgLight = imgLight;
        this.imgLightValue = imgLightValue;
        this.imgModel = imgModel;
        this.imgProgram = imgProgram;
        this.imgSpeed = imgSpeed;
        this.imgTime = imgTime;
        this.llData = llData;
        this.topBar = topBar;
        this.tvAddress = tvAddress;
        this.tvFormat = tvFormat;
        this.tvGq = tvGq;
        this.tvInfo = tvInfo;
        this.tvJj = tvJj;
        this.tvLight = tvLight;
        this.tvLightValue = tvLightValue;
        this.tvModel = tvModel;
        this.tvProgram = tvProgram;
        this.tvSize = tvSize;
        this.tvSpeed = tvSpeed;
        this.tvTime = tvTime;
    }
}
