/*
 * Keeps final references to the views of an account form: three text fields, four alpha image
 * buttons, an agreement text view, a top bar and an image. Each view is received once through the
 * constructor and never reassigned, so callers use the fields directly. A concrete subclass finds
 * the views and passes them in parameter order.
 */
package com.valvatec.self.album.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public abstract class LoginBinding extends ViewDataBinding {
    @NonNull
    public final EditText accountEdit;

    @NonNull
    public final EditText passwordEdit;

    @NonNull
    public final EditText passwordConfirmEdit;

    @NonNull
    public final QMUIAlphaImageButton agreeButton;

    @NonNull
    public final QMUIAlphaImageButton passwordToggleButton;

    @NonNull
    public final QMUIAlphaImageButton passwordConfirmToggleButton;

    @NonNull
    public final QMUIAlphaImageButton registerButton;

    @NonNull
    public final QMUITopBarLayout topBar;

    @NonNull
    public final ImageView topbImg;

    @NonNull
    public final TextView agreementText;

    /**
     * Four parameters share the type QMUIAlphaImageButton, so a wrong order still compiles and
     * binds the wrong button. LoginBindingImpl passes slots 9, 5, 7 and 8 for them, in that order.
     */
    protected LoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText accountEdit, EditText passwordEdit, EditText passwordConfirmEdit,
            QMUIAlphaImageButton agreeButton, QMUIAlphaImageButton passwordToggleButton,
            QMUIAlphaImageButton passwordConfirmToggleButton, QMUIAlphaImageButton registerButton,
            QMUITopBarLayout topBar, ImageView topbImg, TextView agreementText) {
        // Runs first, so the fields are still null inside the superclass constructor.
        super(_bindingComponent, _root, _localFieldCount);
        this.accountEdit = accountEdit;
        this.passwordEdit = passwordEdit;
        this.passwordConfirmEdit = passwordConfirmEdit;
        this.agreeButton = agreeButton;
        this.passwordToggleButton = passwordToggleButton;
        this.passwordConfirmToggleButton = passwordConfirmToggleButton;
        this.registerButton = registerButton;
        this.topBar = topBar;
        this.topbImg = topbImg;
        this.agreementText = agreementText;
    }

}
