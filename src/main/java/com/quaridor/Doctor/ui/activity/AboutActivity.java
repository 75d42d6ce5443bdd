/*
 * Shows the About screen: app name and version, a QR code, and entries for the agreement, system
 * info, a download page and update checks. AboutActivity_ViewBinding binds the views and routes
 * every click to onViewClicked; initView() fills the views once the layout from getLayoutId() is
 * in place. Updates go one of two ways depending on the stored hisStatus flag: through
 * UpdateCheckPresenter, which answers via updateApp(UpgradeEntity), or through UpdateAppManager
 * with its own HTTP helper. Five quick taps on the version text open an update dialog that points
 * straight at the server's APK.
 */
package com.quaridor.Doctor.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaridor.Doctor.AppConfig;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.model.QRCodeModel;
import com.quaridor.Doctor.model.UpdateCheckModel;
import com.quaridor.Doctor.model.entity.UpgradeEntity;
import com.quaridor.Doctor.presenter.QRCodePresenter;
import com.quaridor.Doctor.presenter.UpdateCheckPresenter;
import com.quaridor.Doctor.ui.dialog.CommonDialog;
import com.quaridor.Doctor.ui.dialog.UpdateDialog;
import com.quaridor.Doctor.ui.view.QRCodeView;
import com.quaridor.Doctor.ui.view.UpdateCheckView;
import com.quaridor.Doctor.utils.UpdateAppHttpUtil;
import com.quaridor.Doctor.utils.ZActivityTool;
import com.quaridor.Doctor.utils.ZAppTool;
import com.quaridor.Doctor.utils.ZDeviceTool;
import com.quaridor.Doctor.utils.ZLog;
import com.quaridor.Doctor.utils.ZSPTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.listener.ExceptionHandler;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * 关于、升级 Activity
 */
public class AboutActivity extends BaseActivity implements QRCodeView, UpdateCheckView {
    TextView tvVersion;

    ImageView ivTwoCode;

    TextView tvCurrentVersion;
    LinearLayout llSystemReset;
    LinearLayout llCode;

    /**
     * Uptime stamps of the last five taps on the version label, oldest first, all zero until five
     * taps have been made.
     */
    private long[] mHits = new long[5];

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        llSystemReset.setVisibility(View.GONE);
        llCode.setVisibility(View.VISIBLE);
        setUpTitle(getString(R.string.about_this));
        // The QR code is rendered at 108dp converted to pixels, and the finished bitmap arrives
        // through setQRCode().
        new QRCodePresenter(new QRCodeModel(), this).createQRCode(getString(R.string.test___), ZUiUtils.dp2px(108F));
        String versionName = ZDeviceTool.getAppVersionName(this);
        // Both labels join three pieces with no separator of their own, so any spacing must come
        // from the string resources.
        tvVersion.setText(String.format("%s%s%s", getString(R.string.app_name), getString(R.string.v), versionName));
        tvCurrentVersion.setText(String.format("%s%s%s", getString(R.string.current_version_), getString(R.string.v), versionName));

    }

    @Override
    public void setQRCode(Bitmap qrCode) {
        ivTwoCode.setImageBitmap(qrCode);
    }

    public void onViewClicked(View view) {
        Bundle bundle;
        switch (view.getId()) {
            // The reset only runs after the user confirms with the dialog's right-hand button;
            // cancel just closes it.
            case R.id.ll_system_reset:
                new CommonDialog(this).title(getString(R.string.tip))
                        .message(getString(R.string.reset_tip))
                        .leftText(getString(R.string.cancel))
                        .rightText(getString(R.string.sure))
                        .setRightOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                reset();
                            }
                        }).builder().show();
                break;
            // Opens WebViewActivity on a fixed download page, passing the address and the page
            // title in the bundle.
            case R.id.ll_code:
                bundle = new Bundle();
                bundle.putString("url", "https://www.pgyer.com/quaridor_doctor");
                bundle.putString("title", getString(R.string.app_qrcode));
                ZActivityTool.skipActivity(this, WebViewActivity.class, bundle);
                break;
            case R.id.ll_system_info:
                ZActivityTool.skipActivity(this, SystemInfoActivity.class);
                break;
            case R.id.tv_version:
                //数组拷贝
                System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                //实现左移，然后最后一个位置更新距离开机的时间，如果最后一个时间和最开始时间小于3000，即连续点击
                mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                ZLog.e(Arrays.toString(mHits));
                // With taps at uptime 10000, 10500, 11000, 11500 and 11900 ms, mHits[0] is 10000,
                // which is at least 11900 − 3000, so the dialog opens. The array is not cleared
                // afterwards, so a sixth quick tap opens it again.
                if (mHits[0] >= (SystemClock.uptimeMillis() - 3000)) {
                    // The single value passes straight through and is delivered on the main
                    // thread, where the update dialog is built and shown.
                    Flowable.just(0).throttleFirst(2, TimeUnit.MICROSECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Object>() {
                                @Override
                                public void accept(Object o) {
                                    UpdateDialog.newInstance(getString(R.string.version_updating)
                                            , getString(R.string.sure_to_download)
                                            , AppConfig.API_SERVER_URL + "app-doctor.apk")
                                            .show(AboutActivity.this);
                                }
                            });
                }
                break;
            case R.id.tv_agreement:
                ZActivityTool.skipActivity(AboutActivity.this, AgreementActivity.class);
                break;
            case R.id.ll_update:
                updateApp();
                break;
            default:
                break;
        }
    }

    /**
     * A nonzero hisStatus from shared preferences, which defaults to 0, goes through
     * UpdateCheckPresenter with 101. Zero queries the update server directly through
     * UpdateAppManager.
     */
    private void updateApp() {
        int hisStatus = ZSPTool.getInt("hisStatus",0);
        if (hisStatus!=0){
            new UpdateCheckPresenter(new UpdateCheckModel(), this).updateApp(101);
        }else{
            String versionName = ZDeviceTool.getAppVersionName(this);
            // The installed version name is appended as the last query parameter of the request.
            String updateUrl = "http://update-server.example/boss/version/upVersion?appKey=YOUR_APP_KEY&versionNum="+versionName;

            new UpdateAppManager.Builder()
                    //当前Activity
                    .setActivity(this)
                    //更新地址
                    .setUpdateUrl(updateUrl)
                    .handleException(new ExceptionHandler() {
                        @Override
                        public void onException(Exception e) {
                            // Failures during the update check are only printed; the user sees
                            // nothing.
                            e.printStackTrace();
                        }
                    })
                    //实现httpManager接口的对象
                    .setHttpManager(new UpdateAppHttpUtil(true))
                    .build()
                    .update();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Delivery is limited to receivers in the named package, and a failure to send is only
     * printed.
     */
    private void reset() {
        Intent intent0 = new Intent("com.quaridor.intent.action.QuaridorSystemRestoreReceiver");
        intent0.setPackage("com.android.packageinstaller.sysappcall");
        intent0.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            sendBroadcast(intent0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void updateApp(UpgradeEntity entity) {
        // Reports that the app is already newest when the server's version code is not above the
        // installed one, e.g. 12 against 12. Otherwise it offers a dialog built from the version
        // number, the remarks and the download URL.
        if (entity.getVersionCode() <= ZAppTool.getAppVersionCode(this)) {
            showMessage(getString(R.string.is_newest_version));
        } else {
            UpdateDialog.newInstance(String.format("%s%s", getString(R.string.version_updating), entity.getVersionNum()),
                    entity.getRemarks(), entity.getAppUrl()).show(this);
        }
    }

}
