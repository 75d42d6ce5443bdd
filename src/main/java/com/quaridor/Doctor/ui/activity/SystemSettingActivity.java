/*
 * Shows a settings menu whose rows open other screens or system settings pages, and checks for a
 * system update. initView sets the mobile-data icon, hides the wifi, date, display and voice rows,
 * and only then creates the presenter. A click on the system info row sends the build fingerprint
 * to the presenter, so that click relies on initView having run. The SystemInfoView callback
 * getSystemInfo asks the user to confirm, downloads the update file behind a progress dialog, and
 * on success starts an installer activity.
 */
package com.quaridor.Doctor.ui.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemProperties;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaridor.Doctor.AppConfig;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.http.ProgressResponseBody;
import com.quaridor.Doctor.libs.imgPicker.ui.ImageGrid3Activity;
import com.quaridor.Doctor.model.SystemInfoModel;
import com.quaridor.Doctor.model.entity.G35SystemEntity;
import com.quaridor.Doctor.presenter.SystemInfoPresenter;
import com.quaridor.Doctor.ui.Interface.IOnBtnClickListener;
import com.quaridor.Doctor.ui.dialog.ProgressBarDialog;
import com.quaridor.Doctor.ui.dialog.SimpleDialog;
import com.quaridor.Doctor.ui.view.SystemInfoView;
import com.quaridor.Doctor.utils.ZActivityTool;
import com.quaridor.Doctor.utils.ZAppTool;
import com.quaridor.Doctor.utils.ZLog;
import com.quaridor.Doctor.utils.ZNetTool;

public class SystemSettingActivity extends BaseActivity<SystemInfoPresenter> implements SystemInfoView {

	@BindView(R.id.iv_apn)
	ImageView ivApn;
	@BindView(R.id.ll_display)
	LinearLayout llDisplay;
	@BindView(R.id.ll_voice)
	LinearLayout llVoice;
	@BindView(R.id.ll_ip)
	LinearLayout llIp;
	@BindView(R.id.ll_url_input)
	LinearLayout llUrlInput;
	@BindView(R.id.ll_date)
	LinearLayout llDate;
	@BindView(R.id.ll_wifi)
	LinearLayout llWifi;
	@BindView(R.id.ll_about)
	LinearLayout llAbout;
	@BindView(R.id.ll_system_info)
	LinearLayout llSystemInfo;
	@BindView(R.id.ll_img_manage)
	LinearLayout llImgManage;

	/**
	 * Created on the first getSystemInfo callback and reused after that. The download listener
	 * reads it, so it has to exist before onSureClick can run.
	 */
	private ProgressBarDialog mProgressBarDialog;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_system_setting;
	}

	/**
	 * Runs from initView. onViewClicked calls mPresenter for the system info row, so this has to
	 * run before that row is clicked.
	 */
	private void initPresenter() {
		setPresenter(new SystemInfoPresenter(new SystemInfoModel(), this));
	}


	@Override
	protected void initView() {
		setUpTitle(R.string.function_setting);
		boolean isMobileOn;
		// The icon shows on only when mobile data is both switched on and connected. Either
		// condition alone gives the off image.
		isMobileOn = ZNetTool.getMobileDataState(this) && ZNetTool.isMobileConnected(this);
		ivApn.setImageResource(isMobileOn ? R.drawable.apn_on_1abc9c : R.drawable.apn_off);
		// These rows keep their bindings and their cases in onViewClicked, but while hidden they
		// cannot be tapped.
		llWifi.setVisibility(View.GONE);
		llDate.setVisibility(View.GONE);
		llDisplay.setVisibility(View.GONE);
		llVoice.setVisibility(View.GONE);

		llIp.setVisibility(View.VISIBLE);
		llUrlInput.setVisibility(View.VISIBLE);

		initPresenter();
	}


	@OnClick({R.id.ll_display, R.id.ll_voice, R.id.ll_ip, R.id.ll_url_input, R.id.ll_date, R.id.ll_wifi, R.id.ll_about, R.id.ll_system_info, R.id.ll_img_manage, R.id.ll_yidong})
	public void onViewClicked(View view) {
		// Each row does one of three things: it opens an app screen, opens a system settings
		// action, or asks the presenter for update info.
		switch (view.getId()) {
			case R.id.ll_display:
				ZActivityTool.skipActivity(this, LightSettingActivity.class);
				break;
			case R.id.ll_voice:
				ZActivityTool.skipActivity(this, G35VoiceSettingActivity.class);
				break;
			case R.id.ll_ip:
				ZActivityTool.skipActivity(this, IpEditActivity.class);
				break;
			case R.id.ll_url_input:
				ZActivityTool.skipActivity(this, BrowserActivity.class);
				break;
			case R.id.ll_date:
				ZActivityTool.skipTODisplaySettings(SystemSettingActivity.this, Settings.ACTION_DATE_SETTINGS);
				break;
			case R.id.ll_wifi:
				ZActivityTool.skipTODisplaySettings(SystemSettingActivity.this, Settings.ACTION_WIFI_SETTINGS);
				break;
			case R.id.ll_about:
				ZActivityTool.skipActivity(this, AboutActivity.class);
				break;
			case R.id.ll_system_info:
				// The device build fingerprint is the only value passed to the presenter for the
				// update lookup.
				String fingerPrint = SystemProperties.get("ro.build.fingerprint");

				mPresenter.getSystemInfo(fingerPrint);
				break;

			case R.id.ll_img_manage:
				startActivity(new Intent(this, ImageGrid3Activity.class));
				break;

			default:
				break;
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
	 * Each call shows a new confirmation dialog, while the progress dialog is shared across calls.
	 */
	@Override
	public void getSystemInfo(final G35SystemEntity entity) {
		if (mProgressBarDialog == null) {
			mProgressBarDialog = ProgressBarDialog.newInstance(getString(R.string.downloading));
		}
		final SimpleDialog dialog = SimpleDialog.newInstance("", getString(R.string.get_new_update));
		dialog.show(this);
		dialog.setOnBtnClickListener(new IOnBtnClickListener() {
			@Override
			public void onSureClick() {
				mProgressBarDialog.show(SystemSettingActivity.this);
				// The URL joins the API server base, "upload/" and the entity's system_url. For
				// example, base B and name x.zip give B + "upload/x.zip".
				ZAppTool.downloadG35File(AppConfig.API_SERVER_URL + "upload/" + entity.getSystem_url(), new ProgressResponseBody.ProgressListener() {
					@Override
					public void update(final long bytesRead, final long contentLength, boolean done) {
						// The progress change is posted to the UI thread, so the dialog is touched
						// there whichever thread reports progress.
						SystemSettingActivity.this.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// The percentage is worked out in long arithmetic and then
								// narrowed to int. For example, 512 of 2048 bytes gives 51200 /
								// 2048 = 25.
								mProgressBarDialog.setProgress((int) (bytesRead * 100 / contentLength));
							}
						});
					}

					@Override
					public void onSuccess() {
						ZLog.e("onSuccess");
						// The dialog closes before the installer is launched. If starting it
						// throws, the stack trace is only printed and the user stays on this
						// screen.
						mProgressBarDialog.dismiss();
						// Hand over to the system OTA installer
						try {
							Intent intent = new Intent(Intent.ACTION_MAIN);
							intent.setComponent(new ComponentName("com.android.packageinstaller.sysappcall", "com.android.packageinstaller.sysappcall.OtaProcessActivity"));
							intent.putExtra("", "");
							startActivity(intent);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure() {
						ZLog.e("onFailure");
						// On failure the code only logs and closes the dialog. No message is shown
						// to the user.
						mProgressBarDialog.dismiss();
					}
				});
			}
		});
	}
}
