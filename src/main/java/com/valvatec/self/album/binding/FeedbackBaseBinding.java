/*
 * Holds typed references to a layout with two EditTexts (etContent, etContact), a
 * QMUIAlphaTextView submitButton, three TextViews, two containers, a topBar and an adBanner. A
 * subclass locates each view and passes it to the protected constructor, which stores it in a
 * public final field.
 */
package com.valvatec.self.album.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public abstract class FeedbackBaseBinding extends ViewDataBinding {

    public final FrameLayout adBanner;
    public final QMUIAlphaTextView submitButton;
    public final EditText etContact;
    public final EditText etContent;
    public final ConstraintLayout llTop;
    public final LinearLayout llTxt;
    public final QMUITopBarLayout topBar;
    public final TextView tv1;
    public final TextView tv2;
    public final TextView tvCount;

    /**
     * tv1, tv2 and tvCount are all TextViews, and etContact and etContent are both EditTexts. A
     * subclass that passes either group in the wrong order compiles but swaps the fields.
     */
    protected FeedbackBaseBinding(Object bindingComponent, View view,
                                  int localFieldCount,
                                  FrameLayout adBanner,
                                  QMUIAlphaTextView submitButton,
                                  EditText etContact,
                                  EditText etContent,
                                  ConstraintLayout llTop,
                                  LinearLayout llTxt,
                                  QMUITopBarLayout topBar,
                                  TextView tv1,
                                  TextView tv2,
                                  TextView tvCount) {
        // The superclass is initialised first with the number of observable fields it tracks.
        super(bindingComponent, view, localFieldCount);
        this.adBanner = adBanner;
        this.submitButton = submitButton;
        this.etContact = etContact;
        this.etContent = etContent;
        this.llTop = llTop;
        this.llTxt = llTxt;
        this.topBar = topBar;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tvCount = tvCount;
    }

}
