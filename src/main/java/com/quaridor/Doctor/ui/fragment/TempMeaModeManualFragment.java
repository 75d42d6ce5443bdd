/*
 * Lets the user enter one body temperature reading by hand for a patient whose identifiers arrive
 * in the fragment arguments, then sends it through a TempAddPresenter. Setup runs once from
 * initView: capture the current time, read the arguments, create the presenter, then show the
 * measurement time and attach text watchers to the value and remark fields. The measurement time
 * in mCurrentTime starts as now and is replaced when the time picker reports back through
 * onTimeChange. Saving checks the value, then makes two presenter calls. On success,
 * addTempSuccess posts a refresh event and closes the host activity with result code 997.
 */
package com.quaridor.Doctor.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseFragment;
import com.quaridor.Doctor.event.Event;
import com.quaridor.Doctor.model.TempAddModel;
import com.quaridor.Doctor.presenter.TempAddPresenter;
import com.quaridor.Doctor.ui.Interface.ITimeChangeListener;
import com.quaridor.Doctor.ui.dialog.CommonHintDialog;
import com.quaridor.Doctor.ui.dialog.ZToast;
import com.quaridor.Doctor.ui.view.TempAddView;
import com.quaridor.Doctor.ui.widget.NoEmjEditText;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZDialogTool;
import com.quaridor.Doctor.utils.ZLog;
import com.quaridor.Doctor.utils.ZTimeTool;
import com.quaridor.Doctor.utils.ZUiUtils;

import org.greenrobot.eventbus.EventBus;

public class TempMeaModeManualFragment extends BaseFragment<TempAddPresenter> implements TempAddView, ITimeChangeListener {
    /**
     * Per-instance log tag taken from the runtime class name, so a subclass logs under its own
     * name.
     */
    protected final String TAG = getClass().getSimpleName();
    private static final String Period = ".";

    @BindView(R.id.tv_manual_date)
    TextView tvManualDate;
    @BindView(R.id.et_val)
    EditText etVal;
    @BindView(R.id.et_mark)
    NoEmjEditText etMark;
    @BindView(R.id.tv_count)
    TextView tvCount;
    /**
     * mCurrentTime uses seconds ("yyyy-MM-dd HH:mm:ss") and is what gets submitted;
     * mCurrentTimeShow is the same moment without seconds, used only for the label.
     */
    private String mCurrentTime, mCurrentTimeShow;
    private String mPatientId;
    private String mHospitalizedId, mName, mSex, mAge;
    private String bedNo;

    /**
     * Packs the six patient values under string keys that getBundle reads back; the keys must
     * match in both places or the values come back null.
     */
    public static TempMeaModeManualFragment newInstance(String hospitalizedId, String ID, String name, String mSex, String mAge, String bedNo) {
        TempMeaModeManualFragment fragment = new TempMeaModeManualFragment();
        Bundle bundle = new Bundle();
        bundle.putString("hospitalizedId", hospitalizedId);
        bundle.putString("patientID", ID);
        bundle.putString("mName", name);
        bundle.putString("mSex", mSex);
        bundle.putString("mAge", mAge);
        bundle.putString("bedNo", bedNo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_temp_meamode_manual;
    }

    @Override
    protected void initView(View contentView) {
        // The order matters: initBaseUI writes mCurrentTimeShow into the label, so initData must
        // run first, and the presenter must exist before any save click can reach submitBld.
        initData();
        initPresenter();
        initBaseUI();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void getBundle() {
        Bundle bundle = getArguments();
        // Without arguments every patient field stays null, and submitBld later returns early
        // because mHospitalizedId is empty.
        if (bundle == null) {
            return;
        }

        mPatientId = bundle.getString("patientID");
        mHospitalizedId = bundle.getString("hospitalizedId");
        mName = bundle.getString("mName");
        mSex = bundle.getString("mSex");
        mAge = bundle.getString("mAge");
        bedNo = bundle.getString("bedNo");

    }

    private void initData() {
        mCurrentTime = ZTimeTool.getCurrentDateTime("yyyy-MM-dd HH:mm:ss");
        mCurrentTimeShow = ZTimeTool.getCurrentDateTime("yyyy-MM-dd HH:mm");
        getBundle();
    }

    private void initPresenter() {
        TempAddModel orderCheckModel = new TempAddModel();
        setPresenter(new TempAddPresenter(orderCheckModel, this));
    }

    private void initBaseUI() {
        Log.e(TAG, ">>>initBaseUI");
        tvManualDate.setText(String.format("%s(%s)", getString(R.string.check_date), mCurrentTimeShow));
        initValEditText();

        initListener();
    }

    private void initListener() {
        etMark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field rather than s; when the remark becomes empty it returns before
                // updating, so the counter keeps its previous text.
                String mark = etMark.getText().toString();
                if (ZDataTool.isNullString(mark)) return;

                int count1 = mark.length();
                // Shows the remark length over a fixed 100, for example "12/100" followed by the
                // localized unit string.
                tvCount.setText(String.format("%s/100%s", count1, getString(R.string.zi)));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void addTempSuccess(BaseEntity baseEntity) {
        Event.RefreshBldCacheCount event = new Event.RefreshBldCacheCount();
        EventBus.getDefault().post(event);
        Intent data = new Intent();
        // Result code 997 with an empty Intent is how the calling activity learns a reading was
        // added.
        mActivity.setResult(997, data);
        mActivity.finish();
    }

    @Override
    public void onTimeChange(String time, int index) {
        mCurrentTime = time;
        mCurrentTimeShow = ZTimeTool.stringFormat(mCurrentTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
        tvManualDate.setText(String.format("%s(%s)", getString(R.string.check_date), mCurrentTimeShow));
    }

    @OnClick({R.id.iv_manual_date, R.id.tv_manual_date, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_manual_date:
            case R.id.tv_manual_date:
                onClickManualDate();
                break;

            case R.id.tv_save:
                onClickSave();
                break;
        }
    }

    private void onClickManualDate() {
        // Passes this fragment as the listener together with the current measurement time, so the
        // picker can open at the time already chosen.
        ZDialogTool.showTimePicker2(mActivity, this, 0, mCurrentTime);
    }

    private void onClickSave() {
        submitBld();
    }

    private void submitBld() {
        String val = etVal.getText().toString();
        if (ZDataTool.isNullString(val)) {
            // An empty value stops the save with a toast asking for the temperature; nothing
            // reaches the presenter.
            ZToast.show(ZUiUtils.getString(R.string.pls_input) + "体温");
            return;
        }
        if (!invalidateVal(val)) {
            ZToast.show("输入体温不在正常范围内");
            return;
        }
        String remark = etMark.getText().toString();
        //获取录入时间
        String currentDateTime = ZTimeTool.getCurrentDateTime("yyyy-MM-dd HH:mm:ss");

        // Returns silently, with no toast, when no hospitalization id came in the arguments.
        if (TextUtils.isEmpty(mHospitalizedId)) return;
        // Both presenter calls receive the same value, measurement time, remark, entry time and
        // the type string "1".
        mPresenter.submitBld(mHospitalizedId, mCurrentTime, mPatientId, mName, val, "1", remark, currentDateTime);
        mPresenter.addTemp(val, mHospitalizedId, "1", mCurrentTime, remark, currentDateTime);
    }


    /**
     * Returns true when the value is acceptable: strictly above 33 and strictly below 43. For
     * example, "36.5" gives true, while "33" and "43" give false.
     */
    private boolean invalidateVal(String val) {
        double v = ZDataTool.stringToFloat(val);
        if (v <= 33 || v >= 43) {
            return false;
        }
        return true;
    }

    private void initValEditText() {
        etVal.addTextChangedListener(textWatcher);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // Trims the value as it is typed; each edit made to s here runs this watcher again on the
        // shortened text.
        @Override
        public void afterTextChanged(Editable s) {
            ZLog.e(TAG, ">>>afterTextChanged");
            String object = s.toString();
            if (TextUtils.isEmpty(object)) {
                return;
            }
            try {
                // Text that parseDouble rejects, such as a lone ".", drops to the catch and is
                // left as typed.
                double d = Double.parseDouble(object);
                // Zero or a negative number clears the whole field.
                if (d <= 0) {
                    s.clear();
                    return;
                }
                int insert = object.indexOf(Period);
                // At 43 or more, a hint is shown and the last typed character is removed. For
                // example, "43" becomes "4".
                if (d >= 43) {
                    showHintDialog("体温数据范围:\n 33.0< 血糖值<43.0");
                    s.delete(object.length() - 1, object.length());
                    return;
                }
                // 最多保留一位小数
                if (object.contains(Period)) {
                    // Counts the digits after the point. For "36.55" the point is at index 2 and
                    // the length is 5, so 5-1-2 = 2 > 1 and the last character is removed, giving
                    // "36.5".
                    if (object.length() - 1 - insert > 1) {
                        s.delete(object.length() - 1, object.length());
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    };

    private void showHintDialog(String message) {
        new CommonHintDialog(mActivity).title(getString(R.string.tip))
                .message(message)
                .sureText(getString(R.string.confirm))
                .builder()
                .show();
    }
}
