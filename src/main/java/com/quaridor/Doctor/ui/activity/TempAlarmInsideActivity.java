/*
 * Edits a department's temperature alarm rules. initView wires the views, sets the presenter and
 * requests the rules for the hospital id. The presenter answers through getTempAlarmInside, which
 * fills the three fields and keeps the record id. save sends that id with the edited texts, after
 * which updateSuccess reports the result and closes the screen.
 */
package com.quaridor.Doctor.ui.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.model.TempAlarmInsideModel;
import com.quaridor.Doctor.model.entity.TempAlarmInsideEntity;
import com.quaridor.Doctor.presenter.TempAlarmInsidePresenter;
import com.quaridor.Doctor.ui.view.TempAlarmInsideView;
import com.quaridor.Doctor.utils.ZDataTool;

/**
 * 科室体温预警规则：打开时按科室读取，可修改正常、轻度、中度三条规则后保存。
 * 与 BldAlarmInsideActivity（血糖报警）对应。
 */
public class TempAlarmInsideActivity extends BaseActivity<TempAlarmInsidePresenter> implements TempAlarmInsideView {
    private EditText etNormalRule;
    private EditText etLightRule;
    private EditText etModerateRule;
    private TextView tvSave;

    /**
     * Record id from the last read. It stays null if the read has not answered or returned null,
     * and save passes it on unchanged.
     */
    private String mID;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_temp_alarm_inside;
    }

    @Override
    protected void initView() {
        setUpTitle("体温预警");
        etNormalRule = findViewById(R.id.et_normal_rule);
        etLightRule = findViewById(R.id.et_light_rule);
        etModerateRule = findViewById(R.id.et_moderate_rule);
        tvSave = findViewById(R.id.tv_save);
        tvSave.setOnClickListener(v -> save());
        //让保存按钮获取焦点，防止 EditText 一进来就弹出光标
        tvSave.setFocusable(true);
        tvSave.setFocusableInTouchMode(true);
        tvSave.requestFocus();

        setPresenter(new TempAlarmInsidePresenter(new TempAlarmInsideModel(), this));
        // The presenter is set first because both this read and save go through it.
        getPresenter().getTempAlarmInside(MainApplication.getInstance().getHospitalId());
    }

    /**
     * 规则按输入原样提交；读取返回前 mID 为空
     */
    private void save() {
        // A click that comes before a presenter exists does nothing.
        if (mPresenter != null) {
            mPresenter.updateTempAlarmInside(mID,
                    etNormalRule.getText().toString(),
                    etLightRule.getText().toString(),
                    etModerateRule.getText().toString());
        }
    }

    @Override
    public void updateSuccess(BaseEntity entity) {
        showMessage(getString(R.string.update_success));
        finish();
    }

    @Override
    public void getTempAlarmInside(TempAlarmInsideEntity entity) {
        // A null result leaves the fields empty and mID unset.
        if (entity == null) return;
        mID = entity.getId();
        // Rule strings that ZDataTool.isNullString treats as empty become an empty field instead
        // of being set as they are.
        etNormalRule.setText(ZDataTool.isNullString(entity.getNormalRule()) ? "" : entity.getNormalRule());
        etLightRule.setText(ZDataTool.isNullString(entity.getLightRule()) ? "" : entity.getLightRule());
        etModerateRule.setText(ZDataTool.isNullString(entity.getModerateRule()) ? "" : entity.getModerateRule());
    }
}
