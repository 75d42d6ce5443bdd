/*
 * Lets a user enter a blood pressure reading (systolic, diastolic, heart rate and a remark) and
 * save it. The reading goes through AddBpPresenter for a hospitalized patient, or through the
 * parent OutpatientManageFragment when no hospitalized id was given. newInstance stores the
 * patient data as arguments, and initView reads them before deciding whether to show the
 * check-time row. Values are kept in range while typing by a filter and three text watchers, then
 * checked again on save for emptiness and lower bounds. The check time comes from the clock or
 * from the time picker through onTimeChange, and a successful add finishes the host activity with
 * result 998.
 */
package com.quaridor.Doctor.ui.fragment.pressure;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseFragment;
import com.quaridor.Doctor.event.Event;
import com.quaridor.Doctor.model.AddBpModel;
import com.quaridor.Doctor.presenter.AddBpPresenter;
import com.quaridor.Doctor.ui.Interface.ITimeChangeListener;
import com.quaridor.Doctor.ui.dialog.CommonHintDialog;
import com.quaridor.Doctor.ui.dialog.ZToast;
import com.quaridor.Doctor.ui.fragment.OutpatientManageFragment;
import com.quaridor.Doctor.ui.view.AddBpView;
import com.quaridor.Doctor.ui.widget.NoEmjEditText;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZDialogTool;
import com.quaridor.Doctor.utils.ZTimeTool;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class BldPressureManualFragment extends BaseFragment<AddBpPresenter> implements ITimeChangeListener, AddBpView {

    @BindView(R.id.tv_manual_date)
    TextView tvManualDate;
    @BindView(R.id.et_high_value)
    EditText etHighValue;
    @BindView(R.id.et_low_value)
    EditText etLowValue;
    @BindView(R.id.et_heart_rate)
    EditText etHeartRate;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.ll_date_container)
    LinearLayout llDateContainer;
    @BindView(R.id.et_mark)
    NoEmjEditText etMark;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.iv_manual_date)
    ImageView ivManualDate;
    /**
     * Patient data read from the arguments. An empty mHospitalizedId selects the outpatient path
     * in both initView and submitBld.
     */
    private String mHospitalizedId;
    private String mPatientId;
    /**
     * The check time to the second, used for submission and to seed the picker. It stays null on
     * the outpatient path because initTime is skipped there.
     */
    private String mCurrentTime;
    /**
     * The same time cut to minutes, used only for the on-screen label.
     */
    private String mCurrentTimeShow;
    private String mName;
    private String mAge;
    private String mSex;
    private String bedNo;

    // Rejects any input containing a decimal point
    InputFilter filter = (source, start, end, dest, dstart, dend) -> {
        // A match anywhere in the inserted text rejects the whole insertion, so pasting "12.5"
        // inserts nothing.
        Pattern pattern = Pattern.compile("[.]");
        Matcher matcher = pattern.matcher(source.toString());
        if (matcher.find()) {
            return "";
        }
        // Returning null keeps the inserted text unchanged.
        return null;
    };

    public static BldPressureManualFragment newInstance(String hospitalizedId, String patientID,
                                                        String name, String sex,
                                                        String age, String bedNo) {
        BldPressureManualFragment instance = new BldPressureManualFragment();
        Bundle args = new Bundle();
        // These keys must match the ones read back in getBundle.
        args.putString("hospitalizedId", hospitalizedId);
        args.putString("patientID", patientID);
        args.putString("mName", name);
        args.putString("mSex", sex);
        args.putString("mAge", age);
        args.putString( "bedNo", bedNo);
        instance.setArguments(args);
        return instance;
    }

    private void getBundle() {
        Bundle arguments = getArguments();
        // Without arguments every patient field stays null, so initView takes the outpatient path.
        if (arguments == null) {
            return;
        }
        mPatientId=arguments.getString("patientID");
        mHospitalizedId=arguments.getString("hospitalizedId");
        mName=arguments.getString("mName");
        mSex=arguments.getString("mSex");
        mAge=arguments.getString("mAge");
        bedNo=arguments.getString("bedNo");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bld_pressure_manual;
    }

    @Override
    protected void initView(View view) {
        getBundle();
        // Outpatients get no check-time row, and mCurrentTime is never set for them.
        if (TextUtils.isEmpty(mHospitalizedId)) {
            llDateContainer.setVisibility(View.GONE);
        }else{
            initTime();
        }
        initEditText();
        initPresenter();
    }

    private void initEditText() {

        // setFilters replaces the whole filter array, so any filter declared on these fields in
        // the layout no longer applies.
        etHighValue.setFilters(new InputFilter[]{filter});
        etLowValue.setFilters(new InputFilter[]{filter});
        etHeartRate.setFilters(new InputFilter[]{filter});
        etHighValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Empty text is accepted, so the user can clear the field completely.
                if (TextUtils.isEmpty(charSequence)) {
                    return;
                }
                try {
                    double doubleValue = Double.parseDouble(charSequence.toString());
                    // Zero or a negative value, such as "0", empties the field. That setText call
                    // runs this watcher again with empty text, which then returns early.
                    if (doubleValue <= 0) {
                        etHighValue.setText("");
                        etHighValue.setSelection(0);
                    } else {
                        // Above 230 the last character is dropped. Typing 2, 3 and 5 gives 235,
                        // which is trimmed back to 23 with the cursor at the end, and then a hint
                        // dialog is shown.
                        if (doubleValue > 230) {
                            etHighValue.setText(charSequence.toString().substring(0, charSequence.length() - 1));
                            etHighValue.setSelection(etHighValue.length());
                            showHintHigh();
                        }
                    }
                } catch (NumberFormatException e) {
                    // Text that does not parse is left as typed and only logged.
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etLowValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (TextUtils.isEmpty(charSequence)) {
                    return;
                }
                try {
                    double doubleValue = Double.parseDouble(charSequence.toString());
                    if (doubleValue <= 0) {
                        etLowValue.setText("");
                        etLowValue.setSelection(0);
                    } else {
                        // Same scheme with a ceiling of 150: typing 15 and then 5 gives 155, which
                        // is trimmed to 15 before the hint.
                        if (doubleValue > 150) {
                            etLowValue.setText(charSequence.toString().substring(0, charSequence.length() - 1));
                            etLowValue.setSelection(etLowValue.length());
                            showHIntLow();
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etHeartRate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (TextUtils.isEmpty(charSequence)) {
                    return;
                }
                try {
                    double doubleValue = Double.parseDouble(charSequence.toString());
                    // Heart rate has no ceiling while typing. Only zero or less is cleared.
                    if (doubleValue <= 0) {
                        etHeartRate.setText("");
                        etHeartRate.setSelection(0);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void showHIntLow() {
        // The tip shows a title line and an entry hint on separate lines, in one dialog.
        String mTip = getString(R.string.low_bp_) + "\n" + getString(R.string.hint_low_bp_enter);
        showHintDialog(mTip);
    }

    private void showHintHigh() {
        String mTip = getString(R.string.high_bp_) + "\n" + getString(R.string.hint_high_bp_enter);
        showHintDialog(mTip);
    }

    private void initPresenter() {
        setPresenter(new AddBpPresenter(new AddBpModel(), this));
        // throttleFirst passes the first tap and drops any others for 3 seconds, so a quick double
        // tap submits only once. bindToLifecycle ends the subscription along with the fragment's
        // lifecycle.
        RxView.clicks(tvSave)
                .throttleFirst(3, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe(o -> submitBld());
    }

    private void submitBld() {

        String lowbp = etLowValue.getText().toString();
        String highbp = etHighValue.getText().toString();
        String heart = etHeartRate.getText().toString();
        String mark = etMark.getText().toString();
        // Time of submission, kept separate from mCurrentTime, the check time the user may have
        // picked.
        String nowTime= ZTimeTool.getCurrentDateTime("yyyy-MM-dd HH:mm:ss");

        // Checks run in a fixed order (systolic, diastolic, heart rate), so only the first missing
        // value is reported.
        if (ZDataTool.isNullString(highbp)) {
            ZToast.show(getString(R.string.pls_enter_sp));
            return;
        }
        if (ZDataTool.isNullString(lowbp)) {
            ZToast.show(getString(R.string.pls_enter_dp));
            return;
        }
        if (ZDataTool.isNullString(heart)) {
            ZToast.show(getString(R.string.pls_enter_hr));
            return;
        }

        // Ceilings were already enforced while typing, so only the floors are checked here:
        // systolic below 60 and diastolic below 40 reuse the same hint dialogs.
        if (Double.parseDouble(highbp) < 60) {
            showHintHigh();
            return;
        }
        if (Double.parseDouble(lowbp) < 40) {
            showHIntLow();
            return;
        }

        // The parent must be an OutpatientManageFragment, or the cast throws ClassCastException.
        // No check time is passed on this path.
        if(TextUtils.isEmpty(mHospitalizedId)){
            OutpatientManageFragment fragment=((OutpatientManageFragment)getParentFragment());
            fragment.submitbp(lowbp,highbp,heart,mark);
        }else{
            // Both calls run on every save. submitBld also takes the name, while addBp takes the
            // remark and the literal "1" instead. The low and high values are passed in opposite
            // order to the two calls.
            getPresenter().submitBld(mHospitalizedId, mCurrentTime, mPatientId, mName, highbp, lowbp, heart,nowTime);
            getPresenter().addBp(lowbp, highbp, heart,mHospitalizedId,"1",mCurrentTime,mPatientId,mark,nowTime);
        }

    }


    private void initTime() {
        // Seconds precision matches the format that onTimeChange expects back from the picker.
        mCurrentTime = ZTimeTool.getCurrentDateTime("yyyy-MM-dd HH:mm:ss");
        mCurrentTimeShow = ZTimeTool.getCurrentDateTime("yyyy-MM-dd HH:mm");
        tvManualDate.setText(String.format("%s(%s)", getString(R.string.check_date), mCurrentTimeShow));
    }

    @OnClick({R.id.tv_manual_date, R.id.iv_manual_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_manual_date:
            case R.id.iv_manual_date:
                // The picker opens at the current check time. The 0 comes back as which in
                // onTimeChange, where it is ignored.
                ZDialogTool.showTimePicker2(mActivity, this, 0, mCurrentTime);
                break;
        }
    }

    @Override
    public void onTimeChange(String pickTime, int which) {
        mCurrentTime = pickTime;
        // pickTime must be in the "yyyy-MM-dd HH:mm:ss" format, or the reformat to minutes cannot
        // match it.
        mCurrentTimeShow = ZTimeTool.stringFormat(pickTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
        tvManualDate.setText(String.format("%s(%s)", getString(R.string.check_date), mCurrentTimeShow));
    }

    @Override
    public void addBpSuccess(BaseEntity baseEntity) {
        // Subscribers on the default EventBus are told to refresh before the host activity closes
        // with result code 998 and an empty intent.
        EventBus.getDefault().post(new Event.RefreshBldCacheCount());
        Intent intent=new Intent();
        mActivity.setResult(998,intent);
        mActivity.finish();
    }

    private void showHintDialog(String msg) {

        // requireNonNull throws if the fragment is no longer attached to an activity when a hint
        // is due.
        new CommonHintDialog(Objects.requireNonNull(getActivity()))
                .title(getString(R.string.tip))
                .message(msg)
                .sureText(getString(R.string.confirm))
                .builder()
                .show();
    }

    public void cleartext(){
                // Clearing fires the three numeric watchers, which return at once on empty text.
                etHighValue.setText("");
                etLowValue.setText("");
                etHeartRate.setText("");
                etMark.setText("");
    }
}
