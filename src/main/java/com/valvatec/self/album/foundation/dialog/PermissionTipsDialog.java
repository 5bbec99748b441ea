/*
 * A full-screen dialog showing a message, using its own window animation. The back key and outside
 * taps are disabled, and no click handlers are set here, so the caller must dismiss it.
 */
package com.valvatec.self.album.foundation.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.valvatec.self.album.R;

/**
 * 消息Dialog
 */
public class PermissionTipsDialog extends Dialog {
  private String message;

  public PermissionTipsDialog(Context context, String message) {
    super(context, R.style.CustomDialog);
    this.message = message;
  }

  private void showMessage() {
    TextView tvMessage = findViewById(R.id.dlg_message);
    tvMessage.setVisibility(View.VISIBLE);
    // A null or empty message leaves the layout's default text in place, although the view is
    // still made visible.
    if (!TextUtils.isEmpty(this.message)) {
      tvMessage.setText(this.message);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.base_dialog_permission_tips);
    setCancelable(false);
    setCanceledOnTouchOutside(false);
    Window dialogWindow = this.getWindow();
    dialogWindow.getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
    dialogWindow.getAttributes().height = ViewGroup.LayoutParams.MATCH_PARENT;
    // 设置动画
    dialogWindow.setWindowAnimations(R.style.DialogAnimation);
    // Runs last, after setContentView has inflated the view it looks up.
    showMessage();
  }
}
