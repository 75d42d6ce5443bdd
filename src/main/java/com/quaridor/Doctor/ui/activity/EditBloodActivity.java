/*
 * Shows one stored blood-glucose record for editing, in landscape. initView reads the record id
 * and kind from the intent extras, builds the presenters and asks EditBldPresenter for the
 * details. Those come back through getBldData, which fills the time, meal slot, value, remark and
 * history list. The user can change the check time through a picker (onTimeChange) and the meal
 * slot through a popup (onSelect), then save with updateBld or delete with deleteBld. Both success
 * callbacks wait 300 ms, post refresh events on EventBus and close the screen; mCurrentTime and
 * mSugarType carry the state from the callbacks to the save click.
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
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.event.Event;
import com.quaridor.Doctor.model.CheckTimeModel;
import com.quaridor.Doctor.model.EditBldModel;
import com.quaridor.Doctor.model.entity.EditBldEntity;
import com.quaridor.Doctor.model.entity.NomListDialogEntity;
import com.quaridor.Doctor.model.entity.NomPopupEntity;
import com.quaridor.Doctor.presenter.CheckTimePresenter;
import com.quaridor.Doctor.presenter.EditBldPresenter;
import com.quaridor.Doctor.ui.Interface.IOnBtnClickListener;
import com.quaridor.Doctor.ui.Interface.IOnItemSelectListener;
import com.quaridor.Doctor.ui.Interface.ITimeChangeListener;
import com.quaridor.Doctor.ui.adapter.EditBldRecordAdapter;
import com.quaridor.Doctor.ui.dialog.SimpleDialog;
import com.quaridor.Doctor.ui.view.CheckTimeView;
import com.quaridor.Doctor.ui.view.EditBldView;
import com.quaridor.Doctor.ui.widget.NoEmjEditText;
import com.quaridor.Doctor.utils.ZActivityTool;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZDialogTool;
import com.quaridor.Doctor.utils.ZTimeTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view for both presenters and as the listener for the time picker and the slot popup,
 * so all their callbacks land on this one instance and share its fields.
 */
public class EditBloodActivity extends BaseActivity<EditBldPresenter>
        implements ITimeChangeListener, IOnItemSelectListener, CheckTimeView, EditBldView {

    /*删除*/
    TextView toolbarRight;

    /*检测时间*/
    TextView tvManualDate;
    /*检测时间显示*/
    TextView tvManualDateShow;

    /**
     * Shown instead of tvManualDateShow whenever the record kind is not 0.
     */
    TextView tvSpecialDateShow;

    /*血糖值输入*/
    NoEmjEditText etInput;

    /*备注*/
    NoEmjEditText etMark;
    /*字数*/
    TextView tvCount;

    /*列表*/
    RecyclerView rvList;

    /* 保存*/
    TextView tvSave;
    /**
     * Shown in place of flInput when the record's input way is 3, and holds the record's value as
     * text.
     */
    TextView tvRejection;
    FrameLayout flInput;

    private EditBldRecordAdapter mAdapter;

    /**
     * Record id from the intent extras, used for loading, saving and deleting; it stays null when
     * the intent has no extras.
     */
    private String mId;
    private String mCurrentTimeShow;
    private final static String DATE_FORMAT = "yyyy-MM-dd HH:mm";

    /**
     * Meal-slot code sent on save; it is set from the record's checkTime, from the popup's id, or
     * from the slot derived from a newly picked time.
     */
    private String mSugarType;
    /**
     * Check time in yyyy-MM-dd HH:mm:ss, the form passed to updateBld and to the slot lookup.
     */
    private String mCurrentTime;

    /**
     * Time bounds from CheckTimePresenter, used to derive the slot; when type is 1 they are never
     * requested, so this stays null.
     */
    private String[] mTimeArr;
    /**
     * Record kind from the bundle extra bloodType: 0 uses the meal-slot views and any other value
     * uses the special view; without extras it keeps its default of 0.
     */
    private int type;

    // 屏幕横屏
    @Override
    protected void onResume() {
        super.onResume();
        // Requested on every resume, not only when the screen is created.
        ZActivityTool.requestLandscape(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_blood;
    }

    @Override
    protected void initView() {
        setUpTitle(getString(R.string.bs_data));
        toolbarRight.setText(R.string.delete);
        // Must run before initPresenter, which reads type to decide whether slot time bounds are
        // needed.
        getBundle();
        initPresenter();
        initListener();
        initList();
        requestFocusTop();
        // Runs last so the adapter already exists when getBldData adds the update records.
        mPresenter.getBldDetails(mId);
    }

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
        type = bundle.getInt("bloodType");
        if (type == 0) {
            tvManualDateShow.setVisibility(View.VISIBLE);
            tvSpecialDateShow.setVisibility(View.GONE);
        } else {
            tvManualDateShow.setVisibility(View.GONE);
            tvSpecialDateShow.setVisibility(View.VISIBLE);
        }
    }

    // 列表
    private void initList() {
        // 布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvList.setLayoutManager(manager);

        // Adapter
        mAdapter = new EditBldRecordAdapter(null);
        rvList.setAdapter(mAdapter);
        setLoadMoreView(mAdapter);

        // 添加头部
        addTop();
    }

    /**
     * 列表向上滚一点，首行显示
     */
    private void requestFocusTop() {
        // 获取焦点
        tvManualDate.setFocusableInTouchMode(true);
        tvManualDate.setFocusable(true);
        tvManualDate.requestFocus();
    }

    private void initListener() {
        // throttleFirst passes the first tap and drops every further tap for 10 seconds, so a slow
        // request is not sent twice.
        RxView.clicks(tvSave)
                .throttleFirst(10, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // Kind 1 always saves slot "0"; other kinds send the current mSugarType,
                        // which may still be the value loaded from the record.
                        String type1;
                        if (type == 1) {
                            type1 = "0";
                        } else {
                            type1 = mSugarType;
                        }
                        mPresenter.updateBld(type1, mId, mCurrentTime,
                                etMark.getText().toString(), etInput.getText().toString());
                    }
                });

        etMark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Three characters, for example, show as 3/100 followed by the unit string.
                String array = etMark.getText().toString();
                int length = ZDataTool.isNullString(array) ? 0 : array.length();
                tvCount.setText(String.format(
                        "%s/100%s", length, getString(R.string.zi)));

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void initPresenter() {

        EditBldPresenter presenter = new EditBldPresenter(new EditBldModel(), this);
        setPresenter(presenter);

        // Kind 1 has no meal slot, so the time bounds are not fetched.
        if (type == 1) {
            return;
        }

        CheckTimePresenter timePresenter = new CheckTimePresenter(
                new CheckTimeModel(), this);
        timePresenter.getTime();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 血糖-时间
            case R.id.tv_manual_date:
            case R.id.iv_manual_date:
                // Opened with request code 0, the code that makes onTimeChange derive the slot
                // again from the new time.
                ZDialogTool.showTimePicker2(this, this, 0, mCurrentTime);
                break;

            // 标记类型
            case R.id.tv_manual_date_show:
                // Kind 1 records have no selectable slot, so the tap does nothing.
                if (type == 1) {
                    return;
                }
                showTypeDialog();
                break;

            case R.id.toolbar_right:
                showSureDialog();
                break;

            default:
                break;
        }
    }

    private void showSureDialog() {
        SimpleDialog simpleDialog =
                SimpleDialog.newInstance("", getString(R.string.Delete_blood_glucose));
        simpleDialog.show(this);
        simpleDialog.setOnBtnClickListener(new IOnBtnClickListener() {
            @Override
            public void onSureClick() {
                // Runs only after the user confirms; the result arrives in deleteSuccess.
                mPresenter.deleteBld(mId);
            }
        });
    }

    /**
     * 类型选择弹窗
     */
    private void showTypeDialog() {
        List<NomPopupEntity> list = new ArrayList<>();
        list.add(new NomPopupEntity(ZUiUtils.getString(R.string.reports_meal_type1), "1"));
        list.add(new NomPopupEntity(ZUiUtils.getString(R.string.reports_meal_type2), "2"));
        list.add(new NomPopupEntity(ZUiUtils.getString(R.string.reports_meal_type3), "3"));
        list.add(new NomPopupEntity(ZUiUtils.getString(R.string.reports_meal_type4), "4"));
        list.add(new NomPopupEntity(ZUiUtils.getString(R.string.reports_meal_type5), "5"));
        list.add(new NomPopupEntity(ZUiUtils.getString(R.string.reports_meal_type6), "6"));
        list.add(new NomPopupEntity(ZUiUtils.getString(R.string.reports_meal_type7), "7"));
        list.add(new NomPopupEntity(ZUiUtils.getString(R.string.reports_meal_type8), "8"));
        // Each entry pairs a label with a code from 1 to 9, which onSelect stores in mSugarType;
        // getTypeName maps the same codes back to labels.
        list.add(new NomPopupEntity(ZUiUtils.getString(R.string.random), "9"));

        int width = 130;
        int requestCode = 0;
        ZDialogTool.showNomListPopup(this, tvManualDateShow,
                width, list, this, requestCode);
    }

    @Override
    public void onSelect(String data, String type, int position, int requestCode) {

        // An empty label leaves the shown text as it is, but the code is stored anyway.
        if (!ZDataTool.isNullString(data)) {
            tvManualDateShow.setText(data);
        }
        this.mSugarType = type;
    }

    // 血糖检测-检测时间回调
    @Override
    public void onTimeChange(String time, int requestCode) {

        // Using the same pattern on both sides normalizes the picker's string; mCurrentTimeShow
        // then drops the seconds, so 08:30:15 shows as 08:30.
        mCurrentTime = ZTimeTool.stringFormat(time,
                "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss");
        mCurrentTimeShow = ZTimeTool.stringFormat(mCurrentTime,
                "yyyy-MM-dd HH:mm:ss", DATE_FORMAT);
        String append = String.format("%s(%s)", getString(R.string.check_date), mCurrentTimeShow);
        tvManualDate.setText(append);

        // Only a picker opened with code 0 derives the slot again; any other code just updates the
        // shown time.
        if (requestCode != 0) {
            return;
        }
        setBldType();
    }

    private void setBldType() {
        NomListDialogEntity entity = ZTimeTool.getBldType(mCurrentTime, mTimeArr);

        // When no slot matches the time, the label is cleared but mSugarType keeps its previous
        // value.
        if (entity == null) {
            tvManualDateShow.setText("");
            return;
        }
        String name = entity.getName();
        mSugarType = entity.getId();
        if (!ZDataTool.isNullString(name)) {
            tvManualDateShow.setText(name);
        }
    }

    /**
     * CheckTimeView
     **/
    @Override
    public void getTime(String[] timeArr) {
        // Arrives asynchronously; if a time is picked before this runs, getBldType receives null.
        this.mTimeArr = timeArr;
    }

    @Override
    public void getTimeError() {

    }

    /**
     * EditBldView
     **/
    @Override
    public void getBldData(EditBldEntity entity) {
        initData(entity);
        // A null history list leaves the adapter empty.
        if (entity.getUpdateRecords() != null) {
            mAdapter.addData(entity.getUpdateRecords());
        }
    }

    @Override
    public void editSuccess(BaseEntity data) {
        showMessage(getString(R.string.update_success));
        // type goes along as the delay's code; executeDelayed maps 0 to the normal-list event and
        // any other value to the special-list event.
        postDelayed(300, type);
    }

    @Override
    public void deleteSuccess(BaseEntity data) {
        showMessage(getString(R.string.delete_success));
        postDelayed(300, type);
    }

    @Override
    protected void executeDelayed(int requestCode) {
        super.executeDelayed(requestCode);
        // Other screens are refreshed before this one closes; these posts happen after both save
        // and delete.
        EventBus.getDefault().post(new Event.RefreshWorkbenchList());
        EventBus.getDefault().post(new Event.UpdateMoveround());

        if (requestCode == 0) {
            EventBus.getDefault().post(new Event.UpdateBldNom());
        } else {
            EventBus.getDefault().post(new Event.UpdateBldSpe());
        }
        EventBus.getDefault().post(new Event.UpdatePatientSimpleInfo());
        // Closes only after every event has been posted.
        finish();
    }

    private void initData(EditBldEntity entity) {

        // 获取数据
        String time = entity.getMeasureTime();
        String markString = entity.getRemarks();
        String line = entity.getVal();
        int checkTime = entity.getCheckTime();

        // The server's time string is kept unchanged for saving; only the shown copy is
        // reformatted.
        mCurrentTime = time;
        mCurrentTimeShow = ZTimeTool.stringFormat(mCurrentTime,
                "yyyy-MM-dd HH:mm:ss", DATE_FORMAT);

        // A checkTime outside 1..9 still becomes the slot code, so 0 becomes "0", while
        // getTypeName returns an empty label and the slot text is not replaced.
        mSugarType = String.valueOf(checkTime);

        // 设置时间
        if (!ZDataTool.isNullString(time)) {
            tvManualDate.setText(mCurrentTimeShow);
        }

        // 设置类型
        if (type == 0) {
            // Only kind 0 shows a slot label here.
            String typeName = getTypeName(checkTime);
            if (!ZDataTool.isNullString(typeName)) {
                tvManualDateShow.setText(typeName);
            }
        }

        if (!ZDataTool.isNullString(markString)) {
            etMark.setText(markString);
        }

        rejection(entity);
    }

    private void rejection(EditBldEntity entity) {
        String val = entity.getVal();
        int inputWay = entity.getInputWay();
        // Input way 3 hides the numeric input and shows the value as text instead; etInput is set
        // to "0", so a later save still sends a number.
        if (inputWay == 3) {
            etInput.setText("0");
            flInput.setVisibility(View.GONE);
            tvRejection.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(val)) {
                tvRejection.setText(val);
            }
        } else {
            etInput.setText(val);
            flInput.setVisibility(View.VISIBLE);
            tvRejection.setVisibility(View.GONE);

        }
    }

    private String getTypeName(int checkTime) {
        // Returns the empty string for any code outside 1..9, which initData treats as having no
        // label.
        String string = "";
        switch (checkTime) {
            case 1:
                string = getString(R.string.reports_meal_type1);
                break;

            case 2:
                string = getString(R.string.reports_meal_type2);
                break;

            case 3:
                string = getString(R.string.reports_meal_type3);
                break;

            case 4:
                string = getString(R.string.reports_meal_type4);
                break;

            case 5:
                string = getString(R.string.reports_meal_type5);
                break;

            case 6:
                string = getString(R.string.reports_meal_type6);
                break;

            case 7:
                string = getString(R.string.reports_meal_type7);
                break;

            case 8:
                string = getString(R.string.reports_meal_type8);
                break;


            case 9:
                string = getString(R.string.random);
                break;

            default:
                break;
        }
        return string;
    }
}
