/*
 * Hosts one blood pressure entry fragment at a time in fl_container and swaps it each time
 * ll_manual is tapped. initView finds the views and reads the patient fields from the intent, then
 * opens device mode. Every switch, back press and navigation click first runs leaveFragment, so
 * the outgoing device fragment can save its state or stop. The patient fields are read once and
 * passed to every new fragment.
 */
package com.quaridor.Doctor.ui.activity.pressure;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.ui.fragment.pressure.BldPrePortAutoFragment;
import com.quaridor.Doctor.ui.fragment.pressure.BldPressureAutoFragment;
import com.quaridor.Doctor.ui.fragment.pressure.BldPressureManualFragment;
import com.quaridor.Doctor.ui.fragment.pressure.BpSerialPortFragment;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZFragmentTool;

import java.io.File;

/**
 * 血压测量：默认设备测量，ll_manual 切换到手工录入（BldPressureManualFragment）。
 * 设备测量在带血压模块的床旁终端上走串口（BldPrePortAutoFragment，串口 /dev/ttyS2 可读写时），
 * 否则用蓝牙血压计（BldPressureAutoFragment）。
 * 从血压工作台打开，参数 hospitalizedId、patientId、realName、sex、age、bedNo；
 * 保存成功后由 fragment 以结果码 998 关闭本页。
 */
public class BldPressureMeasureActivity extends BaseActivity {
    private static final int MANUAL = 0;//手工录入
    private static final int AUTO = 1;//设备测量
    private static final String SERIAL_PORT = "/dev/ttyS2";

    private TextView tvBedNo;
    private TextView tvInfo;
    private ImageView ivTitle;
    private TextView tvTitle;

    /**
     * Starts as AUTO to match the showType(AUTO) call in initView. The ll_manual toggle reads it
     * to pick the other mode.
     */
    private int mType = AUTO;
    /**
     * leaveFragment checks the runtime type of this field, so it must always hold the fragment
     * that was shown last.
     */
    private Fragment mFragment;

    private String mHospitalizedId;
    private String mPatientId;
    private String mName;
    private String mSex;
    private String mAge;
    private String mBedNo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bld_pressure_measure;
    }

    @Override
    protected void initView() {
        setUpTitle("血压测量");
        tvBedNo = findViewById(R.id.tv_bed_no);
        tvInfo = findViewById(R.id.tv_info);
        ivTitle = findViewById(R.id.iv_title);
        tvTitle = findViewById(R.id.tv_title);
        findViewById(R.id.ll_manual).setOnClickListener(v -> {
            // This must run before showType, because showType overwrites mFragment and the
            // outgoing fragment could no longer be reached.
            leaveFragment();
            showType(mType == MANUAL ? AUTO : MANUAL);
        });
        // This must come after the findViewById calls, because it writes to tvBedNo and tvInfo. It
        // must also come before showType, so the fragments receive the patient fields.
        getIntentData();
        showType(AUTO);
    }

    private void getIntentData() {
        Bundle extras = getIntent().getExtras();
        // With no extras, every patient field stays null and the header keeps the text from the
        // layout. The fragments are still built, with null arguments.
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
        // A missing name, sex or age becomes an empty string, so the separating spaces and the
        // R.string.sui suffix still appear. For example, a name and sex with no age give "name sex
        // " followed by the suffix.
        tvInfo.setText(String.format("%s %s %s" + getString(R.string.sui),
                ZDataTool.isNullString(mName) ? "" : mName,
                ZDataTool.isNullString(mSex) ? "" : mSex,
                ZDataTool.isNullString(mAge) ? "" : mAge));
    }

    /**
     * 终端的血压模块接在串口上
     */
    private boolean hasSerialPort() {
        File port = new File(SERIAL_PORT);
        // All three checks must pass. If the node is missing, or can't be both read and written,
        // the Bluetooth fragment is used instead. The check is repeated on every switch into
        // device mode.
        return port.exists() && port.canRead() && port.canWrite();
    }

    /**
     * 切换时换一个新的 fragment；标题和图标显示可以切换到的方式
     */
    private void showType(int type) {
        mType = type;
        // The title and icon name the mode a tap switches to, not the current one. Manual mode
        // shows device check, and device mode shows manual input.
        if (type == MANUAL) {
            mFragment = BldPressureManualFragment.newInstance(mHospitalizedId, mPatientId, mName, mSex, mAge, mBedNo);
            tvTitle.setText(getString(R.string.device_check));
            ivTitle.setImageResource(R.drawable.icon_ble);
        } else {
            if (hasSerialPort()) {
                // The device fragments take patientId before hospitalizedId, which is the reverse
                // of the manual fragment's argument order.
                mFragment = BldPrePortAutoFragment.newInstance(mPatientId, mHospitalizedId, mName, mSex, mAge, mBedNo);
            } else {
                mFragment = BldPressureAutoFragment.newInstance(mPatientId, mHospitalizedId, mName, mSex, mAge, mBedNo);
            }
            tvTitle.setText(getString(R.string.manual_input));
            ivTitle.setImageResource(R.drawable.pencil_top);
        }
        // Each call shows a newly created fragment instance, so anything held by the previous
        // fragment is not carried over.
        ZFragmentTool.showFragment(this, mFragment, R.id.fl_container);
    }

    /**
     * 离开设备测量时：蓝牙血压计记下连接的设备，下次直接连；串口测量标记为中断
     */
    private void leaveFragment() {
        // Only a BldPressureAutoFragment or a BpSerialPortFragment gets a leave action. Leaving
        // the manual fragment does nothing.
        if (mFragment instanceof BldPressureAutoFragment) {
            ((BldPressureAutoFragment) mFragment).saveConnectInfo();
        } else if (mFragment instanceof BpSerialPortFragment) {
            ((BpSerialPortFragment) mFragment).breakOff(true);
        }
    }

    @Override
    public void onBackPressed() {
        // The fragment is told to save or stop before the default back handling closes the page.
        leaveFragment();
        super.onBackPressed();
    }

    @Override
    protected void onNavigationBtnClicked() {
        leaveFragment();
        super.onNavigationBtnClicked();
    }
}
