/*
 * Base for data-binding activities: onCreate sets the status bar mode, builds the binding from
 * getLayoutId, then calls initView, so subclasses can use binding inside initView. EventBus
 * registration is opt-in through useEventBus, happens after initView and is undone in onDestroy;
 * once registered, an ExitApp event finishes the activity. One loading dialog is kept at a time,
 * and results for the XXPermissions request code are passed to onActivityResultOk.
 */
package com.valvatec.self.album.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import androidx.databinding.ViewDataBinding;

import com.valvatec.self.album.foundation.model.ExitApp;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import org.greenrobot.eventbus.Subscribe;

/**
 * Activity基类
 *
 */
public abstract class BaseActivity<T extends ViewDataBinding> extends AppCompatActivity {
    protected T binding;
    private QMUITipDialog loadingDialog;

    /**
     * 是否使用事件订阅
     */
    protected boolean useEventBus() {
        return false;
    }

    /**
     * Delivered only while registered, that is when useEventBus returned true in onCreate.
     */
    @Subscribe
    public void exitApp(ExitApp e) {
        finish();
    }


    /**
     * 布局文件资源ID
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * 创建ViewDataBinding对象
     */
    protected T createBinding() {
        // This call already sets the content view and returns the binding for the inflated layout.
        return androidx.databinding.DataBindingUtil.setContentView(this,getLayoutId());

    }


    /**
     * 请求码为1025的页面返回后调用
     */
    protected void onActivityResultOk() {
    }


    /**
     * 初始化View
     */
    protected abstract void initView();

    protected boolean isLightStatusBar() {
        return true;
    }

    /**
     * 显示加载框
     */
    protected void showLoading(String content) {
        // A dialog still showing is dismissed before the new one replaces it.
        dismissLoading();
        // The new dialog is kept in loadingDialog so dismissLoading and onDestroy can close it.
        loadingDialog = new QMUITipDialog.Builder(this)
            .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
            .setTipWord(content)
            .create(false);
        loadingDialog.show();
    }

    /**
     * 隐藏进度框
     */
    protected void dismissLoading() {
        // Null until the first showLoading; the field keeps the dismissed dialog, so a repeated
        // call just dismisses it again.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is passed on; only the request code is checked.
        if (requestCode == XXPermissions.REQUEST_CODE) {
            onActivityResultOk();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isLightStatusBar()) {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        }
        // The binding must exist before initView below, which subclasses use to reach their views.
        binding = createBinding();
        setContentView(binding.getRoot());
        QMUIStatusBarHelper.translucent(this);
        initView();

        if (useEventBus()) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed before the activity's window goes away.
        dismissLoading();
        super.onDestroy();

        // binding is null after this, so later callbacks must not touch it.
        binding = null;
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
    }
}
