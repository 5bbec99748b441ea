/*
 * Shows one of three bundled HTML pages in a WebView, chosen by the int extra "link" that start
 * puts in. initView sets up the WebView, ties a progress bar to load progress, and swaps the
 * WebView for the error panel cltControl when loading fails or, below Android M, the page title
 * looks like an error. The refresh button hides the panel and reloads. After each finished load
 * the page's JavaScript function setAppInfo is called with the app name and company name string
 * resources.
 */
package com.valvatec.self.album.base;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.valvatec.self.album.R;
import com.valvatec.self.album.binding.ActivityWebBinding;

public class WebViewActivity extends BaseActivity<ActivityWebBinding> {
    private void onBackClick(View v) {
        finish();
    }

    /**
     * Reloads the current page and shows the WebView again at once; it is hidden again only if the
     * reload fails.
     */
    private void onRefreshClick(WebView webView, View v) {
        binding.cltControl.setVisibility(View.GONE);
        webView.reload();
        webView.setVisibility(View.VISIBLE);
    }

    /**
     * tag picks the page: 1 user agreement, 3 privacy policy, any other value purchase notes.
     */
    public static void start(Context context, int tag) {
        Intent starter = new Intent(context, WebViewActivity.class);
        starter.putExtra("link", tag);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected ActivityWebBinding createBinding() {
        return androidx.databinding.DataBindingUtil.setContentView(this, getLayoutId());
    }

    @Override
    protected void initView() {
        binding.topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));
        // A missing extra defaults to 1, the user agreement.
        int link = getIntent().getIntExtra("link", 1);
        final WebView webView = binding.myWebview;
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(false);
        webSetting.setBlockNetworkImage(false);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The constant exists only from API 21, hence the check.
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSetting.setDefaultTextEncodingName("utf-8");
        webSetting.setSupportMultipleWindows(true);
        webSetting.setDisplayZoomControls(false);
        // This later call sets the final value, so DOM storage ends up enabled despite the earlier
        // false.
        webSetting.setDomStorageEnabled(true);
        // The cache is not used when loading.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setAllowFileAccess(true);
        final ProgressBar progressBar = binding.myProgressBar;
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar hides; any lower value shows it again and sets its level, e.g. 40
                // shows the bar at 40.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    // The bar hidden after one load reappears when the next load starts.
                    if (View.GONE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }

                    progressBar.setProgress(newProgress);
                }

            }

            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // On API M and above this title check is skipped and only onReceivedError shows
                // the error panel.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    // A title containing 404, 500, Error or the Chinese page-not-found text counts
                    // as an error page.
                    if (!title.contains("404") && !title.contains("500") &&
                        !title.contains("Error") && !title.contains("找不到网页")) {
                        webView.setVisibility(View.VISIBLE);
                    } else {
                        webView.setVisibility(View.GONE);
                        WebViewActivity.this.binding.cltControl.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String appName = WebViewActivity.this.getString(R.string.app_name);
                String companyName = WebViewActivity.this.getString(R.string.companyname);
                // Runs after each finished load, including reloads from the refresh button.
                webView.loadUrl("javascript:setAppInfo('" + appName + "','" + companyName + "')");
            }

            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Log.i("aaa", "onReceivedError:" + description);
                webView.setVisibility(View.GONE);
                WebViewActivity.this.binding.cltControl.setVisibility(View.VISIBLE);
            }

            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returns the default, so the WebView itself handles each navigation.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        String path;
        // 1 and 3 pick fixed pages; every other value falls through to the purchase notes.
        if (link == 1) {
            binding.topBar.setTitle("用户协议");
            path = "file:///android_asset/user_agreement.html";
        } else if (link == 3) {
            binding.topBar.setTitle("隐私政策");
            path = "file:///android_asset/privacy_policy.html";
        } else {
            binding.topBar.setTitle("购买须知");
            path = "file:///android_asset/notes_to_buy.html";
        }

        webView.loadUrl(path);
        // The refresh button reuses the same WebView captured above.
        binding.tvBtn.setOnClickListener(v -> onRefreshClick(webView,v));
    }
}
