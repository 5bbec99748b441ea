/*
 * Base for data-binding fragments: onCreateView inflates the binding from getLayoutId without
 * attaching it and then calls initView, and onDestroyView clears it, so binding is only valid
 * between those two callbacks. EventBus registration is opt-in through registerEventBus and undone
 * in onDestroy, which also cancels either dialog field if set. Results for the XXPermissions
 * request code are forwarded to onActivityResultOk.
 */
package com.valvatec.self.album.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import androidx.databinding.ViewDataBinding;

import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Fragment基类
 *
 */
public abstract class BaseFragment<T extends ViewDataBinding> extends Fragment {
    protected T binding;
    private QMUITipDialog loadingDialog;
    private QMUITipDialog progressDialog;
    private boolean firstResume = true;

    protected void registerEventBus() {
        // Checking first makes repeated calls harmless, as EventBus rejects registering the same
        // subscriber twice.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
    }


    protected abstract int getLayoutId();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    protected abstract void initView();

    protected T createBinding(LayoutInflater inflater, ViewGroup container,
                              boolean attachToParent) {
        // onCreateView passes false, since the fragment manager adds the returned view itself.
        return androidx.databinding.DataBindingUtil.inflate(inflater, getLayoutId(), container, attachToParent);
    }


    /**
     * 请求码为1025的页面返回后调用
     */
    protected void onActivityResultOk() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == XXPermissions.REQUEST_CODE) {
            onActivityResultOk();
        }
    }

    @Nullable
    @Override
    public View onCreateView(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        binding = createBinding(inflater, container, false);
        View view = binding.getRoot();
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the binding is dropped with the view.
        binding = null;
    }

    @Override
    public void onDestroy() {
        // Unregistering here, not in onDestroyView, pairs with registration in onCreate as
        // BaseAdFragment does it.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        super.onDestroy();

        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }

        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

}
