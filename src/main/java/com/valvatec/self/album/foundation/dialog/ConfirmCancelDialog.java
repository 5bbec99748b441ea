/*
 * A full-width confirm/cancel dialog. It passes each of its two button taps to the ConfirmListener
 * given at construction, then closes itself. The back key and taps outside are turned off, so the
 * dialog is closed by the buttons or by calling code.
 */
package com.valvatec.self.album.foundation.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.valvatec.self.album.R;

// 确认或取消
public class ConfirmCancelDialog extends Dialog {
  /**
   * Must be non-null before a button is tapped, because both click handlers call it without
   * checking.
   */
  public ConfirmListener listener;

  public ConfirmCancelDialog(Context context, ConfirmListener listener) {
    super(context, R.style.CustomDialog);
    this.listener = listener;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_cancel_empower);
    Window dialogWindow = getWindow();
    dialogWindow.getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
    setCanceledOnTouchOutside(false);
    // With cancelable off, the back key does not close the dialog, so onCancel is never skipped
    // that way.
    setCancelable(false);
    TextView tvNegative = findViewById(R.id.negative);
    TextView tvPositive = findViewById(R.id.positive);
    tvPositive.setOnClickListener((view) -> {
      onConfirmClick(view);
    });
    tvNegative.setOnClickListener((view) -> {
      onCancelClick(view);
    });
  }

  @Override
  public void show() {
    super.show();
  }

  private void onConfirmClick(View view) {
    // The listener runs before dismiss(), so it can still read the dialog's state.
    listener.onConfirm();
    dismiss();
  }

  private void onCancelClick(View view) {
    listener.onCancel();
    dismiss();
  }

  public interface ConfirmListener {
    void onConfirm();

    void onCancel();
  }
}
