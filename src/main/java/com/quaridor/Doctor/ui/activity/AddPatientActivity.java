/*
 * A titled screen that shows an AddPatientFragment inside its fl_container layout.
 */
package com.quaridor.Doctor.ui.activity;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.ui.fragment.AddPatientFragment;
import com.quaridor.Doctor.utils.ZFragmentTool;

/**
 * Describe:添加患者界面
 */

public class AddPatientActivity extends BaseActivity
{

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_add_patient;
	}

	private AddPatientFragment addPatientFragment;

	@Override
	protected void initView()
	{
		setUpTitle(getString(R.string.add_patient));
		addPatientFragment = AddPatientFragment.newInstance("", 0);
		// The fragment supplies the screen's content; the activity adds only the title.
		ZFragmentTool.showFragment(this, addPatientFragment, R.id.fl_container);
	}

}
