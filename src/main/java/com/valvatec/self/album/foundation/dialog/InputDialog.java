/*
 * A dialog that either collects a line of text or shows a message, depending on which constructor
 * built it. onCreate inflates the layout and then calls setupViews, which picks a mode and fills
 * the title, button labels, hint and content. Both buttons report through an optional
 * InputCallback as a flag plus the edit box's text. Neither button dismisses the dialog, so
 * closing it is left to the caller.
 */
package com.valvatec.self.album.foundation.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.valvatec.self.album.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;

/**
 * 输入对话框
 */
public class InputDialog extends Dialog {
  private final String title;
  /**
   * Defaults to false, so the first constructor gives input mode. Only the second constructor
   * switches to message mode.
   */
  private boolean messageMode;
  private String hint;
  private String content;
  private String cancelText;
  private String confirmText;
  private InputCallback callback;

  public InputDialog(Context context, String title, String hint, String content) {
    super(context, R.style.CustomDialog);
    this.title = title;
    this.hint = hint;
    this.content = content;
  }

  public InputDialog(Context context, String title, String message, String cancelText, String confirmText) {
    super(context, R.style.CustomDialog);
    this.title = title;
    this.messageMode = true;
    this.content = message;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
  }

  private void setupViews() {
    TextView titleView = findViewById(R.id.dlg_tv_title);
    final EditText contentEdit = findViewById(R.id.et_content);
    titleView.setText(this.title);
    TextView msgView = findViewById(R.id.dlg_message);

    // An empty or null label keeps the text the layout already gives the button.
    if (!TextUtils.isEmpty(this.cancelText)) {
      ((QMUIAlphaTextView) findViewById(R.id.dlg_btn_cancel)).setText(cancelText);
    }

    if (!TextUtils.isEmpty(this.confirmText)) {
      ((QMUIAlphaTextView) findViewById(R.id.dlg_btn_sure)).setText(confirmText);
    }

    // Message mode hides the EditText and never fills it, so a confirm in this mode returns
    // whatever text the layout gives that field.
    if (messageMode) {
      msgView.setVisibility(View.VISIBLE);
      contentEdit.setVisibility(View.GONE);
      if (!TextUtils.isEmpty(this.content)) {
        msgView.setText(content);
      }
    } else {
      msgView.setVisibility(View.GONE);
      contentEdit.setVisibility(View.VISIBLE);
      if (!TextUtils.isEmpty(this.hint)) {
        contentEdit.setHint(hint);
      }
      if (!TextUtils.isEmpty(content)) {
        contentEdit.setText(content);
      }
    }
    findViewById(R.id.dlg_btn_cancel).setOnClickListener(this::onCancelClick);
    // The EditText is captured here so the text is read at click time, not when the dialog is set
    // up.
    findViewById(R.id.dlg_btn_sure).setOnClickListener(view -> onConfirmClick(contentEdit, view));
  }

  private void onCancelClick(View v) {
    if (callback != null) {
      // Cancel reports false with an empty string, never the typed text.
      callback.onResult(false, "");
    }
  }

  private void onConfirmClick(EditText contentEdit, View v) {
    if (callback != null) {
      callback.onResult(true, contentEdit.getText().toString());
    }
  }

  /**
   * Returns this for chaining. The callback is read at click time, so it may be set before or
   * after show().
   */
  public InputDialog setCallback(InputCallback callback) {
    this.callback = callback;
    return this;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_input);
    Window dialogWindow = this.getWindow();
    dialogWindow.getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
    // Must come after setContentView, because findViewById in setupViews needs the inflated
    // layout.
    setupViews();
  }

  public interface InputCallback {
    void onResult(boolean isOk, String content);
  }
}
