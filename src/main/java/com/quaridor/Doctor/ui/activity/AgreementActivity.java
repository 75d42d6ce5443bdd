/*
 * Shows one fixed agreement page in a WebView under a title, lets the back key walk the page
 * history first, and tears the WebView down when the screen is destroyed.
 */
package com.quaridor.Doctor.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;

/**
 * Describe:服务协议（用户协议）网页，从"我的"和"关于"打开，不带参数。
 */
public class AgreementActivity extends BaseActivity {
    /**
     * 与 AloneAgreementActivity 的用户协议是同一页
     */
    private static final String AGREEMENT_URL = "http://agreement.example/user.html";

    WebView webview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void initView() {
        setUpTitle("用户协议");
        webview.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes links open inside this WebView instead of going to another
        // app.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(AGREEMENT_URL);
    }

    @Override
    public void onBackPressed() {
        if (webview != null && webview.canGoBack()) {
            webview.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (webview != null) {
            // Loading is stopped before destroy, and both run before super.onDestroy, while the
            // activity is still being torn down.
            webview.stopLoading();
            webview.destroy();
        }
        super.onDestroy();
    }
}
