/*
 * Lets the user choose between a normal and a special detection pattern with two radio buttons,
 * and returns the choice to a listener when the confirm view is clicked. newInstance stores the
 * current selection's display name, and initView reads it back and ticks the matching button. The
 * result is a NomPopupEntity that pairs the pattern's display string with the code "1" for normal
 * or "2" for special.
 */
package com.quaridor.Doctor.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseDialogFragment;
import com.quaridor.Doctor.model.entity.NomPopupEntity;
import com.quaridor.Doctor.ui.Interface.IDataListener;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZDeviceTool;

public class DetectionModeDialog extends BaseDialogFragment {
    TextView tvTitle;
    TextView tvSure;
    RadioButton radioNom;
    RadioButton radioSpec;

    private String mSelectName;

    IDataListener<NomPopupEntity> mListener;

    public static com.quaridor.Doctor.ui.dialog.DetectionModeDialog newInstance(String selectName) {

        Bundle args = new Bundle();
        args.putString("selectName", selectName);
        com.quaridor.Doctor.ui.dialog.DetectionModeDialog fragment = new com.quaridor.Doctor.ui.dialog.DetectionModeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    private void getBundle() {
        Bundle arg = getArguments();
        if (arg == null) {
            return;
        }
        mSelectName = arg.getString("selectName");
        // The stored name is compared with localized strings, so text matching neither pattern
        // leaves both buttons in their layout state.
        if (mSelectName.equals(getString(R.string.normal_pattern))) {
            radioNom.setChecked(true);
        }
        if (mSelectName.equals(getString(R.string.special_pattern))) {
            radioSpec.setChecked(true);
        }
    }

    @Override
    protected void initView(View view) {
        getBundle();

        if (ZDataTool.isNullString(mSelectName)) {

        }
    }

    @Override
    protected int initWidth() {
        return ZDeviceTool.getScreenWidth(getActivity()) / 2;
    }

    @Override
    protected int initHeight() {
        return ZDeviceTool.getScreenHeight(getActivity()) *3/4;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_detection_mode;
    }


    public void onViewClicked() {
        if (mListener != null) {
            // Any state other than the normal button being checked counts as special; with neither
            // ticked, the listener receives the special pattern string and "2".
            NomPopupEntity entity = new NomPopupEntity(getString(radioNom.isChecked() ? R.string.normal_pattern : R.string.special_pattern),
                    radioNom.isChecked() ? "1" : "2");
                    mListener.getData(entity);
        }
        // The dialog closes on confirm whether or not a listener was set.
        dismiss();
    }

    public void setOnDataListener(IDataListener<NomPopupEntity> listener) {
        mListener = listener;
    }
}
