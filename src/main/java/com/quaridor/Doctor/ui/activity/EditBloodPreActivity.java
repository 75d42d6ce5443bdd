/*
 * Lets the user edit or delete one stored blood-pressure reading, identified by the "id" extra.
 * initView reads the id, builds the presenter, wires the listeners and the record list, and then
 * asks the presenter for the reading's details. The presenter answers through getBldData, which
 * fills the inputs and appends the update records to the adapter. While the user types, input
 * watchers keep systolic within (0, 230] and diastolic within (0, 150]; saving also requires at
 * least 60 and 40. After a successful update or delete, the delayed step posts refresh events and
 * closes the screen.
 */
package com.quaridor.Doctor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.event.Event;
import com.quaridor.Doctor.model.EditBldPreModel;
import com.quaridor.Doctor.model.entity.BpDetailEntity;
import com.quaridor.Doctor.presenter.EditBldPrePresenter;
import com.quaridor.Doctor.ui.Interface.ITimeChangeListener;
import com.quaridor.Doctor.ui.adapter.EditBldPreRecordAdapter;
import com.quaridor.Doctor.ui.dialog.CommonHintDialog;
import com.quaridor.Doctor.ui.dialog.SimpleDialog;
import com.quaridor.Doctor.ui.view.EditBldPreView;
import com.quaridor.Doctor.ui.widget.NoEmjEditText;
import com.quaridor.Doctor.utils.ZActivityTool;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZDialogTool;
import com.quaridor.Doctor.utils.ZTimeTool;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view for EditBldPrePresenter and also receives picked times through onTimeChange.
 */
public class EditBloodPreActivity extends BaseActivity<EditBldPrePresenter> implements ITimeChangeListener, EditBldPreView {

    @BindView(R.id.toolbar_right)
    TextView toolbarRight;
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
    @BindView(R.id.et_mark)
    NoEmjEditText etMark;
    @BindView(R.id.tv_count)
    TextView tvCount;
    /**
     * Replaces any inserted text that contains a period with "", so a decimal point can be neither
     * typed nor pasted; returning null keeps the insertion as it is. For example, typing "." after
     * "120" leaves "120".
     */
    private InputFilter filter = (source, start, end, dest, dstart, dend) -> {
        Pattern pattern = Pattern.compile("[.]");
        Matcher matcher = pattern.matcher(source.toString());
        if (matcher.find()) {
            return "";
        } else {
            return null;
        }
    };
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    //编辑要用到的id
    private String mId;
    private boolean isRejection;
    /**
     * Full "yyyy-MM-dd HH:mm:ss" time, used as the time picker's starting value.
     */
    private String mCurrentTime;
    private EditBldPreRecordAdapter mAdapter;
    /**
     * Minute-precision form of the measure time; it is shown in the label and sent to updateBld.
     */
    private String mCurrentTimeShow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_blood_pre;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so landscape is requested again each time the screen comes back.
        ZActivityTool.requestLandscape(this);
    }

    @Override
    protected void initView() {
        setUpTitle(R.string.bp_data);
        toolbarRight.setText(R.string.delete);
        // Order matters here: mId must be read and mPresenter and mAdapter must exist before
        // getBldDetails runs, because getBldData writes into mAdapter.
        getBundle();
        initPresenter();
        initListener();
        initList();
        // Moves the starting focus to the date label rather than to the first number input.
        requestFocusTop();
        mPresenter.getBldDetails(mId);
        // setFilters replaces the whole filter array of each field, so these period filters are
        // the only input filters left on them.
        etHighValue.setFilters(new InputFilter[]{filter});
        etLowValue.setFilters(new InputFilter[]{filter});
        etHeartRate.setFilters(new InputFilter[]{filter});
        etHighValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Setting the text to "" below fires this watcher again with empty text; this
                // early return stops that nested call.
                if (TextUtils.isEmpty(s)) return;
                try {
                    double d = Double.parseDouble(s.toString());
                    // A value of zero or below, such as "0", empties the field.
                    if (d <= 0) {
                        etHighValue.setText("");
                        etHighValue.setSelection(0);
                    } else if (d > 230) {
                        etHighValue.setText(s.toString().substring(0, s.length() - 1));
                        etHighValue.setSelection(etHighValue.length());
                        showHintHigh();
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etLowValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) return;
                try {
                    double d = Double.parseDouble(s.toString());
                    if (d <= 0) {
                        etLowValue.setText("");
                        etLowValue.setSelection(0);
                    } else if (d > 150) {
                        etLowValue.setText(s.toString().substring(0, s.length() - 1));
                        etLowValue.setSelection(etLowValue.length());
                        showHIntLow();
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etHeartRate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) return;
                try {
                    // Heart rate only rejects zero or negative values; there is no upper bound
                    // here.
                    double d = Double.parseDouble(s.toString());
                    if (d <= 0) {
                        etHeartRate.setText("");
                        etHeartRate.setSelection(0);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void showHIntLow() {
        // Builds a two-line message: the field name, then the entry hint.
        String s = getString(R.string.low_bp_) + "\n" + getString(R.string.hint_low_bp_enter);
        showHintDialog(s);
    }

    private void showHintHigh() {
        String s = getString(R.string.high_bp_) + "\n" + getString(R.string.hint_high_bp_enter);
        showHintDialog(s);
    }

    private void showHintDialog(String s) {
        new CommonHintDialog(this)
                .title(R.string.tip)
                .message(s)
                .sureText(R.string.sure)
                .builder().show();
    }

    /**
     * If there is no intent or no extras, mId stays null and is still passed to getBldDetails and
     * updateBld.
     */
    private void getBundle() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        mId = bundle.getString("id");
    }

    private void initList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvList.setLayoutManager(manager);
        // The adapter starts with no data; records are appended later in getBldData.
        mAdapter = new EditBldPreRecordAdapter(null);
        rvList.setAdapter(mAdapter);
        setLoadMoreView(mAdapter);
        addTop();
    }

    private void requestFocusTop() {
        tvManualDate.setFocusableInTouchMode(true);
        tvManualDate.setFocusable(true);
        tvManualDate.requestFocus();
    }

    private void initListener() {
        // Only the first tap in any 10-second window is handled, and a tap that fails validation
        // also starts that window.
        RxView.clicks(tvSave).throttleFirst(10, TimeUnit.SECONDS)
                .subscribe((Object o) -> {
                    // An empty value or one below 60, such as "55", shows the hint and sends
                    // nothing; the upper limit is already enforced by the watcher.
                    if (TextUtils.isEmpty(etHighValue.getText()) || Double.parseDouble(etHighValue.getText().toString()) < 60) {
                        showHintHigh();
                        return;
                    }
                    if (TextUtils.isEmpty(etLowValue.getText()) || Double.parseDouble(etLowValue.getText().toString()) < 40) {
                        showHIntLow();
                        return;
                    }
                    // Heart rate and remark are sent without further checks, and the time sent is
                    // the minute-precision mCurrentTimeShow.
                    mPresenter.updateBld(mId, etHighValue.getText().toString(), etLowValue.getText().toString(), etHeartRate.getText().toString(), mCurrentTimeShow, etMark.getText().toString());
                });

        etMark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter reads the field's full text. For example, 12 characters show
                // "12/100" followed by the R.string.zi suffix.
                String tempContent = etMark.getText().toString();
                if (ZDataTool.isNullString(tempContent)) return;
                int n = tempContent.length();
                tvCount.setText(String.format("%s/100%s", n, getString(R.string.zi)));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initPresenter() {
        setPresenter(new EditBldPrePresenter(new EditBldPreModel(), this));
    }

    @OnClick({R.id.iv_manual_date, R.id.tv_manual_date, R.id.toolbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_manual_date:
            case R.id.tv_manual_date:
                // The date icon and the date label both open the same picker, starting from
                // mCurrentTime.
                ZDialogTool.showTimePicker2YMDhm(this, tvManualDate, 0, mCurrentTime);
                break;
            case R.id.toolbar_right:
                showSureDialog();
                break;
        }
    }

    /**
     * The delete request is only sent once the dialog button is pressed; the result comes back
     * through deleteSuccess.
     */
    private void showSureDialog() {
        SimpleDialog dialog = SimpleDialog.newInstance("", getString(R.string.is_delete_bp_));
        dialog.show(this);
        dialog.setOnBtnClickListener(() -> {
            mPresenter.deleteBld(mId);
        });
    }

    @Override
    public void onTimeChange(String time, int flag) {
        // Reformats the picked time into "yyyy-MM-dd HH:mm:ss", then derives the minute form by
        // dropping the seconds.
        time = ZTimeTool.stringFormat(time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss");
        mCurrentTime = time;
        mCurrentTimeShow = ZTimeTool.stringFormat(time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
        // A picked time is shown with the check_date prefix, whereas initData shows the bare time.
        tvManualDate.setText(String.format("%s(%s)", getString(R.string.check_date), mCurrentTimeShow));
    }

    @Override
    public void getBldData(BpDetailEntity entity) {
        initData(entity);
        if (entity.getUpdateRecords() != null) {
            mAdapter.addData(entity.getUpdateRecords());
        }
    }

    @Override
    public void editSuccess(BaseEntity entity) {
        showMessage(getString(R.string.update_success));
        // Does not finish here; it goes through the base class's delayed step with state 0.
        postDelayed(300, 0);
    }

    @Override
    public void deleteSuccess(BaseEntity entity) {
        showMessage(getString(R.string.delete_success));
        // Takes the same closing path as a successful update.
        postDelayed(300, 0);
    }

    @Override
    protected void executeDelayed(int state) {
        super.executeDelayed(state);
        EventBus.getDefault().post(new Event.RefreshWorkbenchList());
        EventBus.getDefault().post(new Event.UpdateBldPreNom());
        EventBus.getDefault().post(new Event.UpdatePatientSimpleInfo());
        finish();
    }

    //当前页面的初始化
    private void initData(BpDetailEntity entity) {
        String measureTime = entity.getMeasureTime();
        String remarks = entity.getRemarks();
        etHighValue.setText(String.valueOf(entity.getSystolicPressure()));
        etLowValue.setText(String.valueOf(entity.getDiastolicPressure()));
        etHeartRate.setText(String.valueOf(entity.getHeartRate()));
        mCurrentTime = measureTime;
        mCurrentTimeShow = measureTime;
        etMark.setText(remarks);
        // A full "yyyy-MM-dd HH:mm:ss" value has 19 characters and is cut to the 16-character
        // minute form; a value of 16 characters or fewer is kept as it is.
        if (measureTime != null && measureTime.length() > 16) {
            mCurrentTimeShow = ZTimeTool.stringFormat(measureTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
        }
        // The label is only overwritten when the reading has a measure time.
        if (!ZDataTool.isNullString(measureTime)) {
            tvManualDate.setText(mCurrentTimeShow);
        }
    }
}
