/*
 * Opens a URL given in extras in a web view built in code. initView sets the optional title,
 * creates the web view with the application context, fills lin_web with it and loads the URL. Back
 * presses step through the page history, and onDestroy takes the view out of the layout before
 * destroying it.
 */
package com.quaridor.Doctor.ui.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.utils.ZDataTool;

/**
 * 通用网页：参数 url（要打开的网页）、title（标题）。
 * WebView 用代码创建后放进 lin_web，退出时从布局里移除并销毁。
 */
public class WebViewActivity extends BaseActivity {
    LinearLayout linWeb;

    private WebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView() {
        String url = null;
        String title = null;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            url = extras.getString("url");
            title = extras.getString("title");
        }
        if (!ZDataTool.isNullString(title)) {
            setUpTitle(title);
        }
        mWebView = new WebView(getApplicationContext());
        // Matching the parent on both axes makes the web view fill linWeb.
        mWebView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        linWeb.addView(mWebView);
        if (!ZDataTool.isNullString(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.stopLoading();
            // The view is removed from linWeb before destroy, so the layout no longer holds it.
            // mWebView is then nulled, so later null checks skip it.
            if (linWeb != null) {
                linWeb.removeView(mWebView);
            }
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
