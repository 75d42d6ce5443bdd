/*
 * Shows device and app details. The Android version, app version name and a storage figure are
 * written into their text views directly while the view is built. A presenter built over
 * SystemInfoModel is then attached, with this screen as its SystemInfoView. Device data from the
 * presenter arrives through the getSystemInfo callback as a G35SystemEntity.
 */
package com.quaridor.Doctor.ui.activity;

import android.content.Intent;
import android.hardware.SerialManager;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.model.SystemInfoModel;
import com.quaridor.Doctor.model.entity.G35SystemEntity;
import com.quaridor.Doctor.presenter.SystemInfoPresenter;
import com.quaridor.Doctor.ui.view.SystemInfoView;
import com.quaridor.Doctor.utils.ZDeviceTool;
import com.quaridor.Doctor.utils.ZFileTool;
import com.quaridor.Doctor.utils.ZLog;

import java.io.File;

public class SystemInfoActivity extends BaseActivity<SystemInfoPresenter> implements SystemInfoView {
    @BindView(R.id.tv_suger_version)
    TextView tvSugerVersion;
    @BindView(R.id.tv_android_version)
    TextView tvAndroidVersion;
    @BindView(R.id.tv_app_version)
    TextView tvAppVersion;
    @BindView(R.id.tv_phone_rom)
    TextView tvPhoneRom;
    @BindView(R.id.ll_bld_version)
    LinearLayout llBldVersion;
    @BindView(R.id.ll_g35_system)
    LinearLayout llG35System;
    @BindView(R.id.tv_g35_sn)
    TextView tvG35Sn;
    @BindView(R.id.tv_g35_imei)
    TextView tvG35Imei;
    @BindView(R.id.tv_bt_addresse)
    TextView tvBtAddresse;
    @BindView(R.id.tv_Wifi_mac)
    TextView tvWifiMac;
    @BindView(R.id.tv_ethernet_mac)
    TextView tvEthernetMac;
    @BindView(R.id.tv_g35_sim)
    TextView tvG35Sim;
    @BindView(R.id.ll_system_version)
    LinearLayout llSystemVersion;
    @BindView(R.id.tv_g35_cpu)
    TextView tvG35Cpu;
    @BindView(R.id.tv_g35_ram)
    TextView tvG35Ram;
    @BindView(R.id.tv_g35_kernel)
    TextView tvG35Kernel;
    @BindView(R.id.tv_g35_wifi_signal)
    TextView tvG35WifiSignal;
    @BindView(R.id.tv_g35_sim_signal)
    TextView tvG35SimSignal;
    @BindView(R.id.tv_g35_type)
    TextView tvG35Type;
    private SerialManager mSerialManager;

    /**
     * Gives the presenter the model and this activity as its view, and setPresenter hands it to
     * BaseActivity; initView calls this last, after the text fields are filled.
     */
    private void initPresenter() {
        SystemInfoModel systemInfoModel = new SystemInfoModel();
        SystemInfoPresenter systemInfoPresenter = new SystemInfoPresenter(systemInfoModel, this);
        setPresenter(systemInfoPresenter);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_info;
    }

    @Override
    protected void initView() {
        //打印数据库目录路径
        String patient = getExternalCacheDir().getAbsolutePath().replace("cache", "databases/");
        ZLog.e(patient);
        setUpTitle(getString(R.string.system_info));
        tvAndroidVersion.setText(ZDeviceTool.getSystemVersion());
        // Shown with a "V" prefix, so a version name of "2.1" displays as "V2.1".
        tvAppVersion.setText("V" + ZDeviceTool.getAppVersionName(this));
        // Joins two values from ZFileTool as "aGB/bGB"; for example, 12.5 and 64 show as
        // "12.5GB/64GB".
        tvPhoneRom.setText(ZFileTool.getTotalSizeDouble() + "GB/" + ZFileTool.getTotalSize() + "GB");
        initPresenter();
    }

    @Override
    public void getSystemInfo(G35SystemEntity g35SystemEntity) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //检测更新包是否存在
    private void confirmUpdatePackageExist() {
        File updateFile = new File("/data/media/update.zip");
        if (isFileExist(updateFile)) {
            if (!updateFile.exists()) {
                Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.update_package_not_found), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.NO_GRAVITY, 0, 100);
                toast.show();
            } else {
                Intent intent = new Intent();
                intent.setAction("com.android.packageinstaller");
                intent.addCategory("otaintroductionactivity");
                startActivity(intent);
            }
        } else {
            Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.update_package_not_found), Toast.LENGTH_LONG);
            toast.setGravity(Gravity.NO_GRAVITY, 0, 100);
            toast.show();

        }
    }

    //检测文件是否存在
    private boolean isFileExist(File file) {
        if (file.exists()) {
            return true;
        } else {
            Log.d(TAG, "Update zip file not exist.");
            return false;
        }
    }


}
