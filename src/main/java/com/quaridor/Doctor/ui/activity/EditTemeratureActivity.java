/*
 * Screen for editing or deleting one temperature record, identified by the "id" extra. During
 * initView the id is read first, then the presenter, input watchers and list are built, and then
 * getTempDetails is requested. getTempData fills in the value, remark, measure time and the list
 * of earlier updates. The measure time is replaced whenever an EventBus UpdateDate event arrives.
 * Saving validates the value and sends it with the minute-precision time. A successful edit or
 * delete shows a message and calls postDelayed, and executeDelayed posts three refresh events and
 * finishes.
 */
package com.quaridor.Doctor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.event.Event;
import com.quaridor.Doctor.model.EditTemperatureModel;
import com.quaridor.Doctor.model.entity.TempDetailEntity;
import com.quaridor.Doctor.presenter.EditTemperaturePresenter;
import com.quaridor.Doctor.ui.Interface.IOnBtnClickListener;
import com.quaridor.Doctor.ui.adapter.EditTempRecordAdapter;
import com.quaridor.Doctor.ui.dialog.CommonHintDialog;
import com.quaridor.Doctor.ui.dialog.SimpleDialog;
import com.quaridor.Doctor.ui.dialog.ZToast;
import com.quaridor.Doctor.ui.view.EditTemperatureView;
import com.quaridor.Doctor.ui.widget.NoEmjEditText;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZDialogTool;
import com.quaridor.Doctor.utils.ZLog;
import com.quaridor.Doctor.utils.ZTimeTool;
import com.quaridor.Doctor.utils.ZUiUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 修改体温
 */

public class EditTemeratureActivity extends BaseActivity<EditTemperaturePresenter> implements
        EditTemperatureView {

    /**
     * Record id from the extras. It is "" when the intent or extras are missing, and it is passed
     * unchanged to the fetch, update and delete calls.
     */
    private String mId;
    private EditTempRecordAdapter mAdapter;
    /**
     * Package-private so EditTemeratureActivity_ViewBinding in this package can assign these
     * fields directly.
     */
    TextView toolbarRight;
    TextView tvManualDate;
    EditText etVal;
    NoEmjEditText etMark;
    TextView tvCount;
    RecyclerView rvList;
    /**
     * 测量时间
     */
    private String mCurrentTime;
    /**
     * This seconds-free copy is what is displayed and what onClickSave sends. mCurrentTime keeps
     * the full value and seeds the picker.
     */
    private String mCurrentTimeShow;//显示时间
    /**
     * Decimal point that the value watcher looks for, to allow at most one digit after it.
     */
    private static final String Period = ".";//一位小数


    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_temperature;
    }

    @Override
    protected void initView() {
        initData();
        initBaseUI();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded because EventBus throws when the same subscriber registers twice. onDestroy
        // unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void getBundle() {
        final Intent intent = getIntent();
        if (intent == null) return;
        final Bundle extras = intent.getExtras();
        if (extras == null) return;
        mId = extras.getString("id", "");
    }

    private void initData() {
        mId = "";
        getBundle();
    }

    private void initBaseUI() {
        setUpTitle("体温数据");
        final TextView rightTitleView = toolbarRight;
        rightTitleView.setText(R.string.delete);
        // initPresenter and initList must run before getTempDetails, because getTempData later
        // writes to mAdapter.
        initPresenter();
        initValEditText();
        initList();
        initListener();
        requestFocusTop();
        mPresenter.getTempDetails(mId);
    }

    private void initPresenter() {
        setPresenter(new EditTemperaturePresenter(new EditTemperatureModel(), this));
    }

    private void initList() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(linearLayoutManager);
        // Starts with no data. getTempData appends the update records afterwards.
        mAdapter = new EditTempRecordAdapter(null);
        rvList.setAdapter(mAdapter);
        setLoadMoreView(mAdapter);
        addTop();
    }

    private void initListener() {

        etMark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                // Reads the field rather than s. For example, 12 characters show as "12/100"
                // followed by the unit string.
                final String text = etMark.getText()
                        .toString();
                if (ZDataTool.isNullString(text)) {
                    return;
                }
                int count2 = text.length();
                tvCount.setText(String.format("%s/100%s", count2, getString(R.string.zi)));
            }

            @Override
            public void afterTextChanged(final Editable s) {

            }
        });
    }

    @Override
    public void getTempData(final TempDetailEntity tempDetailEntity) {
        final String remarks = tempDetailEntity.getRemarks();
        etMark.setText(remarks);
        String val = tempDetailEntity.getVal();
        // A null or empty value becomes "", so the field is cleared rather than given a null.
        val = ZDataTool.isNullString(val) ? "" : val;
        etVal.setText(val);
        mCurrentTime = tempDetailEntity.getMeasureTime();
        mCurrentTimeShow = mCurrentTime;
        //显示时间去掉秒
        if (mCurrentTime != null && mCurrentTime.length() > 16) {
            mCurrentTimeShow = ZTimeTool.stringFormat(mCurrentTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
        }
        if (!ZDataTool.isNullString(mCurrentTime)) {
            final String date = String.format("%s(%s)", getString(R.string.check_date), mCurrentTimeShow);
            tvManualDate.setText(date);
        }
        // A null update list is skipped, so the adapter stays empty.
        if (tempDetailEntity.getUpdateRecords() != null) {
            mAdapter.addData(tempDetailEntity.getUpdateRecords());
        }
    }

    @Override
    public void editSuccess(final BaseEntity baseEntity) {
        showMessage(getString(R.string.update_success));
        // Edit and delete both end with this same call.
        postDelayed(300, 0);
    }

    @Override
    public void deleteSuccess(final BaseEntity baseEntity) {
        showMessage(getString(R.string.delete_success));
        postDelayed(300, 0);
    }

    public void onViewClicked(final View view) {
        switch (view.getId()) {
            // The date text and its icon both open the picker.
            case R.id.tv_manual_date:
            case R.id.iv_manual_date:
                onClickManualDate();
                break;
            case R.id.toolbar_right:
                showSureDialog();
                break;
            case R.id.tv_save:
                onClickSave();
                break;
            default:
                break;
        }
    }

    @Override
    protected void executeDelayed(final int MSG) {
        super.executeDelayed(MSG);
        // Other screens listening for these events can reload their data before this one finishes.
        EventBus.getDefault().post(new Event.RefreshWorkbenchList());
        EventBus.getDefault().post(new Event.UpdateTemp());
        EventBus.getDefault().post(new Event.UpdatePatientSimpleInfo());
        finish();
    }

    //修改日期
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDate(Event.UpdateDate event) {
        String time = event.time;
        // Parsing and formatting with the same pattern normalizes the incoming string. The
        // displayed copy then drops the seconds.
        mCurrentTime = ZTimeTool.stringFormat(time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss");
        //显示时间去掉秒
        mCurrentTimeShow = ZTimeTool.stringFormat(mCurrentTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
        tvManualDate.setText(String.format("%s(%s)", getString(R.string.check_date), mCurrentTimeShow));
    }

    private void requestFocusTop() {
        // Focus moves to the date text so that neither input field holds it when the screen opens.
        tvManualDate.setFocusableInTouchMode(true);
        tvManualDate.setFocusable(true);
        tvManualDate.requestFocus();
    }

    private void showSureDialog() {
        SimpleDialog confirmDialog = SimpleDialog.newInstance("", "是否删除该体温？");
        confirmDialog.show(this);
        confirmDialog.setOnBtnClickListener(new IOnBtnClickListener() {
            @Override
            public void onSureClick() {
                // Deletion is requested only from the dialog's confirm button.
                mPresenter.deleteTemp(mId);
            }
        });
    }

    private void onClickManualDate() {
        // The picker is seeded with the full stored time and anchored to tvManualDate.
        ZDialogTool.showTimePicker2YMDhm(this, tvManualDate, 0, mCurrentTime);
    }

    private void onClickSave() {
        final String val = etVal.getText()
                .toString();
        if (ZDataTool.isNullString(val)) {
            ZToast.show(ZUiUtils.getString(R.string.pls_input) + "体温");
            return;
        }

        // invalidateVal returns true for an acceptable value, so a false result blocks the update.
        if (!invalidateVal(val)) {
            ZToast.show("输入体温不在正常范围内");
            return;
        }

        // The minute-precision time is sent, not mCurrentTime.
        mPresenter.updateTemp(mId, val, mCurrentTimeShow, etMark.getText()
                .toString());
    }

    /**
     * 判断输入参数是否合法
     */
    private boolean invalidateVal(String val) {
        final float floatData = ZDataTool.stringToFloat(val);
        // Both bounds are exclusive: 33 and 43 fail, while 33.1 and 42.9 pass.
        return floatData > 33 && floatData < 43;
    }

    private void initValEditText() {
        etVal.addTextChangedListener(textWatcher);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count,
                                      final int after) {

        }

        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

        }

        @Override
        public void afterTextChanged(final Editable s) {
            // Changing s inside afterTextChanged runs this method again with the shortened text,
            // so each rule must leave text that settles.
            ZLog.e(TAG, ">>>afterTextChanged");
            String inputText = s.toString();
            if (TextUtils.isEmpty(inputText)) {
                return;
            }
            try {
                double value = Double.parseDouble(inputText);
                // Zero or less empties the field, so a leading "0" is removed as soon as it is
                // typed.
                if (value <= 0) {
                    s.clear();
                } else if (value >= 43) {
                    showHintDialog("体温数据范围:\n 33.0< 血糖值<43.0");
                    s.delete(inputText.length() - 1, inputText.length());
                } else if (inputText.contains(Period) && (inputText.length() - 1 - inputText.indexOf(Period) > 1)) {
                    s.delete(inputText.length() - 1, inputText.length());
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    };

    private void showHintDialog(final String message) {
        final CommonHintDialog commonHintDialog = new CommonHintDialog(this);
        commonHintDialog.title(getString(R.string.tip))
                .message(message)
                .sureText(getString(R.string.confirm))
                .builder()
                .show();
    }

}
