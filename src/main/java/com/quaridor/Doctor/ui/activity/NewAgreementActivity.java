/*
 * Shows an agreement page in a web view. initView reads the type and URL extras, titles the screen
 * by type and loads the URL. Back presses walk the page history before leaving, and onDestroy
 * stops and releases the web view.
 */
package com.quaridor.Doctor.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.utils.ZDataTool;

/**
 * Describe:用户协议 / 隐私政策网页。
 * 参数 AgreementType：0 用户协议，1 隐私政策；loadUrl：要加载的网页。
 */
public class NewAgreementActivity extends BaseActivity {
    WebView webview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_agreement;
    }

    @Override
    protected void initView() {
        // These defaults stand when no extras arrive: type 0 gives the user-agreement title, and a
        // null URL leaves the page blank.
        int type = 0;
        String url = null;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            type = extras.getInt("AgreementType", 0);
            url = extras.getString("loadUrl");
        }
        setUpTitle(type == 1 ? "隐私政策" : "用户协议");
        webview.getSettings().setJavaScriptEnabled(true);
        // 页面内的链接仍在本页打开
        webview.setWebViewClient(new WebViewClient());
        if (!ZDataTool.isNullString(url)) {
            webview.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes one page back only when the web view has history; otherwise the activity
        // closes as usual.
        if (webview != null && webview.canGoBack()) {
            webview.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (webview != null) {
            webview.stopLoading();
            webview.destroy();
        }
        super.onDestroy();
    }
}
