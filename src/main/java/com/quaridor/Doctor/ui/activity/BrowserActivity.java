/*
 * Gives the user an address field, a go button and a WebView. Pressing go, or the keyboard's go or
 * done action, loads the typed address here, and each finished page writes its final address back
 * into the field. Back steps through page history before leaving, and the WebView is destroyed
 * with the screen.
 */
package com.quaridor.Doctor.ui.activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.ui.dialog.ZToast;
import com.quaridor.Doctor.utils.ZDataTool;

/**
 * 浏览器：输入网址后在本页打开（系统设置 - 网址输入）。
 */
public class BrowserActivity extends BaseActivity {
    private EditText etUrl;
    private WebView webview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browser;
    }

    @Override
    protected void initView() {
        setUpTitle("浏览器");
        etUrl = findViewById(R.id.et_url);
        webview = findViewById(R.id.webview);
        TextView tvGo = findViewById(R.id.tv_go);

        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
            // The address comes from the WebView after any redirects, so the field shows where the
            // page ended up and overwrites whatever was typed.
            @Override
            public void onPageFinished(WebView view, String url) {
                // 地址栏跟随当前页面
                etUrl.setText(url);
            }
        });
        tvGo.setOnClickListener(v -> load());
        etUrl.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only go and done submit; other actions return false and keep their default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE) {
                    load();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 没写协议头时补上 http://
     */
    private void load() {
        String url = etUrl.getText().toString().trim();
        if (ZDataTool.isNullString(url)) {
            ZToast.normal("请输入网址");
            return;
        }
        if (!url.contains("://")) {
            url = "http://" + url;
        }
        webview.loadUrl(url);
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
            webview.stopLoading();
            webview.destroy();
        }
        super.onDestroy();
    }
}
