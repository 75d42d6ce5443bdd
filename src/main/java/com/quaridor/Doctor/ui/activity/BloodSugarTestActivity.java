/*
 * Records one blood-glucose reading for a patient, either through a device fragment
 * (ControlFragment in fl_container) or through a manual form in a scroll view, with ll_manual
 * switching between them. initView runs a fixed sequence: it reads the intent extras, stamps the
 * current time, builds both presenters, requests the bed list and patient info, and then shows
 * device mode. The measure time and the time slots delivered by Event.GetTime decide the meal slot
 * (mSugarType) unless isSpec is set. A manual reading is saved locally and posted through
 * AddBldSugarPresenter, and addBloodSugar then posts refresh events and closes the screen. Picking
 * another bed reloads patient info and replaces the ids used by later saves.
 */
package com.quaridor.Doctor.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.event.Event;
import com.quaridor.Doctor.event.UpdateWorkerPosition;
import com.quaridor.Doctor.model.AddBldSugarModel;
import com.quaridor.Doctor.model.BedListModel;
import com.quaridor.Doctor.model.entity.BedListAndInfoEntity;
import com.quaridor.Doctor.model.entity.NomListDialogEntity;
import com.quaridor.Doctor.model.entity.NomPopupEntity;
import com.quaridor.Doctor.presenter.AddBldSugarPresenter;
import com.quaridor.Doctor.presenter.BedListPresenter;
import com.quaridor.Doctor.presenter.CheckTimePresenter;
import com.quaridor.Doctor.ui.Interface.IOnBedSelectListener;
import com.quaridor.Doctor.ui.Interface.IOnItemSelectListener;
import com.quaridor.Doctor.ui.Interface.ITimeChangeListener;
import com.quaridor.Doctor.ui.dialog.CommonDialog;
import com.quaridor.Doctor.ui.dialog.ZToast;
import com.quaridor.Doctor.ui.fragment.BldSerialPortFragment;
import com.quaridor.Doctor.ui.fragment.BldSerialPortG35Fragment;
import com.quaridor.Doctor.ui.fragment.ControlFragment;
import com.quaridor.Doctor.ui.view.AddBldSugarView;
import com.quaridor.Doctor.ui.view.BedListView;
import com.quaridor.Doctor.ui.widget.NoEmjEditText;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZDialogTool;
import com.quaridor.Doctor.utils.ZFragmentTool;
import com.quaridor.Doctor.utils.ZLog;
import com.quaridor.Doctor.utils.ZTimeTool;
import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BloodSugarTestActivity extends BaseActivity<AddBldSugarPresenter> implements BedListView, AddBldSugarView,
        View.OnClickListener, IOnItemSelectListener, ITimeChangeListener, IOnBedSelectListener {
    FrameLayout flContainer;
    ImageView ivTitle;
    TextView tvTitle;
    TextView tvBedNo;
    TextView tvInfo;
    SmartRefreshLayout refreshLayout;
    TextView tvManualDate;
    LinearLayout llBedList;
    TextView tvManualDateShow;
    TextView tvManualDateShowSpec;
    EditText etInput;
    NoEmjEditText etMark;
    TextView tvCount;
    TextView tvSave;
    ScrollView scrollView;

    /**
     * MANUAL and AUTO are the two values mType takes; showType(int) switches the visible container
     * on them and ll_manual flips between them.
     */
    private final int MANUAL = 0;//手工输入
    private final int AUTO = 1;//连接设备测量
    private int mType = AUTO;//默认设备测量
    /**
     * Meal-slot id sent with a manual reading: "0" in spec mode, "1" to "9" from the popup in
     * onClick, otherwise the id from ZTimeTool.getBldType, and null when no slot matches.
     */
    private String mSugarType;
    private CheckTimePresenter mTimePresenter;

    private BldSerialPortG35Fragment mPortG35Fragment;
    private BldSerialPortFragment mPortFragment;
    private ControlFragment mControlFragment;

    private BedListPresenter mBedListPresenter;
    private BedListAndInfoEntity mBedListEntity;

    private String mPatientId;
    private String mHospitalizedId;
    private String mName;

    /**
     * Starts true, but getIntentData overwrites it with the "isSpec" extra (default false)
     * whenever extras exist, so true survives only when the intent carries no extras.
     */
    private boolean isSpec = true;
    /**
     * Set by onBedSelect so the next bed-list response posts UpdateWorkerPosition once; it is
     * cleared only after a response that carries patient info.
     */
    private boolean isNeedUpdateItemPos = false;
    private String mBeginTime;
    private String mEndTime;
    /**
     * Filled from Event.GetTime and null until then; it is handed as is to ZTimeTool.getBldType.
     */
    private String[] mTimeArr;
    /**
     * Full "yyyy-MM-dd HH:mm:ss" time that is saved and posted; it starts as now and is replaced
     * by the time picker.
     */
    private String measureTime;

    @Override
    protected void initView() {
        // Order matters: extras must be read before initData queries by
        // mHospitalizedId/mPatientId, initPresenter must run before initData uses
        // mBedListPresenter, and setCurrentTime must run before initTime, which does nothing while
        // measureTime is empty.
        setUpTitle(R.string.blood_glucose_measure);
        getIntentData();
        setCurrentTime();
        initTime();
        initPresenter();
        initData();
        initListener();
        showType(AUTO);
        // Runs after showType(AUTO), so in spec mode it forces mSugarType to "0"; its own initTime
        // call leaves that value, because setBldType returns at once when isSpec is set.
        showType();
    }

    private void showType() {
        if (isSpec) {
            tvManualDateShow.setVisibility(View.GONE);
            tvManualDateShowSpec.setVisibility(View.VISIBLE);
            mSugarType = "0";
            initTime();
        } else {
            tvManualDateShow.setVisibility(View.VISIBLE);
            tvManualDateShowSpec.setVisibility(View.GONE);
        }
    }

    /**
     * From the "cacheStatus" extra (0 when absent, per Bundle.getInt); it is passed to
     * ControlFragment and to the local save.
     */
    private int mCacheStatus;

    private void showFragment() {
        // Each call builds a new fragment with the current patient ids, isSpec and mCacheStatus;
        // when modes are toggled, the previous fragment is removed first in removeFragment.
        mControlFragment = ControlFragment.newInstance(1, mHospitalizedId, mPatientId, mName, isSpec, mCacheStatus);
        ZFragmentTool.showFragment(this, mControlFragment, R.id.fl_container);
    }

    /**
     * Removes the device fragment, then asks the presenter to delete the reading identified by the
     * mBldId of each fragment that is non-null; if the presenter is not yet set, only the removal
     * happens.
     */
    private void removeFragment() {
        if (mControlFragment == null)
            return;
        ZFragmentTool.removeFragment(this, mControlFragment);
        if (mPresenter == null)
            return;
        if (mControlFragment != null) {
            mPresenter.deleteSingleBld(mControlFragment.mBldId);
        }
        if (mPortFragment != null) {
            mPresenter.deleteSingleBld(mPortFragment.mBldId);
        }
        if (mPortG35Fragment != null) {
            mPresenter.deleteSingleBld(mPortG35Fragment.mBldId);
        }
    }

    private String mCurrentTimeShow;

    private void setCurrentTime() {
        // measureTime keeps seconds for storage, while mCurrentTimeShow drops them for the label,
        // so 13:05:42 shows as 13:05.
        measureTime = ZTimeTool.getCurrentDateTime("yyyy-MM-dd HH:mm:ss");
        mCurrentTimeShow = ZTimeTool.stringFormat(measureTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
    }

    private void initTime() {
        // Rewrites the date label and re-derives the slot; both GetTime events call this again, so
        // the slot is recomputed once mTimeArr arrives or fails to.
        if (!ZDataTool.isNullString(measureTime)) {
            tvManualDate.setText(String.format(getString(R.string.check_date) + "(%s)", mCurrentTimeShow));
            setBldType();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_blood_sugar;
    }

    private String bedNo;

    private void getIntentData() {
        Bundle extras = getIntent().getExtras();
        // With no extras, the ids stay null and isSpec keeps its initial true.
        if (extras == null) return;
        mPatientId = extras.getString("patientId");
        mHospitalizedId = extras.getString("hospitalizedId");
        mName = extras.getString("realName");
        String sex = extras.getString("sex");
        String age = extras.getString("age");
        mCacheStatus = extras.getInt("cacheStatus");
        isSpec = extras.getBoolean("isSpec", false);
        bedNo = extras.getString("bedNo");
        if (!ZDataTool.isNullString(bedNo)){
            tvBedNo.setText(bedNo);
        }
        // The info line is name, sex and age plus the R.string.sui suffix; String.format prints a
        // missing extra as "null".
        String s = String.format("%s %s %s" + getString(R.string.sui), mName, sex, age);
        tvInfo.setText(s);
    }

    private void initData() {
        setPresenter(new AddBldSugarPresenter(new AddBldSugarModel(), this));
        mBedListPresenter.getPatientSimpleInfoAndBedList(mHospitalizedId, mPatientId, null);
    }

    private void initPresenter() {
        mBedListPresenter = new BedListPresenter(new BedListModel(), this);
    }

    private void showType(int type) {
        mType = type;
        // In manual mode the device container is hidden and pull-to-refresh is disabled; the title
        // text and icon name the mode the toggle leads to, not the current one.
        if (type == MANUAL) {//手工录入
            flContainer.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableHeaderTranslationContent(false);
            refreshLayout.setEnableFooterTranslationContent(false);
            tvTitle.setText(getString(R.string.device_check));
            ivTitle.setImageResource(R.drawable.icon_ble);
        } else {//设备连接
            flContainer.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableHeaderTranslationContent(true);
            refreshLayout.setEnableFooterTranslationContent(true);
            tvTitle.setText(getString(R.string.manual_input));
            ivTitle.setImageResource(R.drawable.pencil_top);
            //设备测量
            showFragment();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    private void initListener() {
        refreshLayout.setOnRefreshListener(this);
        tvManualDateShow.setOnClickListener(this);
        etMark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String mark = etMark.getText().toString();
                // An empty mark returns early, so tvCount keeps its previous text; otherwise it
                // shows the length, e.g. "12/100" followed by R.string.zi.
                if (ZDataTool.isNullString(mark)) return;
                int length = mark.length();
                tvCount.setText(String.format("%s/100" + getString(R.string.zi), length));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // throttleFirst drops taps within three seconds of an accepted one, so one reading is not
        // submitted twice; bindToLifecycle ends the subscription with the activity.
        RxView.clicks(tvSave).throttleFirst(3, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ZLog.e("zdw", "submit bg----");

                        String bg = etInput.getText().toString();
                        double v;
                        // Empty or non-numeric input shows a toast and saves nothing.
                        try {
                            v = Double.parseDouble(bg);
                        } catch (NumberFormatException e) {
                            ZToast.showToast(getString(R.string.input_corect_bg));
                            return;
                        }
                        // The bounds are inclusive: 3.0 and 33.3 submit directly, while 2.9 or 35
                        // first open the confirmation dialog.
                        if (v < 3.0 || v > 33.3) {
                            showDialog(getString(R.string.hint_input_ng), bg);
                        } else {
                            submitBld(bg);
                        }
                    }
                });
    }

    private void showDialog(String msg, String finalBg) {
        // The left "continue" button submits the text that was checked; the right cancel button
        // clears the input and saves nothing.
        new CommonDialog(this)
                .title(getString(R.string.tip))
                .message(msg)
                .leftText(getString(R.string.jixu))
                .rightText(getString(R.string.cancel))
                .setleftOnClickListener(v -> {
                    submitBld(finalBg);
                })
                .setRightOnClickListener(v -> {
                    etInput.setText("");
                })
                .builder()
                .show();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_manual_date:
            case R.id.tv_manual_date:
                ZDialogTool.showTimePicker2(this, this, 0);
                break;
            case R.id.ll_bed_list:
                // No popup opens until a bed list has arrived; a list with no beds also shows
                // nothing.
                if (mBedListEntity == null) return;
                showLoading();
                List<NomPopupEntity> mBedList = new ArrayList<>();
                for (BedListAndInfoEntity.BedListBean bedListBean : mBedListEntity.getBedList()) {
                    String name = bedListBean.getBedName();
                    String id = bedListBean.getBedId();
                    NomPopupEntity bed = new NomPopupEntity(name, id);
                    mBedList.add(bed);
                }
                hideLoading();
                if (mBedList.size() > 0) {
                    ZDialogTool.showBedSelectPopup(this, llBedList, 104, mBedList, this);
                }

                break;
            case R.id.ll_manual://手工录入、设备测量切换
                // Toggling clears the input, removes the current fragment (deleting its reading)
                // and flips mType.
                etInput.setText("");
                removeFragment();
                showType(mType == MANUAL ? AUTO : MANUAL);
                break;
        }

    }

    private void submitBld(String bg) {
        String saveTime = ZTimeTool.getCurrentDateTime("yyyy-MM-dd HH:mm:ss");
        //特殊用药无选择项
        String specBldType = null;
        // The label saved with the reading comes from the spec label when mSugarType is "0", and
        // from the slot picker otherwise, including when mSugarType is null.
        if (ZDataTool.isNullString(mSugarType) || !mSugarType.equals("0")) {
            specBldType = tvManualDateShow.getText().toString();
        } else {
            specBldType = tvManualDateShowSpec.getText().toString();
        }
        // The current time in milliseconds is used as the reading id, and the same id goes to both
        // the local save and the post.
        String testDataId = String.valueOf((ZTimeTool.getCurTimeMills()));
        // The local save runs before the post with the same values, except that it gets null where
        // the post gets the mark text, plus mCacheStatus and an empty final argument.
        mPresenter.saveBldToDB(mSugarType, mHospitalizedId, measureTime,
                mPatientId, null, bg, mName, specBldType
                , 1, testDataId, mCacheStatus, "");

        mPresenter.postAddBld(mSugarType, mHospitalizedId, measureTime, mPatientId, etMark.getText().toString(), bg
                , mName, specBldType, 1, testDataId, this);
    }

    /**
     * Registered only on tvManualDateShow; it offers nine slots with ids "1" to "9" under popup
     * number 0, which onSelect matches.
     */
    @Override
    public void onClick(View v) {
        List<NomPopupEntity> mTypeList = new ArrayList<>();
        mTypeList.add(new NomPopupEntity(getString(R.string.reports_meal_type1), "1"));
        mTypeList.add(new NomPopupEntity(getString(R.string.reports_meal_type2), "2"));
        mTypeList.add(new NomPopupEntity(getString(R.string.reports_meal_type3), "3"));
        mTypeList.add(new NomPopupEntity(getString(R.string.reports_meal_type4), "4"));
        mTypeList.add(new NomPopupEntity(getString(R.string.reports_meal_type5), "5"));
        mTypeList.add(new NomPopupEntity(getString(R.string.reports_meal_type6), "6"));
        mTypeList.add(new NomPopupEntity(getString(R.string.reports_meal_type7), "7"));
        mTypeList.add(new NomPopupEntity(getString(R.string.reports_meal_type8), "8"));
        mTypeList.add(new NomPopupEntity(getString(R.string.random), "9"));
        ZDialogTool.showNomListPopup(this, tvManualDateShow, 130, mTypeList, this, 0);
    }

    @Override
    public void onSelect(String value, String index, int popNo, int type) {
        // Only popup 0 is handled; an empty label keeps the old text, but the id is still
        // replaced.
        if (popNo == 0) {
            if (!ZDataTool.isNullString(value)) {
                tvManualDateShow.setText(value);
            }
            mSugarType = index;
        }
    }

    private int mPosition;

    @Override
    public void onBedSelect(String bedNo, String bedId, int position) {
        // The bed label updates at once; patient info is requested by bedId without a
        // hospitalizedId, and position is kept for the event sent when the response arrives.
        this.bedNo = bedNo;
        if (!ZDataTool.isNullString(this.bedNo)) {
            tvBedNo.setText(this.bedNo);
        }
        mBedListPresenter.getPatientSimpleInfoAndBedList(null, mPatientId, bedId);
        mPosition = position;
        isNeedUpdateItemPos = true;
    }


    @Override
    public void getBedListAndInfo(BedListAndInfoEntity bedListAndInfoEntity) {
        // Stored before the null check, so the bed popup still works when the response has no
        // patient info.
        mBedListEntity = bedListAndInfoEntity;
        BedListAndInfoEntity.PatientSimpleInfoBean patientSimpleInfo = bedListAndInfoEntity.getPatientSimpleInfo();
        if (patientSimpleInfo == null) return;
        if (isNeedUpdateItemPos) {
            EventBus.getDefault().post(new UpdateWorkerPosition(mPosition));
        }
        isNeedUpdateItemPos = false;

        // The ids and name are replaced here, and all later saves and posts use the selected bed's
        // patient.
        mPatientId = patientSimpleInfo.getPatientId();
        mHospitalizedId = patientSimpleInfo.getHospitalizedId();
        mName = patientSimpleInfo.getName();
        String sex = patientSimpleInfo.getSex();
        String age = patientSimpleInfo.getAge();
        String sectorName = patientSimpleInfo.getSectorName();

        // Unlike getIntentData, this line adds the sector name and has no R.string.sui suffix.
        String s = String.format("%s %s %s %s", mName, sex, age, sectorName);
        tvInfo.setText(s);
    }

    @Override
    public void getPatientSimpleInfo(BedListAndInfoEntity.PatientSimpleInfoBean patientSimpleInfoBean) {

    }

    @Override
    public void addBloodSugar(BaseEntity baseEntity) {
        // After a reading is added, two refresh events are posted and the screen closes.
        EventBus.getDefault().post(new Event.RefreshInsideNotifyCount());
        EventBus.getDefault().post(new Event.RefreshWorkbenchList(mHospitalizedId));//刷新项目列表
        finish();
    }


    @Override
    public void finishThisActivity() {
        finish();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh is enabled only in device mode; the refresh indicator is closed after
        // 200 ms whether or not the fragment has reloaded.
        if (mControlFragment != null) {
            mControlFragment.refreshList(true);
        }
        refreshLayout.finishRefresh(200);
    }

    @Override
    public void onTimeChange(String timeStr, int popNo) {
        // timeStr is parsed with the "yyyy-MM-dd HH:mm:ss" pattern, so the picker must deliver
        // that format.
        measureTime = timeStr;
        mCurrentTimeShow = ZTimeTool.stringFormat(measureTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
        tvManualDate.setText(String.format(getString(R.string.check_date) + "(%s)", mCurrentTimeShow));
        setBldType();
    }



    private void setBldType() {
        // Spec mode keeps "0"; otherwise measureTime is matched against mTimeArr, and no match
        // clears both the type and the label, so a later submit sends a null type with an empty
        // label.
        if (isSpec) return;
        NomListDialogEntity bldType = ZTimeTool.getBldType(measureTime, mTimeArr);
        if (bldType != null) {
            String showTypeName = bldType.getName();
            mSugarType = bldType.getId();
            if (!ZDataTool.isNullString(showTypeName)) {
                tvManualDateShow.setText(showTypeName);
            }
        } else {
            mSugarType = null;
            tvManualDateShow.setText("");
        }
    }


    @Override
    public void onBackPressed() {
        saveFragmentInfo();
        super.onBackPressed();
    }

    @Override
    protected void onNavigationBtnClicked() {
        saveFragmentInfo();
        super.onNavigationBtnClicked();
    }

    private void saveFragmentInfo() {
        // Makes the fragment save its connection info and submit its reading, then drops the
        // reference so a second call does nothing.
        if (mControlFragment != null) {
            mControlFragment.saveConnectInfo();
            mControlFragment.submitBld();
            mControlFragment = null;
        }
    }

    /**
     * Delivered on the main thread because initTime updates views; success stores the slots and
     * then relabels, and error only relabels.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTime(Event.GetTime event) {
        mTimeArr = event.timeArr;
        initTime();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTimeError(Event.GetTimeError event) {
        initTime();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in onCreate, so events stop reaching a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        if (mControlFragment != null) {
            mControlFragment = null;
        }
        if (mPortFragment != null) {
            mPortFragment = null;
        }
        if (mPortG35Fragment != null) {
            mPortG35Fragment = null;
        }
    }
}
