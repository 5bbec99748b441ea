/*
 * Turns a plain string into styled text in which chosen ranges are coloured, not underlined and
 * clickable, then puts it into a TextView. Each range gets a ForegroundColorSpan plus a
 * ClickableSpan that reports the range's position in the list to one shared listener.
 */
package com.valvatec.self.album.util;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * 文本框内容（局部）点击事件
 */
public class ClickableTextUtils {

    /**
     * With an empty list, the text is set unstyled and the movement method is left unchanged. A
     * range outside the text makes setSpan throw, and an unknown colour string makes
     * Color.parseColor throw IllegalArgumentException; either happens before setText is reached.
     */
    public static void setClickableSpans(String originText, List<SpanRange> spanRanges, OnSpanClickListener onSpanClickListener, TextView textView) {



        SpannableStringBuilder string = new SpannableStringBuilder();

        string.append(originText);

        for (int i = 0; i < spanRanges.size(); i++) {
            SpanRange range = spanRanges.get(i);
            // A final copy of i is captured, so clicking the second range reports 1.
            final int index = i;
            //设置事件
            string.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    onSpanClickListener.onSpanClick(index);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    //去掉下划线
                    ds.setUnderlineText(false);
                }
            }, range.start, range.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //使点击事件生效
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            //设置字体颜色
            string.setSpan(new ForegroundColorSpan(Color.parseColor(range.colorString)),
                    range.start, range.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(string);

    }


    /**
     * 设置范围
     */
    public static class SpanRange {
        /**
         * start is inclusive and end is exclusive. With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at
         * either edge is not taken into the span.
         */
        public int start;
        public int end;
        public String colorString;

        public SpanRange(int start, int end, String colorString) {
            this.start = start;
            this.end = end;
            this.colorString = colorString;
        }
    }

    /**
     * 监听回调
     */
    public interface OnSpanClickListener {
        /**
         * 点击回调
         *
         * @param index 第几个被点击
         */
        void onSpanClick(int index);
    }
}
