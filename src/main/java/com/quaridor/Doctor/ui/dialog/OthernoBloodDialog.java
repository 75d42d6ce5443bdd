/*
 * Collects a free-text reason in a dialog sized to three fifths of the screen in each direction.
 * It shows a live character count as the user types and hands the text to the registered
 * IReasonListener on save. Saving with an empty field shows a message and keeps the dialog open.
 */
package com.quaridor.Doctor.ui.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseDialogFragment;
import com.quaridor.Doctor.ui.widget.NoEmjEditText;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZDeviceTool;

public class OthernoBloodDialog extends BaseDialogFragment {

    NoEmjEditText etReason;
    TextView tvCount;
    TextView tvSave;

    private IReasonListener mListener;

    public static OthernoBloodDialog newInstance() {
        return new OthernoBloodDialog();
    }


    @Override
    protected int initWidth() {
        // The size comes from the application context, not from the hosting activity.
        return ZDeviceTool.getScreenWidth(MainApplication.getContext()) * 3 / 5;
    }

    @Override
    protected int initHeight() {
        return ZDeviceTool.getScreenHeight(MainApplication.getContext()) * 3 / 5;
    }

    @Override
    protected void initView(View view) {
        etReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is read from the field rather than from s. An empty field returns
                // early, so the counter keeps the last count it showed.
                String text = etReason.getText().toString();
                if (ZDataTool.isNullString(text)) {
                    return;
                }
                int length = text.length();
                // For example, 12 characters give "12/4" followed by the R.string.zi text.
                tvCount.setText(String.format("%s/4%s", length, getString(R.string.zi)));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tv_save:
                if (TextUtils.isEmpty(etReason.getText().toString())) {
                    showMessage(getString(R.string.reason_cant_null));
                } else {
                    // The dialog is dismissed first, and then the listener receives the field's
                    // text, read again after dismissing.
                    this.dismiss();

                    if (mListener != null) {
                        mListener.onTypeClick(etReason.getText().toString());
                    }
                }
                break;

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_other_no_blood;
    }

    /**
     * Callback for the saved reason: onTypeClick receives the text the user typed.
     */
    public interface IReasonListener {
        void onTypeClick(String type);
    }

    /**
     * Only one listener is stored; a later call replaces it.
     */
    public void addIWorkerListener(IReasonListener listener) {
        mListener = listener;
    }

}
