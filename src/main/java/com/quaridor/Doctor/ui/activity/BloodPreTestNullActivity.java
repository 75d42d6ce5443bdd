/*
 * Shows a NibpMeasureFragment in the fl_measure container and handles two toolbar clicks: back
 * closes the page, and right opens NoLoginBpRecordActivity.
 */
package com.quaridor.Doctor.ui.activity;

import android.view.View;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.ui.fragment.pressure.NibpMeasureFragment;
import com.quaridor.Doctor.utils.ZActivityTool;
import com.quaridor.Doctor.utils.ZFragmentTool;

public class BloodPreTestNullActivity extends BaseActivity {


	@Override
	protected int getLayoutId() {
		return R.layout.activity_serial_measure;
	}

	@Override
	protected void initView() {
		ZFragmentTool.showFragment(this, new NibpMeasureFragment(), R.id.fl_measure);
	}

	/**
	 * Receives both toolbar clicks, told apart by the id of the clicked view; other ids are
	 * ignored.
	 */
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.toolbar_back:
				finish();
				break;
			case R.id.toolbar_right:
				ZActivityTool.skipActivity(this, NoLoginBpRecordActivity.class);
				break;
		}
	}
}
