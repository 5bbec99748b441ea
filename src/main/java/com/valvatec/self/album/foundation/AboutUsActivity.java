/*
 * Shows a fixed about page with a white title, a back button that behaves like the system back
 * key, a version label and a hidden contact section.
 */
package com.valvatec.self.album.foundation;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.valvatec.self.album.R;
import com.valvatec.self.album.base.BaseActivity;
import com.valvatec.self.album.binding.SimpleLayoutBinding;

public final class AboutUsActivity extends BaseActivity<SimpleLayoutBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        binding.topBar.setTitle(R.string.title_about_us).setTextColor(Color.WHITE);
        binding.topBar.addLeftBackImageButton().setOnClickListener((v) -> onBackPressed());
        // The version label is a literal in code, so it has to be edited here by hand; the lint
        // suppression above covers this non-resource text.
        binding.tvAppVersion.setText("V1.0.6");
        binding.cltContact.setVisibility(View.GONE);
    }

    @Override
    protected SimpleLayoutBinding createBinding() {
        // Inflates the layout from getLayoutId() as the content view in one call and returns its
        // generated binding.
        return DataBindingUtil.setContentView(this, getLayoutId());
    }
}
