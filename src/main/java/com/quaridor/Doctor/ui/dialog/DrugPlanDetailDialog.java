/*
 * A read-only dialog that shows a drug plan's title, name, time and memo, all passed in through
 * newInstance. The strings travel in the fragment arguments and are applied in initView. Each
 * label is set only when ZDataTool.isNullString is false for its value; otherwise it keeps the
 * text from the layout.
 */
package com.quaridor.Doctor.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseDialogFragment;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZDeviceTool;

public class DrugPlanDetailDialog extends BaseDialogFragment {
    TextView tvTitle;
    TextView tvName;
    TextView tvTime;
    TextView tvMemo;
    private String mTitle;
    private String mName;
    private String mTime;
    private String mMemo;

    Unbinder unbinder;


    public static DrugPlanDetailDialog newInstance(String title,String name,String time,String memo) {

        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("name", name);
        args.putString("time", time);
        args.putString("memo", memo);

        DrugPlanDetailDialog fragment = new DrugPlanDetailDialog();
        fragment.setArguments(args);
        return fragment;
    }


    private void getBundle() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        mTitle = bundle.getString("title");
        mName = bundle.getString("name");
        mTime = bundle.getString("time");
        mMemo = bundle.getString("memo");
    }

    @Override
    protected void initView(View view) {
        getBundle();
        if(!ZDataTool.isNullString(mTitle)){
            tvTitle.setText(mTitle);
        }
        if(!ZDataTool.isNullString(mName)){
            tvName.setText(mName);
        }
        if(!ZDataTool.isNullString(mTime)){
            tvTime.setText(mTime);
        }
        if(!ZDataTool.isNullString(mMemo)){
            tvMemo.setText(mMemo);
        }

    }

    @Override
    protected int initWidth() {
        // Half the screen width, so a screen 1080 pixels wide gives a dialog 540 wide.
        return ZDeviceTool.getScreenWidth(getActivity()) / 2;
    }

    @Override
    protected int initHeight() {
        // Three quarters of the screen height, with the multiply done before the integer division.
        return ZDeviceTool.getScreenHeight(getActivity()) *3/4;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_drug_plan_detail;
    }
}
