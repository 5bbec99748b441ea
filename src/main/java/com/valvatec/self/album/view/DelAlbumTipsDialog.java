/*
 * Shows a full-width confirmation dialog with an optional message, a tappable check icon and
 * sure/cancel buttons. onCreate inflates the layout before initView wires the views, because
 * findViewById needs the content view set. The sure button hands the check icon's current state to
 * the listener and then dismisses. Cancel only dismisses.
 */
package com.valvatec.self.album.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvatec.self.album.R;

/**
 *   对话框
 */
public class DelAlbumTipsDialog extends Dialog {

    private DialogBtnListener listener;
    private String msg;
    /**
     * Starts false on each new dialog and flips on every tap of the check icon.
     */
    private boolean isChecked;

    public DelAlbumTipsDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    public DelAlbumTipsDialog(Context context, String msg) {
        super(context, R.style.CustomDialog);
        this.msg = msg;
    }

    private void initView() {
        TextView tvMsg = (TextView) findViewById(R.id.dlg_message);
        // A null or empty message keeps whatever text the layout already shows.
        if (!TextUtils.isEmpty(msg)) {
            tvMsg.setText(msg);
        }

        ImageView checkView = (ImageView) findViewById(R.id.checkbox);
        checkView.setOnClickListener(v -> {
            isChecked = !isChecked;
            // The icon is swapped on each tap so the image always mirrors isChecked.
            checkView.setImageResource(isChecked ? R.mipmap.icon_checked : R.mipmap.icon_default);
        });

        findViewById(R.id.dlg_btn_sure).setOnClickListener(v -> {
            if (listener != null) {
                listener.onSure(isChecked);
            }
            dismiss();
        });
        findViewById(R.id.dlg_btn_cancel).setOnClickListener(v -> dismiss());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_del_album_tips);
        // Stretches the dialog window to match its parent's width.
        getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;

        initView();
    }

    /**
     * Returns this so it can be chained after construction. With no listener set, sure just
     * dismisses.
     */
    public DelAlbumTipsDialog setListener(DialogBtnListener listener) {
        this.listener = listener;
        return this;
    }

    public interface DialogBtnListener {
        /**
         * Receives isChecked as it was when sure was tapped.
         */
        void onSure(boolean restore);
    }

}
