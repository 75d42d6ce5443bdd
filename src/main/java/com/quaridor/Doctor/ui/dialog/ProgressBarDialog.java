/*
 * Keeps the latest percentage in mProgress and draws it only when the view exists. setProgress can
 * therefore be called before or after the dialog is shown, and initView draws whatever value
 * arrived early.
 */
package com.quaridor.Doctor.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseDialogFragment;
import com.quaridor.Doctor.utils.ZUiUtils;

/**
 * 下载进度对话框：标题加 0–100 的进度条，不能手动关闭，由调用方 dismiss()。
 */
public class ProgressBarDialog extends BaseDialogFragment {

    private ProgressBar mProgressBar;
    private TextView tvProgress;
    /**
     * The value is not clamped, so the label shows it as given, while ProgressBar itself keeps the
     * bar between 0 and its max.
     */
    private int mProgress;

    public ProgressBarDialog() {
    }

    public static ProgressBarDialog newInstance(String title) {
        ProgressBarDialog dialog = new ProgressBarDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected void initView(View view) {
        // Not cancelable means back presses and outside taps do nothing, so only dismiss() closes
        // it.
        setCancelable(false);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        if (getArguments() != null) {
            tvTitle.setText(getArguments().getString("title"));
        }
        mProgressBar = view.findViewById(R.id.progress_bar);
        tvProgress = view.findViewById(R.id.tv_progress);
        mProgressBar.setMax(100);
        showProgress();
    }

    /**
     * 百分比 0–100；界面还没建好时先记下，建好后显示
     */
    public void setProgress(int progress) {
        mProgress = progress;
        showProgress();
    }

    private void showProgress() {
        // mProgressBar is set only in initView, and getView() is null once the view has been
        // destroyed; either case just keeps the value for later.
        if (mProgressBar == null || getView() == null) {
            return;
        }
        mProgressBar.setProgress(mProgress);
        // "%%" prints a literal percent sign, so 42 shows as "42%".
        tvProgress.setText(String.format("%s%%", mProgress));
    }

    @Override
    protected int initWidth() {
        // On a 1280-pixel-wide screen this gives 768.
        return (int) (ZUiUtils.getScreenWidth() * 0.6);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_progress_bar;
    }
}
