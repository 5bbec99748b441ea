// Stand-in for QMUI arch's QMUIActivity (com.qmuiteam:arch, not served): an AppCompatActivity
// whose content view is put inside a SwipeBackLayout (the first child of android.R.id.content),
// enabled when QMUISwipeBackActivityManager knows an activity below this one. No fragment
// container, no skin or latest-visit handling.
package com.qmuiteam.qmui.arch;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

public class QMUIActivity extends AppCompatActivity {

    @Override
    public void setContentView(int layoutResID) {
        SwipeBackLayout layout = newSwipeBackLayout();
        getLayoutInflater().inflate(layoutResID, layout, true);
        super.setContentView(layout);
    }

    @Override
    public void setContentView(View view) {
        SwipeBackLayout layout = newSwipeBackLayout();
        layout.addView(view);
        super.setContentView(layout);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        SwipeBackLayout layout = newSwipeBackLayout();
        layout.addView(view, params);
        super.setContentView(layout);
    }

    private SwipeBackLayout newSwipeBackLayout() {
        SwipeBackLayout layout = new SwipeBackLayout(this);
        layout.setEnableSwipeBack(QMUISwipeBackActivityManager.getInstance().canSwipeBack());
        return layout;
    }
}
