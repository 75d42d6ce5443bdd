/*
 * Hosts one of two temperature-measurement fragments and lets the user switch between them.
 * initView reads the patient extras into fields and fills the header, then shows the automatic
 * mode. Each ll_manual tap calls showType with the other mode, which builds a new fragment from
 * the same patient fields and places it in fl_container. mType records the mode on screen, so the
 * next tap knows which way to switch.
 */
package com.quaridor.Doctor.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.ui.fragment.TempMeaModeAutoFragment;
import com.quaridor.Doctor.ui.fragment.TempMeaModeManualFragment;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZFragmentTool;

/**
 * 体温测量：默认蓝牙体温计测量（TempMeaModeAutoFragment），ll_manual 切换到手工录入
 * （TempMeaModeManualFragment）。从体温工作台打开，参数 hospitalizedId、patientId、realName、sex、age、bedNo；
 * 保存成功后由 fragment 以结果码 997 关闭本页。
 */
public class TempMeasureActivity extends BaseActivity {
    private static final int MANUAL = 0;//手工录入
    private static final int AUTO = 1;//连接设备测量

    private TextView tvBedNo;
    private TextView tvInfo;
    private ImageView ivTitle;
    private TextView tvTitle;

    private int mType = AUTO;
    private Fragment mFragment;

    private String mHospitalizedId;
    private String mPatientId;
    private String mName;
    private String mSex;
    private String mAge;
    private String mBedNo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_temp_measure;
    }

    @Override
    protected void initView() {
        setUpTitle("体温测量");
        tvBedNo = findViewById(R.id.tv_bed_no);
        tvInfo = findViewById(R.id.tv_info);
        ivTitle = findViewById(R.id.iv_title);
        tvTitle = findViewById(R.id.tv_title);
        findViewById(R.id.ll_manual).setOnClickListener(v -> showType(mType == MANUAL ? AUTO : MANUAL));
        // Extras must be read before showType, because the fragments are built from these fields.
        // If no extras arrive, every patient field stays null and is passed on as null.
        getIntentData();
        showType(AUTO);
    }

    private void getIntentData() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) return;
        mHospitalizedId = extras.getString("hospitalizedId");
        mPatientId = extras.getString("patientId");
        mName = extras.getString("realName");
        mSex = extras.getString("sex");
        mAge = extras.getString("age");
        mBedNo = extras.getString("bedNo");
        if (!ZDataTool.isNullString(mBedNo)) {
            tvBedNo.setText(mBedNo);
        }
        // Missing parts become empty strings. For example, name "A", sex "M" and no age give "A M
        // " followed by the R.string.sui text.
        tvInfo.setText(String.format("%s %s %s" + getString(R.string.sui),
                ZDataTool.isNullString(mName) ? "" : mName,
                ZDataTool.isNullString(mSex) ? "" : mSex,
                ZDataTool.isNullString(mAge) ? "" : mAge));
    }

    /**
     * 切换时换一个新的 fragment；标题和图标显示可以切换到的方式
     */
    private void showType(int type) {
        mType = type;
        // The title and icon name the mode that is not shown: the manual fragment pairs with
        // device_check and the BLE icon, the automatic one with manual_input and the pencil icon.
        if (type == MANUAL) {
            mFragment = TempMeaModeManualFragment.newInstance(mHospitalizedId, mPatientId, mName, mSex, mAge, mBedNo);
            tvTitle.setText(getString(R.string.device_check));
            ivTitle.setImageResource(R.drawable.icon_ble);
        } else {
            mFragment = TempMeaModeAutoFragment.newInstance(mHospitalizedId, mPatientId, mName, mSex, mAge, mBedNo);
            tvTitle.setText(getString(R.string.manual_input));
            ivTitle.setImageResource(R.drawable.pencil_top);
        }
        ZFragmentTool.showFragment(this, mFragment, R.id.fl_container);
    }
}
