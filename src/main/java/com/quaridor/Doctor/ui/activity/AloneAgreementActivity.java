/*
 * A screen with two entries, user agreement and privacy policy; tapping either opens
 * NewAgreementActivity with a type number and a page address in its bundle. The initData step does
 * nothing, so the title set in initBaseUI is all the setup.
 */
package com.quaridor.Doctor.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.utils.ZActivityTool;

/**
 * Describe:协议及隐私政策界面
 */


public class AloneAgreementActivity extends BaseActivity
{
	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_alone_agreement;
	}

	@Override
	protected void initView()
	{
		initData();
		initBaseUI();
	}

	@Override
	protected void onStart()
	{
		super.onStart();

	}

	@Override
	protected void onStop()
	{
		super.onStop();

	}

	/**
	 * Click routing relies on the two layout ids cl_agreement and cl_privacy; other ids are
	 * ignored.
	 */
	public void onViewClicked(View view)
	{
		switch (view.getId())
		{
		case R.id.cl_agreement:
			onClickAgreement();
			break;

		case R.id.cl_privacy:
			onClickPrivacy();
			break;
		}
	}

	/**
	 * 点击协议
	 */
	private void onClickAgreement()
	{
		Bundle bundle = new Bundle();
		// AgreementType 0 marks the agreement page and 1 the privacy page; the address to load
		// goes in loadUrl.
		bundle.putInt("AgreementType", 0);
		bundle.putString("loadUrl", "http://agreement.example/user.html");
		ZActivityTool.skipActivity(this, NewAgreementActivity.class, bundle);
	}

	/**
	 * 点击隐私政策
	 */
	private void onClickPrivacy()
	{
		Bundle bundle = new Bundle();
		bundle.putInt("AgreementType", 1);
		bundle.putString("loadUrl", "http://agreement.example/privacy.html");
		ZActivityTool.skipActivity(this, NewAgreementActivity.class, bundle);
	}

	/**
	 * 初始化数据
	 */
	private void initData()
	{

	}

	/**
	 * 初始化基本UI
	 */
	private void initBaseUI()
	{
		// This title is the only setup the screen performs.
		setUpTitle("用户协议和隐私政策");
	}

}
