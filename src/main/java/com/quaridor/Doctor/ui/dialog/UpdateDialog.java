/*
 * Reads the title, content and url from the arguments in initView. Ensure calls download and then
 * dismisses; cancel only dismisses. download hands the url to whichever app handles ACTION_VIEW
 * for it.
 */
package com.quaridor.Doctor.ui.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseDialogFragment;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZLog;
import com.quaridor.Doctor.utils.ZUiUtils;

/**
 * 新版本提示：显示标题和更新说明；确定后把安装包地址交给系统（浏览器/下载）去下载安装，取消则关闭。
 */
public class UpdateDialog extends BaseDialogFragment {

    private String mUrl;

    public UpdateDialog() {
    }

    public static UpdateDialog newInstance(String title, String content, String url) {
        UpdateDialog dialog = new UpdateDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("url", url);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected void initView(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            ((TextView) view.findViewById(R.id.tv_title)).setText(bundle.getString("title"));
            ((TextView) view.findViewById(R.id.tv_content)).setText(bundle.getString("content"));
            // This stays null when the url argument is missing; download then returns without
            // opening anything.
            mUrl = bundle.getString("url");
        }
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_ensure).setOnClickListener(v -> {
            download();
            // The dialog closes whether or not an app was found to open the url.
            dismiss();
        });
    }

    private void download() {
        // If ZDataTool.isNullString treats the url as missing, nothing is opened and the dialog
        // still closes.
        if (ZDataTool.isNullString(mUrl)) {
            return;
        }
        try {
            // Uri.parse does not validate the url, so a bad address only shows up as no app
            // accepting the intent.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mUrl)));
        } catch (ActivityNotFoundException e) {
            // 设备上没有能打开下载地址的应用
            ZLog.e(e.toString());
        }
    }

    @Override
    protected int initWidth() {
        // On a 1280-pixel-wide screen this gives 1024.
        return (int) (ZUiUtils.getScreenWidth() * 0.8);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_sure_cancel;
    }
}
