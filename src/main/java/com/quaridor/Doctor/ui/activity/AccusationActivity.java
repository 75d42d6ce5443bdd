/*
 * A report screen where the user picks at most one of four options and can type free text, with
 * the submit button's enabled state tied to both. AccusationActivity_ViewBinding fills the view
 * fields and routes clicks from each option's icon and label to onViewClicked. Each option toggle
 * updates mSelected and then redraws everything through changeRadioStatus. The text watcher and
 * changeRadioStatus each set the submit state only in their own case. Submitting shows a message
 * and closes the screen.
 */
package com.quaridor.Doctor.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.utils.ZDataTool;

/**
 * Describe:举报界面
 */

public class AccusationActivity extends BaseActivity
{
	/**
	 * These view fields are assigned by AccusationActivity_ViewBinding and set back to null when
	 * it unbinds.
	 */
	ImageView ivRadio1;
	ImageView ivRadio2;
	ImageView ivRadio3;
	ImageView ivRadio4;
	EditText etInput;
	TextView tvSubmit;

	/** 标注当前选择 */
	private int mSelected;

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_accusation;
	}

	@Override
	protected void initView()
	{
		// initData must run first: without it the field's default of 0 would draw the first option
		// as already chosen.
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
	 * 初始化数据
	 */
	private void initData()
	{
		// -1 means no option is chosen; 0 to 3 stand for options 1 to 4.
		mSelected = -1;
	}

	/**
	 * 初始化基本UI
	 */
	private void initBaseUI()
	{
		setUpTitle("举报");
		// 初始化输入框
		initEditText();
		// With mSelected at -1 and an empty box, this draws all four icons unselected and disables
		// submit.
		changeRadioStatus();
	}

	/**
	 * 初始化输入框
	 */
	private void initEditText()
	{
		etInput.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
			{
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
			{
			}

			@Override
			public void afterTextChanged(Editable editable)
			{
				// While an option is chosen, typing leaves the submit state alone; only with no
				// option does the text alone decide it.
				if (-1 != mSelected) return;
				if (ZDataTool.isNullString(etInput.getText().toString()))
				{
					setSubmitEnabled(false);
				}
				else
				{
					setSubmitEnabled(true);
				}
			}
		});
	}

	public void onViewClicked(View view)
	{
		// Each option's icon and its label share one case, so tapping either toggles the same
		// option.
		switch (view.getId())
		{
		case R.id.iv_radio1:
		case R.id.tv_radio1:
			onClickRadio1();
			break;

		case R.id.iv_radio2:
		case R.id.tv_radio2:
			onClickRadio2();
			break;

		case R.id.iv_radio3:
		case R.id.tv_radio3:
			onClickRadio3();
			break;

		case R.id.iv_radio4:
		case R.id.tv_radio4:
			onClickRadio4();
			break;

		case R.id.tv_submit:
			onClickSubmit();
			break;
		}
	}

	/**
	 * 点击选择1
	 */
	private void onClickRadio1()
	{
		// Tapping the chosen option again clears it (0 becomes -1); tapping it while another is
		// chosen moves the choice here, so at most one option is ever chosen.
		if (mSelected == 0)
		{
			mSelected = -1;
		}
		else
		{
			mSelected = 0;
		}
		changeRadioStatus();
	}

	/**
	 * 点击选择2
	 */
	private void onClickRadio2()
	{
		if (1 == mSelected)
		{
			mSelected = -1;
		}
		else
		{
			mSelected = 1;
		}
		changeRadioStatus();
	}

	/**
	 * 点击选择3
	 */
	private void onClickRadio3()
	{
		if (2 == mSelected)
		{
			mSelected = -1;
		}
		else
		{
			mSelected = 2;
		}
		changeRadioStatus();
	}

	/**
	 * 点击选择4
	 */
	private void onClickRadio4()
	{
		if (3 == mSelected)
		{
			mSelected = -1;
		}
		else
		{
			mSelected = 3;
		}
		changeRadioStatus();
	}

	/**
	 * 状态改变
	 */
	private void changeRadioStatus()
	{
		// All four icons are redrawn from mSelected alone; a value outside -1 to 3 would leave
		// them unchanged.
		if (-1 == mSelected)
		{
			ivRadio1.setImageResource(R.drawable.radio_nav_nom);
			ivRadio2.setImageResource(R.drawable.radio_nav_nom);
			ivRadio3.setImageResource(R.drawable.radio_nav_nom);
			ivRadio4.setImageResource(R.drawable.radio_nav_nom);
		}
		else if (mSelected == 0)
		{
			ivRadio1.setImageResource(R.drawable.radio_nav_select);
			ivRadio2.setImageResource(R.drawable.radio_nav_nom);
			ivRadio3.setImageResource(R.drawable.radio_nav_nom);
			ivRadio4.setImageResource(R.drawable.radio_nav_nom);
		}
		else if (1 == mSelected)
		{
			ivRadio1.setImageResource(R.drawable.radio_nav_nom);
			ivRadio2.setImageResource(R.drawable.radio_nav_select);
			ivRadio3.setImageResource(R.drawable.radio_nav_nom);
			ivRadio4.setImageResource(R.drawable.radio_nav_nom);
		}
		else if (2 == mSelected)
		{
			ivRadio1.setImageResource(R.drawable.radio_nav_nom);
			ivRadio2.setImageResource(R.drawable.radio_nav_nom);
			ivRadio3.setImageResource(R.drawable.radio_nav_select);
			ivRadio4.setImageResource(R.drawable.radio_nav_nom);
		}
		else if (3 == mSelected)
		{
			ivRadio1.setImageResource(R.drawable.radio_nav_nom);
			ivRadio2.setImageResource(R.drawable.radio_nav_nom);
			ivRadio3.setImageResource(R.drawable.radio_nav_nom);
			ivRadio4.setImageResource(R.drawable.radio_nav_select);
		}

		// The submit state is touched here only when the box is empty: enabled if an option is
		// chosen, disabled if not; with text present it keeps whatever the text watcher last set.
		if (ZDataTool.isNullString(etInput.getText().toString()))
		{
			if (-1 == mSelected)
			{
				setSubmitEnabled(false);
			}
			else
			{
				setSubmitEnabled(true);
			}
		}
	}

	/**
	 * The enabled flag and the background are changed together, so the two button looks always
	 * match its state.
	 */
	private void setSubmitEnabled(boolean flag)
	{
		tvSubmit.setEnabled(flag);
		if (flag)
		{
			tvSubmit.setBackgroundResource(R.drawable.shape_btn_r4_1abc93);
		}
		else
		{
			tvSubmit.setBackgroundResource(R.drawable.shape_btn_r4_eeeeee);
		}
	}

	/**
	 * 提交
	 */
	private void onClickSubmit()
	{
		// Neither the chosen option nor the typed text is read here.
		showMessage("已提交");
		finish();
	}
}
