/*
 * Camera QR scanner whose behavior depends on the "scanType" intent extra. initView sets the ZXing
 * delegate, reads the type and sets the tip and title. Each onStart checks camera permission: it
 * either starts preview and recognition or requests permission, and a denial finishes the
 * activity. On a recognized code the phone vibrates and recognition restarts. Depending on the
 * type, the raw text is returned to the caller, parsed as "id,type" to open a detail page, or
 * returned with RESULT_OK. onStop stops the camera and onDestroy releases the scanner view.
 */
package com.quaridor.Doctor.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.ui.Interface.IPermissionsListener;
import com.quaridor.Doctor.ui.dialog.ZToast;
import com.quaridor.Doctor.utils.ZActivityTool;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZPermissionUtil;
import com.quaridor.Doctor.utils.ZUiUtils;

public class QRCodeScanActivity extends BaseActivity implements IPermissionsListener, QRCodeView.Delegate{

    /**
     * Null when the extra is absent. In that case setTip changes nothing and a scan only vibrates
     * and keeps scanning.
     */
    private String mType;

    ZXingView mQRCodeView;

    TextView tvSnInput;
    //提示
    TextView tvTip;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qr;
    }

    @Override
    protected void initView() {
        mQRCodeView.setDelegate(this);
        initIntent();
        setTip();
    }

    /**
     * 设置提示语
     */
    private void setTip() {
        if(ZDataTool.isNullString(mType))
            return;
        // Patient and device-serial modes share tip and title and keep the manual input text
        // visible. Unknown types leave the layout text untouched.
        if(mType.equals("PatientFragment") || mType.equals("scanDeviceSN")){//扫描患者二维码
            tvTip.setText(ZUiUtils.getString(R.string.qr_mark));
            setUpTitle(ZUiUtils.getString(R.string.title_patient));
        }else if(mType.equals("scanAddFriends")){//添加好友
            tvTip.setText(ZUiUtils.getString(R.string.tip_add_friends));
            setUpTitle(ZUiUtils.getString(R.string.add_friend));
            tvSnInput.setVisibility(View.GONE);
        }else if(mType.equals("scanWandai")){//扫描腕带二维码
            tvTip.setText(ZUiUtils.getString(R.string.tip_scan_wandai));
            setUpTitle(ZUiUtils.getString(R.string.scan));
            tvSnInput.setVisibility(View.GONE);
        }
    }

    private void initPermission() {
        //判断相机权限
        if (!ZPermissionUtil.getInstance().isPermissions(this, Manifest.permission.CAMERA)) {
            // initQR then runs later from onPermissionsSuccess. Since onStart calls this check
            // every time, the camera also restarts after each onStop.
            ZPermissionUtil.getInstance().requestPermissions(this, this, Manifest.permission.CAMERA);
            return;
        } else {
            initQR();
        }
    }

    /**
     * 从intent中取值
     */
    private void initIntent() {
        Intent intent = getIntent();
        if(intent != null){
            mType = intent.getStringExtra("scanType");
        }
    }

    @Override
    public void onPermissionsSuccess() {
        initQR();
    }

    @Override
    public void onPermissionsFail() {
        finish();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        //扫描到二维码振动提醒
        vibrate();
        // Recognition restarts before the type check, so with a null or unknown type the scanner
        // waits for the next code.
        mQRCodeView.startSpot();
        if(ZDataTool.isNullString(mType))
            return;
        if(mType.equals("PatientFragment") || mType.equals("scanDeviceSN")){//扫描到患者二维码后返回上一个界面
            Intent intent = new Intent();
            intent.putExtra("result", result);
            // These modes return result code 1, not RESULT_OK, so their callers must match 1.
            setResult(1, intent);
            finish();
        }else if(mType.equals("scanAddFriends")){//添加好友
            // Example: "1234,22" gives id 1234 and type 22, which opens DoctorDetailActivity.
            // "1234,5" opens PatientDetailActivity. A non-numeric type opens nothing. Any other
            // number of parts shows user_not_exist. The scanner finishes in every case.
            String[] split = result.split(",");
            //解析扫描结果中的信息
            if(split.length == 2){
                String bizFriendId = split[0];
                String friendType = split[1];
                Class dest;
                Bundle bundle = new Bundle();
                bundle.putString("bizFriendId",bizFriendId);
                bundle.putInt("typeShow",2);//从二维码添加
                if(ZDataTool.isNumber(friendType)){
                    if(Integer.parseInt(friendType) == 22){
                        dest = DoctorDetailActivity.class;
                    }else{
                        dest = PatientDetailActivity.class;
                    }
                    ZActivityTool.skipActivity(this,dest,bundle);
                }

            }else{
                showMessage(getString(R.string.user_not_exist));
            }
            finish();
        }else if(mType.equals("scanWandai")){//扫描腕带二维码
            Intent intent = new Intent();
            intent.putExtra("result", result);
            // Wristband mode uses RESULT_OK with the same "result" extra.
            setResult(RESULT_OK , intent);
            finish();
        }

    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        ZToast.normal(getString(R.string.scan_error));
    }

    private void initQR() {
        mQRCodeView.startCamera();  //打开后置摄像头开始预览，但是并未开始识别
        mQRCodeView.showScanRect();  // 显示扫描框
        mQRCodeView.startSpot();// 开始扫码
    }

    //手机震动
    private void vibrate() {
        Vibrator vibrator = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 ms, and is skipped when no vibrator service is returned.
        if (vibrator != null)  vibrator.vibrate(200);
    }

    @Override
    protected void onStart() {
        super.onStart();
        initPermission();
    }

    @Override
    protected void onStop() {
        // Stopping the camera here releases it whenever the screen is hidden; onStart reopens it.
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    /**
     * Wired to the manual input text by the binding class. It closes the scanner without setting a
     * result.
     */
    public void onViewClicked() {
        finish();
    }
}
