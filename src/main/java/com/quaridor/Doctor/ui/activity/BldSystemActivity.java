/*
 * Runs a hardware test page. On open it reads three values from SerialManager into text views. Its
 * click handler starts outside tools, either by a package-limited broadcast or by an explicit
 * activity start, or it opens the GPS page or a QR scanner. When a scan returns, onActivityResult
 * writes the scanned text through SerialManager into one of two slots and shows it. The request
 * code given to the scanner decides which slot and which view receive the text.
 */
package com.quaridor.Doctor.ui.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.hardware.SerialManager;
import android.view.View;
import android.widget.TextView;

import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.ui.activity.gps.GPSActivity;
import com.quaridor.Doctor.utils.ZActivityTool;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZLog;

public class BldSystemActivity extends BaseActivity {
	TextView tvG3520;
	TextView tvG3560;
	TextView tvG35Sn;

	private SerialManager mSerialManager;


	@Override
	protected int getLayoutId() {
		return R.layout.activity_bld_system;
	}

	@Override
	protected void initView() {
		setUpTitle(getString(R.string.hardware_test));
		// Stored in a field because onActivityResult writes through it later.
		mSerialManager = SerialManager.getInstance(MainApplication.getInstance());
		// Each read sits in its own try, so a failure on one value still lets the other two show.
		// The getter runs twice: once for the check and once for the text. When
		// ZDataTool.isNullString reports the value as empty, the view keeps its layout text.
		try {
			if (!ZDataTool.isNullString(mSerialManager.getNVData20())) {
				tvG3520.setText(mSerialManager.getNVData20());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (!ZDataTool.isNullString(mSerialManager.getNVData60())) {
				tvG3560.setText(mSerialManager.getNVData60());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (!ZDataTool.isNullString(mSerialManager.getSN())) {
				tvG35Sn.setText(mSerialManager.getSN());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A single handler for all eight clickable views, told apart by id; any other id does nothing.
	 */
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ll_1923:
				Intent intent1923 = new Intent("com.sprocomm.intent.action.factory_mode_MMI");
				// setPackage limits the broadcast to receivers in that one package. Any exception
				// is only printed, and the page stays open.
				intent1923.setPackage("com.sprd.validationtools");
				intent1923.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				try {
					sendBroadcast(intent1923);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.ll_1926:
				Intent intent1926 = new Intent("com.sprocomm.intent.action.factory_mode_MTA");
				intent1926.setPackage("com.sprd.validationtools");
				intent1926.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				try {
					sendBroadcast(intent1926);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.ll_8829:
				Intent intent8829 = new Intent(Intent.ACTION_MAIN);
				intent8829.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// An explicit component is used, so startActivity throws when that package or
				// activity is absent. The catch absorbs this and the page stays open.
				ComponentName cn = new ComponentName("com.sprd.validationtools", "com.sprd.validationtools.MainDeviceInfo");
				intent8829.setComponent(cn);
				try {
					startActivity(intent8829);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.ll_aging:
				Intent intentAging = new Intent("android.sprocomm.action.START_AGINT_APP");
				intentAging.setPackage("com.sprocomm");
				intentAging.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				try {
					sendBroadcast(intentAging);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.ll_log:
				Intent intentLog = new Intent(Intent.ACTION_MAIN);
				intentLog.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				ComponentName cnLog = new ComponentName("com.mediatek.mtklogger", "com.mediatek.mtklogger.MainActivity");
				intentLog.setComponent(cnLog);
				try {
					startActivity(intentLog);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.ll_navigation:
				ZActivityTool.skipActivity(this, GPSActivity.class);
				break;
			case R.id.iv_scan_20:
				// The numbers 2020 and 2060 are request codes. onActivityResult uses them to
				// choose between slot 20 and slot 60.
				ZActivityTool.skipActivityForResult(this, QRCodeScanG35Activity.class, 2020);
				break;
			case R.id.iv_scan_60:
				ZActivityTool.skipActivityForResult(this, QRCodeScanG35Activity.class, 2060);
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mSerialManager != null) {
			mSerialManager = null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled, so a cancelled scan changes nothing. The scanned text arrives
		// in the "result" extra.
		if (resultCode == RESULT_OK) {
			String qccode = data.getStringExtra("result");
			ZLog.e(qccode);
			// For example, a scan started with 2060 skips this branch and calls
			// writeNvData60String, which updates tvG3560. Any other request code is ignored even
			// when the result is OK.
			if (requestCode == 2020) {
				mSerialManager.writeNvData20String(qccode);
				tvG3520.setText(qccode);
			} else if (requestCode == 2060) {
				mSerialManager.writeNvData60String(qccode);
				tvG3560.setText(qccode);
			}
		}
	}
}
