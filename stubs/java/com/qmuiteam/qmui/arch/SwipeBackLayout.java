// Stand-in for QMUI arch's SwipeBackLayout (com.qmuiteam:arch, not served): the frame QMUIActivity
// puts around its content. When enabled, a drag that starts at the left edge moves the content to
// the right and finishes the activity if released past a third of the width; otherwise the content
// springs back. No shadow, no scrim, no fling detection, no other edges.
package com.qmuiteam.qmui.arch;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {

    private final float edgeSize;
    private final int touchSlop;
    private boolean enableSwipeBack = true;
    private boolean dragging;
    private float downX;

    public SwipeBackLayout(Context context) {
        super(context);
        edgeSize = 20 * context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEnableSwipeBack(boolean enable) {
        enableSwipeBack = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enableSwipeBack) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getRawX();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && downX <= edgeSize && ev.getRawX() - downX > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enableSwipeBack) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                dragging = downX <= edgeSize;
                return dragging || super.onTouchEvent(ev);
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    setTranslationX(Math.max(0, ev.getRawX() - downX));
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasDragging = dragging;
                dragging = false;
                if (wasDragging && ev.getActionMasked() == MotionEvent.ACTION_UP
                        && getTranslationX() > getWidth() / 3f && getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                } else {
                    setTranslationX(0);
                }
                return wasDragging;
            default:
                return dragging;
        }
    }
}
