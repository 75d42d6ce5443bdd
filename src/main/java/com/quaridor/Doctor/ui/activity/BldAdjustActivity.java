/*
 * Edits three stored pairs of formula parameters and a boolean flag that a switch toggles. Each
 * pair is kept in shared preferences under its own key as one "first/second" string. initView
 * restores the flag, then setIpPort fills the six fields from the stored strings. The save click
 * checks the input and writes all three pairs back before closing, and the clear click blanks the
 * stored strings and resets every field to 1 and 0. The view fields must be bound before initView
 * reads them.
 */
package com.quaridor.Doctor.ui.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.ui.dialog.ZToast;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZSPTool;
import com.kyleduo.switchbutton.SwitchButton;

public class BldAdjustActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    EditText etParam1;
    EditText etParam2;
    SwitchButton sbtnAdvice;

    private boolean mAdvice = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bld_adjust;
    }

    @Override
    protected void initView() {
        setUpTitle(getString(R.string.set_blood_sugar_adjustment));
        // The switch is set to the stored flag before its listener is attached, so restoring the
        // state does not immediately write the same value back.
        mAdvice = ZSPTool.getBoolean("control_debug", false);
        sbtnAdvice.setChecked(mAdvice);
        sbtnAdvice.setOnCheckedChangeListener(this);

        setIpPort();
    }

    EditText etZhikong1Param1;
    EditText etZhikong1Param2;
    EditText etZhikong2Param1;
    EditText etZhikong2Param2;

    /**
     * Splits each stored string on "/" and fills one pair of fields, for example "1.2/0.5" gives
     * 1.2 and 0.5. An empty value leaves that pair as laid out. A value that does not split into
     * exactly two parts returns at once and skips any later pairs. For example, "5/" yields only
     * ["5"], because split drops the trailing empty part.
     */
    private void setIpPort() {
        String value = ZSPTool.getString("bld_adjust");
        if (!ZDataTool.isNullString(value)) {

            //每组公式以 "/" 分隔两个参数
            String[] split = value.split("/");
            if (split == null || split.length != 2) {
                return;
            }

            etParam1.setText(split[0]);
            etParam2.setText(split[1]);
        }
        String value1 = ZSPTool.getString("bld_adjust1");
        if (!ZDataTool.isNullString(value1)) {

            String[] split = value1.split("/");
            if (split == null || split.length != 2) {
                return;
            }

            etZhikong1Param1.setText(split[0]);
            etZhikong1Param2.setText(split[1]);
        }
        String value2 = ZSPTool.getString("bld_adjust2");
        if (!ZDataTool.isNullString(value2)) {

            String[] split = value2.split("/");
            if (split == null || split.length != 2) {
                return;
            }

            etZhikong2Param1.setText(split[0]);
            etZhikong2Param2.setText(split[1]);
        }
    }

    /**
     * Dispatches on the clicked view's id. The binding also sends the switch's clicks here, and
     * since no case matches the switch's id, those clicks fall through and do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                String param1 = etParam1.getText().toString();
                String param2 = etParam2.getText().toString();

                //check value type
                try {
                    // Only the second field of each pair is parsed as a number. An empty second
                    // field also fails here, so this number message appears before the
                    // completeness check further down is reached.
                    Double.parseDouble(param2);
                } catch (NumberFormatException e) {
                    ZToast.showToast(getString(R.string.hint_input_correct_number));
                    return;
                }

                String zhikong1Param1 = etZhikong1Param1.getText().toString();
                String zhikong1Param2 = etZhikong1Param2.getText().toString();

                //check value type
                try {
                    Double.parseDouble(zhikong1Param2);
                } catch (NumberFormatException e) {
                    ZToast.showToast(getString(R.string.hint_input_correct_number));
                    return;
                }

                String zhikong2Param1 = etZhikong2Param1.getText().toString();
                String zhikong2Param2 = etZhikong2Param2.getText().toString();

                //check value type
                try {
                    Double.parseDouble(zhikong2Param2);
                } catch (NumberFormatException e) {
                    ZToast.showToast(getString(R.string.hint_input_correct_number));
                    return;
                }

                // An empty second field has already failed parsing by this point, so in effect
                // this check rejects an empty first field.
                if (ZDataTool.isNullString(param1) || ZDataTool.isNullString(param2)
                        || ZDataTool.isNullString(zhikong1Param1) || ZDataTool.isNullString(zhikong1Param2)
                        || ZDataTool.isNullString(zhikong2Param1) || ZDataTool.isNullString(zhikong2Param2)
                        ) {
                    ZToast.show(getString(R.string.pls_enter_complete));
                    return;
                }

                //save formula params

                ZSPTool.putString("bld_adjust", String.format("%s/%s", param1, param2));
                // Each pair is joined with "/" so setIpPort can split it back. A first field that
                // itself contains "/" yields three parts, which setIpPort then rejects.
                ZSPTool.putString("bld_adjust1", String.format("%s/%s", zhikong1Param1, zhikong1Param2));
                ZSPTool.putString("bld_adjust2", String.format("%s/%s", zhikong2Param1, zhikong2Param2));

                ZToast.show(getString(R.string.save_formula));

                finish();
                break;

            case R.id.tv_clear:
                // Clearing writes empty strings, resets the on-screen fields to 1 and 0 and keeps
                // the screen open, so those values can still be saved.
                ZSPTool.putString("bld_adjust", "");
                ZSPTool.putString("bld_adjust1", "");
                ZSPTool.putString("bld_adjust2", "");

                etParam1.setText("1");
                etParam2.setText("0");

                etZhikong1Param1.setText("1");
                etZhikong1Param2.setText("0");

                etZhikong2Param1.setText("1");
                etZhikong2Param2.setText("0");

                ZToast.show(getString(R.string.cleared_formula));
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        // The flag is written on every toggle, separately from the save button, so it persists
        // even if the user leaves without saving.
        mAdvice = isChecked;
        ZSPTool.putBoolean("control_debug", mAdvice);
    }
}
