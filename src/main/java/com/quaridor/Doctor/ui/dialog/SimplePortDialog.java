/*
 * Shows the confirm/cancel layout with a title and body taken from fragment arguments set by
 * newInstance, while the button labels always stay as the layout defines them. Confirm calls the
 * optional listener before dismissing; cancel only dismisses.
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

public class SimplePortDialog extends BaseDialogFragment {

    private String mTitle, mContent;
    TextView tvTitle;
    TextView tvContent;
    TextView tvCancel;
    TextView tvEnsure;
    private IOnBtnClickListener mListener;

    public static SimplePortDialog newInstance(String title, String content) {

        SimplePortDialog dialog = new SimplePortDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_sure_cancel;
    }

    @Override
    protected void initView(View view) {
        // Reads the arguments into the fields before they are checked below; a missing or empty
        // value leaves the layout's text in place.
        getBundle();
        if (!ZDataTool.isNullString(mTitle)) {
            tvTitle.setText(mTitle);
        }
        if (!ZDataTool.isNullString(mContent)) {
            tvContent.setText(mContent);
        }
    }

    private void getBundle() {
        Bundle bundle = getArguments();
        if (bundle == null) return;
        mTitle = bundle.getString("title");
        mContent = bundle.getString("content");
    }

    @Override
    protected int initWidth() {
        // Width is 80 percent of the screen, so 720 pixels give 576.
        return (int) (ZUiUtils.getScreenWidth() * 0.8);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_ensure:
                // Without a listener, confirm behaves like cancel.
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
