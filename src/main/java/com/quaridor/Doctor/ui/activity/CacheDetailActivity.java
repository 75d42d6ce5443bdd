/*
 * Shows the saved request and the server reply of one cached record, each in its own text view,
 * both read from the intent extras.
 */
package com.quaridor.Doctor.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.utils.ZDataTool;

/**
 * 缓存数据详情：显示一条未上传记录保存的请求和服务器返回。
 * 参数名 "requst"（原拼写）和 "response" 与 BldCacheListActivity / BldCacheListAllActivity 一致。
 */
public class CacheDetailActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cache_detail;
    }

    @Override
    protected void initView() {
        setUpTitle("缓存详情");
        TextView tvRequest = findViewById(R.id.tv_request);
        TextView tvResponse = findViewById(R.id.tv_response);
        String request = null;
        String response = null;
        // Extras are null when the screen is opened without any; both texts then fall back to 无,
        // as does any value ZDataTool.isNullString rejects.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            request = extras.getString("requst");
            response = extras.getString("response");
        }
        tvRequest.setText(ZDataTool.isNullString(request) ? "无" : request);
        tvResponse.setText(ZDataTool.isNullString(response) ? "无" : response);
    }
}
