/*
 * A full-width privacy consent dialog that the back key and outside taps cannot close. Two fixed
 * character ranges of the privacy string resource become coloured, clickable spans, and each opens
 * WebViewActivity with a different argument. The positive and negative buttons call the
 * PrivacyCallback given at construction, then dismiss the dialog.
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
import com.valvatec.self.album.base.WebViewActivity;
import com.valvatec.self.album.util.ClickableTextUtils;

import java.util.ArrayList;
import java.util.List;

public class PrivacyDialog extends Dialog {
  /**
   * Must be non-null, because both button handlers call it without a check.
   */
  public PrivacyCallback listener;
  private TextView positiveView;
  private TextView negativeView;
  private TextView messageView;

  public PrivacyDialog(Context context, PrivacyCallback listener) {
    super(context, R.style.CustomDialog);
    this.listener = listener;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_privacy);
    Window dialogWindow = getWindow();
    dialogWindow.getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
    setCanceledOnTouchOutside(false);
    setCancelable(false);
    negativeView = findViewById(R.id.negative);
    positiveView = findViewById(R.id.positive);
    messageView = findViewById(R.id.tv_message);
    String msg = getContext().getString(R.string.privacy);

    List<ClickableTextUtils.SpanRange> ranges = new ArrayList<>();
    // The offsets 8–14 and 15–21 index into R.string.privacy. If that string's wording changes,
    // the links land on the wrong characters.
    ClickableTextUtils.SpanRange range1 = new ClickableTextUtils.SpanRange(8, 14, "#907EE5");
    ClickableTextUtils.SpanRange range2 = new ClickableTextUtils.SpanRange(15, 21, "#907EE5");
    ranges.add(range1);
    ranges.add(range2);
    ClickableTextUtils.setClickableSpans(msg, ranges, new ClickableTextUtils.OnSpanClickListener() {
      @Override
      public void onSpanClick(int index) {
        // The index follows the order of ranges: range1 gives 0 and opens page 3. Any other index,
        // here range2 giving 1, opens page 1.
        if (index == 0) {
          WebViewActivity.start(getContext(), 3);
        } else {
          WebViewActivity.start(getContext(), 1);
        }
      }
    }, messageView);

    // Called after the views are looked up above, since bindClicks uses the positive and negative
    // fields.
    bindClicks();
  }

  @Override
  public void show() {
    super.show();
  }

  private void bindClicks() {
    positiveView.setOnClickListener((view) -> {
      onPositiveClick(view);
    });

    negativeView.setOnClickListener((view) -> {
      onNegativeClick(view);
    });
  }

  private void onPositiveClick(View view) {
    // The callback runs before dismiss(), matching the negative path.
    listener.onPositive();
    dismiss();
  }

  private void onNegativeClick(View view) {
    listener.onNegative();
    dismiss();
  }

  public interface PrivacyCallback {
    void onPositive();

    void onNegative();
  }
}
