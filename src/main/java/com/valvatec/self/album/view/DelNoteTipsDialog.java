/*
 * Shows a full-width confirmation dialog with an optional message and sure/cancel buttons.
 * onCreate sets the layout before initView looks up views, since findViewById needs the content
 * view in place. Sure notifies the listener, if one is set, and then dismisses. Cancel only
 * dismisses.
 */
package com.valvatec.self.album.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvatec.self.album.R;

/**
 *   对话框
 */
public class DelNoteTipsDialog extends Dialog {

    private DialogBtnListener listener;
    private String msg;

    public DelNoteTipsDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    public DelNoteTipsDialog(Context context, String msg) {
        super(context, R.style.CustomDialog);
        this.msg = msg;
    }

    private void initView() {
        TextView tvMsg = (TextView) findViewById(R.id.dlg_message);
        // A null or empty message leaves the layout's own text unchanged.
        if (!TextUtils.isEmpty(msg)) {
            tvMsg.setText(msg);
        }

        findViewById(R.id.dlg_btn_sure).setOnClickListener(v -> {
            if (listener != null) {
                // There is no checkbox here, so sure always passes true.
                listener.onSure(true);
            }
            dismiss();
        });
        findViewById(R.id.dlg_btn_cancel).setOnClickListener(v -> dismiss());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_del_note_tips);
        // Makes the dialog window match its parent's width.
        getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;

        initView();
    }

    /**
     * Returns this for chaining. A null listener leaves sure as a plain dismiss.
     */
    public DelNoteTipsDialog setListener(DialogBtnListener listener) {
        this.listener = listener;
        return this;
    }

    public interface DialogBtnListener {
        void onSure(boolean showTips);
    }

}
