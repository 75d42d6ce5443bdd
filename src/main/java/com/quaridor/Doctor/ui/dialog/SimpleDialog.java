/*
 * Shows a confirm/cancel dialog whose title, body and optional button labels are passed as
 * fragment arguments by newInstance. initView reads them through getBundle and replaces the
 * layout's text only where a value is non-empty. Cancel just dismisses; confirm notifies the
 * listener, if any, and then dismisses.
 */
package com.quaridor.Doctor.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseDialogFragment;
import com.quaridor.Doctor.ui.Interface.IOnBtnClickListener;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZUiUtils;

public class SimpleDialog extends BaseDialogFragment {

    /**
     * Filled only by getBundle, and null when an argument is absent.
     */
    private String mTitle, mContent, leftText, rightText;
    TextView tvTitle;
    TextView tvContent;
    TextView tvCancel;
    TextView tvEnsure;
    private IOnBtnClickListener mListener;

    /**
     * The two-argument form stores no label keys, so both labels read back as null and the
     * layout's own button texts remain.
     */
    public static SimpleDialog newInstance(String title, String content) {
        SimpleDialog dialog = new SimpleDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        dialog.setArguments(bundle);
        return dialog;
    }

    public static SimpleDialog newInstance(String title, String content, String leftText, String rightText) {
        SimpleDialog dialog = new SimpleDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("leftText", leftText);
        bundle.putString("rightText", rightText);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_sure_cancel;
    }

    @Override
    protected void initView(View view) {
        // Must run before the checks below, which read the fields it sets.
        getBundle();
        if (!ZDataTool.isNullString(mTitle)) {
            tvTitle.setText(mTitle);
        }
        if (!ZDataTool.isNullString(mContent)) {
            tvContent.setText(mContent);
        }
        if (!ZDataTool.isNullString(leftText)) {
            tvCancel.setText(leftText);
        }
        if (!ZDataTool.isNullString(rightText)) {
            tvEnsure.setText(rightText);
        }
    }

    private void getBundle() {
        Bundle bundle = getArguments();
        // Without arguments every field stays null and the layout keeps all its texts.
        if (bundle == null) return;
        mTitle = bundle.getString("title");
        mContent = bundle.getString("content");
        leftText = bundle.getString("leftText");
        rightText = bundle.getString("rightText");
    }

    @Override
    protected int initWidth() {
        // Eighty percent of the screen width, so 1080 pixels give 864.
        return (int) (ZUiUtils.getScreenWidth() * 0.8);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_ensure:
                // The listener is optional; the dialog closes either way.
                if (mListener != null) {
                    mListener.onSureClick();
                }
                dismiss();
                break;
        }
    }

    public void setOnBtnClickListener(IOnBtnClickListener listener) {
        this.mListener = listener;
    }
}
