/*
 * Feedback form with a text field, a live character counter, a contact field, a submit button and
 * a banner ad from BaseAdActivity. On submit the trimmed text must be non-empty and the contact
 * must pass DateUtils.isValidContact; a toast names the first rule that fails. Valid input is
 * checked against network availability, then posted as a form with the package name, app name and
 * channel.
 */
package com.valvatec.self.album.foundation;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.valvatec.self.album.R;
import com.valvatec.self.album.base.BaseAdActivity;
import com.valvatec.self.album.binding.FeedbackBaseBinding;
import com.valvatec.self.album.util.DateUtils;
import com.rxjava.rxlife.RxLife;

import rxhttp.wrapper.param.RxHttp;

public class SuggestionActivity extends BaseAdActivity<FeedbackBaseBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_suggestion;
    }

    @Override
    protected void initView() {
        binding.topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClicked(v));
        binding.topBar.setTitle(getString(R.string.title_suggest)).setTextColor(Color.WHITE);
        binding.submitButton.setOnClickListener(v -> onSubmitClicked(v));
        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the trimmed length, so spaces at either end are not counted: "
                // hi " shows 2.
                binding.tvCount.setText("" + s.toString().trim().length());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Banner display is handed to the base class's showAd; onAdClosed below needs no action on
        // this screen.
        showAd(binding.adBanner);
    }

    @Override
    protected void onAdClosed(boolean completed) {

    }

    @Override
    protected boolean isLightStatusBar() {
        // Returning true selects the base class's light status bar mode for this screen.
        return true;
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onSubmitClicked(View view) {
        int promptId;
        String content = binding.etContent.getText().toString().trim();
        String contact = binding.etContact.getText().toString().trim();
        // Content is checked before contact, so when both are invalid only the content prompt
        // appears.
        if (TextUtils.isEmpty(content))
            promptId = R.string.tips_suggest;
        else if (!DateUtils.isValidContact(contact))
            promptId = R.string.tips_contact;
        else {
            // 提交
            submitSuggestion(contact, content);
            // The return skips the prompt toast, because the request reports its own result.
            return;
        }
        Toast.makeText(this, getString(promptId), Toast.LENGTH_SHORT).show();
    }

    private void submitSuggestion(String contact, String content) {
        // When offline, only a toast is shown; no loading indicator appears and no request is
        // sent.
        if (!DateUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.toast_no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        // The loading indicator shown here is dismissed in both callbacks. Success finishes the
        // page; a failure keeps it open with the text, so the user can send again.
        showLoading("");

        // The fields are sent as a form and the reply is read as a plain string whose content is
        // never inspected; RxLife drops the subscription if the page is destroyed first.
        RxHttp.postForm("recommend/create")
                .add("phone", contact)
                .add("content", content)
                .add("pkName", getPackageName())
                .add("appName", getString(R.string.app_name))
                .add("channelName", getString(R.string.channel))
        .asClass(String.class)
                .to(RxLife.to(this))
                .subscribe(new io.reactivex.rxjava3.functions.Consumer<String>() {
                    @Override
                    public void accept(String result) {
                        dismissLoading();
                        Toast.makeText(SuggestionActivity.this, getString(R.string.toast_success), Toast.LENGTH_SHORT).show();
                        // Finishing after the success toast returns the user to the previous
                        // screen.
                        SuggestionActivity.this.finish();
                    }
                }, new io.reactivex.rxjava3.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        Toast.makeText(SuggestionActivity.this, getString(R.string.toast_fail), Toast.LENGTH_SHORT).show();
                    }
                });

    }
}
