/*
 * Runs a blood glucose measurement screen fed by a meter on a serial port, in three modes chosen
 * by mType: 0 records a quality-control test against a chosen test-strip lot and control liquid, 1
 * saves an inpatient reading locally and auto-submits it after a countdown, and 2 hands the value
 * to the parent outpatient fragment. Meter progress arrives as step codes through the broadcast
 * receiver into onDataReceived, which moves to the UI thread and lets setData switch the header
 * between waiting, measuring and value states. getResult converts the raw value, applies the
 * stored calibration and clamps it, then saves it and starts the countdown in mode 1. The flags
 * isRight, isReseiveResult, isEnableSubmit and isGetMeasureValue are shared across these callbacks
 * and gate which steps and submissions take effect. Presenters return lot lists, control liquids,
 * meal-time windows and submit results through the view callbacks.
 */
package com.quaridor.Doctor.ui.fragment;

import android.app.Dialog;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseFragment;
import com.quaridor.Doctor.db.BleConnectTab;
import com.quaridor.Doctor.event.Event;
import com.quaridor.Doctor.libs.serialport.Unpack;
import com.quaridor.Doctor.model.AddBldSugarModel;
import com.quaridor.Doctor.model.CheckTimeModel;
import com.quaridor.Doctor.model.ControlModel;
import com.quaridor.Doctor.model.entity.ControlBrandEntity;
import com.quaridor.Doctor.model.entity.LotNumberEntity;
import com.quaridor.Doctor.model.entity.NomListDialogEntity;
import com.quaridor.Doctor.model.entity.NomPopupEntity;
import com.quaridor.Doctor.presenter.AddBldSugarPresenter;
import com.quaridor.Doctor.presenter.CheckTimePresenter;
import com.quaridor.Doctor.presenter.ControlPresenter;
import com.quaridor.Doctor.ui.Interface.IBatteryListener;
import com.quaridor.Doctor.ui.Interface.IDataReceivedListener;
import com.quaridor.Doctor.ui.Interface.IOnItemSelectListener;
import com.quaridor.Doctor.ui.Interface.ITimeChangeListener;
import com.quaridor.Doctor.ui.dialog.CommonDialog;
import com.quaridor.Doctor.ui.dialog.CommonHintDialog;
import com.quaridor.Doctor.ui.main.MainInsideActivity;
import com.quaridor.Doctor.ui.receiver.SerialPortReceiver;
import com.quaridor.Doctor.ui.view.AddBldSugarView;
import com.quaridor.Doctor.ui.view.CheckTimeView;
import com.quaridor.Doctor.ui.view.ControlView;
import com.quaridor.Doctor.utils.ZAudioTool;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZDeviceTool;
import com.quaridor.Doctor.utils.ZDialogTool;
import com.quaridor.Doctor.utils.ZLog;
import com.quaridor.Doctor.utils.ZSPTool;
import com.quaridor.Doctor.utils.ZSerialPortUtil;
import com.quaridor.Doctor.utils.ZTimeTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.inuker.bluetooth.library.search.SearchResult;
import com.jakewharton.rxbinding2.view.RxView;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>Description: 血糖测量</p>
 */
public class BldSerialPortFragment extends BaseFragment implements ControlView,
        AddBldSugarView, CheckTimeView, ITimeChangeListener, IOnItemSelectListener, IDataReceivedListener, IBatteryListener.OnBatteryListener {
    private String TAG = "BldSerialPortFragment";
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.ll_status_container)
    LinearLayout llStatusContainer;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.fl_value_container)
    FrameLayout flValueContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bld_serial_port;
    }

    @BindView(R.id.tv_test_paper_batch)
    TextView tvTestPaperBatch;
    @BindView(R.id.tv_control_fluid_type)
    TextView tvControlFluidType;
    @BindView(R.id.ll_control_container)
    LinearLayout llControlContainer;
    @BindView(R.id.tv_current_date_text)
    TextView tvCurrentDateText;
    @BindView(R.id.iv_current_date)
    ImageView ivCurrentDate;
    @BindView(R.id.ll_measure_date_container)
    LinearLayout llMeasureDateContainer;
    @BindView(R.id.tv_current_date_show)
    TextView tvCurrentDateShow;
    @BindView(R.id.tv_current_date_show_spec)
    TextView tvCurrentDateShowSpec;

    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_countDown)
    TextView tvCountDown;

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_time_container)
    LinearLayout llTimeContainer;
    @BindView(R.id.ll_sure)
    LinearLayout llSure;
    @BindView(R.id.ll_test_repeat)
    LinearLayout llTestRepeat;
    @BindView(R.id.scrollView)
    ScrollView scrollView;


    /**
     * Screen mode read from the arguments: 0 quality control, 1 inpatient reading with local save
     * and auto-submit, 2 outpatient reading passed to the parent fragment; it is 0 until getBundle
     * runs.
     */
    private int mType;
    private String mTimeYHDShow;
    /**
     * Measure time as yyyy-MM-dd HH:mm:ss, sent with every save and submit and used by setBldType
     * to pick the meal type; initTime resets it to now and onTimeChange replaces it with the
     * picked time.
     */
    private String mCurrentTime;

    /**
     * Same time cut to minutes, shown in the date label and handed to the time picker as its start
     * value.
     */
    private String mCurrentTimeShow;
    private Unpack myUnpack;
    Dialog commonDialog;

    /**
     * Last step code from the meter; measuring() reads it.
     */
    private int step;

    private String mHospitalizedId;
    private String mPatientID;

    /**
     * Meal-time windows from CheckTimePresenter, also saved to preferences; null until getTime
     * delivers, so setBldType can receive null.
     */
    private String[] mTimeArr;
    private String mTypeName;
    private String mName;
    /**
     * Special-patient flag: hides the meal picker, shows the fixed label and pins mBloodSugarType
     * to "0", which saveBld then uses to read the name from that label.
     */
    private boolean isSpec;
    private String mSnNumber;
    /**
     * Glucose in mmol/L after conversion, calibration and clamping to 1.1..33.3; 0 until the first
     * value arrives.
     */
    private double mResult;

    private String mLiquidId;
    private String mTpID;
    private String mBloodSugarType;
    private String mLiquidTypeName;
    private String mTpLotNumber;
    private String mControlFluidType;
    /**
     * Expected low, normal and high values of the chosen lot, kept as text; a lot whose getter
     * returned null yields the text "null", which submitWho rejects for that level.
     */
    private String mLowVal;
    private String mNomVal;
    private String mHighVal;
    /**
     * Cache status from the arguments, passed unchanged into the local save.
     */
    private int mCacheStatus;


    /**
     * Filled by the presenter callbacks; while still null, tapping the matching picker does
     * nothing.
     */
    private List<LotNumberEntity> mTestPaperList;
    private List<ControlBrandEntity> mControlList;

    private ControlPresenter mControlPresenter;

    private AddBldSugarPresenter mAddBldPresenter;

    /**
     * Local id of the last saved reading, taken from the save time in milliseconds; submitBld
     * sends it and the retest button deletes that record by it.
     */
    public String mBldId;

    SerialPortReceiver receiver;

    /**
     * Set when the meter reports a strip inserted, so a later exit step resets the header only for
     * a strip this screen saw.
     */
    public boolean isRight = false;


    /**
     * Stops a value step from being handled twice for one strip; cleared on each insert.
     */
    public boolean isReseiveResult = false;

    private IBatteryListener mBatteryListener;

    /**
     * Player for the prompt sound, reset before every new source.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Keys written here must match those getBundle reads back during initView.
     */
    public static BldSerialPortFragment newInstance(int type,
                                          String hospitalizedId,
                                          String patientID,
                                          String name,
                                          boolean isSpec,
                                          int cacheStatus) {
        BldSerialPortFragment fragment = new BldSerialPortFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("hospitalizedId", hospitalizedId);
        bundle.putString("patientID", patientID);
        bundle.putString("name", name);
        bundle.putBoolean("isSpec", isSpec);
        bundle.putInt("cacheStatus", cacheStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Copies the arguments into fields; with no arguments the fields keep their defaults (mode 0,
     * not special, cache status 0).
     */
    private void getBundle() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        mType = arguments.getInt("type");
        mHospitalizedId = arguments.getString("hospitalizedId");
        mPatientID = arguments.getString("patientID");
        mName = arguments.getString("name");
        isSpec = arguments.getBoolean("isSpec");
        mCacheStatus = arguments.getInt("cacheStatus");
    }

    /**
     * Keeps the screen on while visible and starts a new battery listener on every start; onPause
     * stops it, and low levels come back through getBattery.
     */
    @Override
    public void onStart() {
        super.onStart();
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mBatteryListener = new IBatteryListener(getContext());
        mBatteryListener.addISystemListener(this);
        mBatteryListener.start();

    }

    /**
     * Drops the keep-screen-on flag set in onStart.
     */
    @Override
    public void onStop() {
        super.onStop();
        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    // 初始化串口通讯监听
    private void initPort() {
        // Sets up the shared serial helper for this mode and subscribes this fragment to its step
        // callbacks.
        ZSerialPortUtil.getInstance().init(mActivity, mType);
        ZSerialPortUtil.getInstance().addOnDataReceivedListener(this);
    }

    //注册广播
    private void registerReceiver() {
        //动态注册广播
        final IntentFilter filter = new IntentFilter();
        // The receiver forwards each step code in this broadcast to onDataReceived; it stays
        // registered until onDestroy.
        filter.addAction("com.quaridor.hospital.SerialPortReceiver");
        receiver = new SerialPortReceiver();
        mActivity.registerReceiver(receiver, filter);
        receiver.addOnDataReceivedListener(this);
    }

    /**
     * initPresenter and showViewType branch on mType and isSpec, so getBundle has to run before
     * them.
     */
    @Override
    protected void initView(View view) {
        init();
        getBundle();
        initTime();
        initPresenter();
        showHeadType(INITTYPE);
        showViewType();
        initListener();
        registerReceiver();

        //初始化串口服务
        MainApplication.getContext().initService(mType);
        initMediaPlayer();
        // Posted so the scroll runs after layout, when the content height is known.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        initVoice();
    }

    /**
     * 初始化音量
     */
    private void initVoice() {
        // The stored flag is set before the volume is changed, so the volume is set only on the
        // first open and later opens leave it as the user left it.
        if (!ZSPTool.getBoolean("isSetVoice", false)) {
            ZSPTool.putBoolean("isSetVoice", true);
            ZAudioTool zAudioTool = new ZAudioTool(mActivity);
            zAudioTool.setVoice100(80);
        }
    }


    private void initMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

    }


    /**
     * Builds an android.resource URI from the package name and the raw resource id; reset returns
     * the player to idle so a new source can be set, and prepare runs synchronously before start.
     * Exceptions are printed and swallowed, so a sound failure does not stop the measurement flow.
     */
    public void play_audio(int resIdentifier) {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.reset();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                String uri = "android.resource://com.quaridor.hospital/" + resIdentifier;
                mediaPlayer.setDataSource(getActivity(),
                        Uri.parse(uri));
                mediaPlayer.prepare();
                mediaPlayer.start();
            } else {
                initMediaPlayer();
                play();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Tip sound used for the serial-number step and the countdown cue.
     */
    private void play() {
        play_audio(R.raw.tip);
    }

    private void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }


    /**
     * throttleFirst passes the first tap on the confirm button and drops further taps for 3
     * seconds, so a double tap sends one submission. Modes 0 and 1 go through submitWho while
     * measure_sure is set; mode 2 passes the value and meal type to the parent, which must be an
     * OutpatientManageFragment or the cast throws.
     */
    private void initListener() {
        RxView.clicks(llSure)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        switch (mType) {
                            case 0:
                                if (measure_sure) {
                                    submitWho();
                                } else {
                                    showHeadType(INITTYPE);
                                    tvCountDown.setText("");
                                    isEnableSubmit = false;
                                }

                                break;
                            case 1:
                                if (measure_sure) {
                                    submitWho();
                                } else {
                                    finishThisActivity();
                                }

                                break;
                            case 2:
                                ((OutpatientManageFragment) getParentFragment()).submitbg(String.valueOf(mResult), mBloodSugarType, "");
                                break;

                        }

                    }
                });
    }

    /**
     * 判断提交质控还是血糖
     * 质控需要判断下时候所有数据都合法
     */
    private void submitWho() {
        // Submissions keep the measure time set before; the moment of submission is used only
        // when none is set.
        if (ZDataTool.isNullString(mCurrentTime)) {
            mCurrentTime = ZTimeTool.getCurrentDateTime("yyyy-MM-dd HH:mm:ss");
        }

        // Quality control: the chosen fluid level picks which lot value is sent as the target;
        // "low" and "normal" match literally and any other level falls to the high value. With no
        // level chosen the target stays null and the record is still sent.
        if (mType == 0) {
            String low = null;
            if (!ZDataTool.isNullString(mControlFluidType)) {
                switch (mControlFluidType) {
                    case "low":
                        // The contains check catches the text "null" that showTestPagerDialog
                        // writes for a lot value that was null.
                        if (ZDataTool.isNullString(mLowVal) || mLowVal.contains("null")) {
                            showMessage(getString(R.string.test_paper_nonsupport_low));
                            return;
                        }
                        low = mLowVal;
                        break;
                    case "normal":
                        if (ZDataTool.isNullString(mNomVal) || mNomVal.contains("null")) {
                            showMessage(getString(R.string.test_paper_nonsupport_normal));
                            return;
                        }
                        low = mNomVal;
                        break;
                    default:
                        if (ZDataTool.isNullString(mHighVal) || mHighVal.contains("null")) {
                            showMessage(getString(R.string.test_paper_nonsupport_high));
                            return;
                        }
                        low = mHighVal;
                }
            }
            // Device serial number is read right before sending.
            getSn();
            // Before the meter's first value there is none to send, and the presenter asks for it.
            mControlPresenter.addControlRecord(mSnNumber,
                    mLiquidId,
                    mLiquidTypeName,
                    isGetMeasureValue ? String.valueOf(mResult) : null,
                    low,
                    mCurrentTime,
                    mTpLotNumber,
                    mTpID,
                    mLowVal,
                    mNomVal,
                    mHighVal
            );
        } else {
            // The inpatient path goes through submitBld, which applies its own guards.
            submitBld();
        }
    }

    /**
     * Time row only in quality-control mode and no date picker for outpatients; the special flag
     * swaps the meal picker for a fixed label and sets meal type "0".
     */
    private void showViewType() {
        llTimeContainer.setVisibility(mType == 0 ? View.VISIBLE : View.GONE);
        if (mType == 2) {
            tvCurrentDateText.setVisibility(View.GONE);
            ivCurrentDate.setVisibility(View.GONE);
        }

        if (isSpec) {
            tvCurrentDateShow.setVisibility(View.GONE);
            tvCurrentDateShowSpec.setVisibility(View.VISIBLE);
            mBloodSugarType = "0";
        } else {
            tvCurrentDateShow.setVisibility(View.VISIBLE);
            tvCurrentDateShowSpec.setVisibility(View.GONE);
        }
    }


    /**
     * 初始化Presenter
     */
    private void initPresenter() {
        // Lots and control liquids load only in quality-control mode. Normal patients fetch
        // meal-time windows and initTime runs again from the callback; special patients skip the
        // fetch and call initTime directly.
        mControlPresenter = new ControlPresenter(new ControlModel(), this);
        mAddBldPresenter = new AddBldSugarPresenter(new AddBldSugarModel(), this);
        if (mType == 0) {
            getTestPaper();
            getSolutionType();
        }
        if (!isSpec) {
            new CheckTimePresenter(new CheckTimeModel(), this).getTime();
        } else {
            initTime();
        }
    }

    /**
     * 获取质控液类型
     */
    public void getSolutionType() {
        mControlPresenter.getControlSolutionType();
    }

    /**
     * 获取质控试纸批次号
     */
    public void getTestPaper() {
        mControlPresenter.getQcTestPaperLotNumber();
    }

    /**
     * Header state last shown: INITTYPE, MEASURESTART or VALUETYPE; GAIN_EXIT reads it to keep a
     * shown value.
     */
    private int mCurrentType;

    /**
     * Switches the header between waiting for a strip, strip inserted and value shown; the first
     * two also set measure_sure again. Exceptions are only logged.
     */
    public void showHeadType(int type) {
        try {
            mCurrentType = type;
            if (type == INITTYPE) {
                measure_sure = true;
                llStatusContainer.setVisibility(View.VISIBLE);
                flValueContainer.setVisibility(View.GONE);
                llTimeContainer.setVisibility(mType == 0 ? View.VISIBLE : View.GONE);
                llControlContainer.setVisibility(mType == 0 ? View.VISIBLE : View.GONE);
                llMeasureDateContainer.setVisibility(mType == 0 ? View.GONE : View.VISIBLE);
                tvStatus.setText(ZUiUtils.getString(R.string.port_tip_init));
                ivStatus.setImageResource(R.drawable.bld_insert);
            } else if (type == MEASURESTART) {
                measure_sure = true;
                llStatusContainer.setVisibility(View.VISIBLE);
                flValueContainer.setVisibility(View.GONE);
                llTimeContainer.setVisibility(mType == 0 ? View.VISIBLE : View.GONE);
                llControlContainer.setVisibility(mType == 0 ? View.VISIBLE : View.GONE);
                llMeasureDateContainer.setVisibility(mType == 0 ? View.GONE : View.VISIBLE);
                tvStatus.setText(ZUiUtils.getString(R.string.port_tip_start));
                ivStatus.setImageResource(R.drawable.bld_insert_after);
            } else if (type == VALUETYPE) {
                // The value state leaves the status text and image as they were, since their
                // container is hidden.
                flValueContainer.setVisibility(View.VISIBLE);
                llStatusContainer.setVisibility(View.GONE);
                llTimeContainer.setVisibility(mType == 0 ? View.VISIBLE : View.GONE);
                llControlContainer.setVisibility(mType == 0 ? View.VISIBLE : View.GONE);
                llMeasureDateContainer.setVisibility(mType == 0 ? View.GONE : View.VISIBLE);

            }
        } catch (Exception e) {
            ZLog.e("zdw", e.toString());
        }


    }

    /**
     * Shared unpacker whose value, countdown and errorCode fields setData and getResult read.
     */
    private void init() {
        myUnpack = Unpack.getInstance(mActivity);
        llTimeContainer.setVisibility(mType == 0 ? View.VISIBLE : View.GONE);

    }

    /**
     * Hands the step to the UI thread because setData touches views; its exceptions are printed,
     * not thrown.
     */
    @Override
    public void onDataReceived(int step) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    setData(step);
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        });
    }

    /**
     * Header states for showHeadType; GAIN_EXIT passes the literal 0, which equals INITTYPE.
     */
    private final int INITTYPE = 0;
    private final int MEASURESTART = 1;
    private final int VALUETYPE = 2;

    /**
     * Set only by getResult and cleared by retest, pause, the confirm reset and each insert; the
     * countdown ticks and submitBld both check it, so clearing it cancels a pending auto-submit.
     */
    private boolean isEnableSubmit = false;
    /**
     * Set by the first value and never cleared here; onResume and the control submission use it to
     * know a value exists.
     */
    private boolean isGetMeasureValue = false;

    /**
     * Maps each meter step to screen state and stores it in step for measuring().
     */
    private void setData(int step) {
        this.step = step;
        switch (step) {
            // A new strip resets the per-strip flags and the countdown text, so a reading left
            // from the last strip cannot be auto-submitted.
            case Unpack.GAIN_INSERT:
                ZLog.e(TAG, "GAIN_INSERT。。。");
                isReseiveResult = false;
                isRight = true;
                tvStatus.requestFocus();
                showHeadType(MEASURESTART);
                tvCountDown.setText("");
                isEnableSubmit = false;
                break;
            case Unpack.GAIN_GETSN:
                ZLog.e(TAG, "GAIN_GETSN。。。");
                play();
                break;
            case Unpack.GAIN_EXIT:
                ZLog.e(TAG, "GAIN_EXIT。。。");
                if (isRight) {
                    isRight = false;
                    // A strip pulled after a result leaves the reading on screen; before a result
                    // the header returns to waiting.
                    if (mCurrentType != VALUETYPE) {
                        showHeadType(0);
                    }

                }
                break;
            case Unpack.GAIN_GETTIME:
                ZLog.e(TAG, "GAIN_GETTIME。。。。");
                break;

            case Unpack.GAIN_GETVALUE:
                // A repeated value packet for the same strip is ignored until the next insert
                // clears the flag.
                if (!isReseiveResult) {
                    ZLog.e(TAG, "GAIN_GETVALUE。。。。");
                    getResult();
                    isReseiveResult = true;
                }
                break;
            case Unpack.GAIN_COUNTDOWN:
                // The cue plays once, when the meter reports 6, and the label shows one less, so 6
                // reads as 5.
                if (myUnpack.countdown == 6) {
                    play();
                }
                if (tvStatus != null)
                    tvStatus.setText(String.format("%s:%s", getString(R.string.measuring), myUnpack.countdown - 1));
                break;

            default:
                // Any step not listed above is taken as an error, and the unpacker's error code is
                // shown.
                showMessage(myUnpack.errorCode);
                break;
        }
    }

    /**
     * 获取SN号码
     */
    private void getSn() {
        mSnNumber = ZDeviceTool.getSerialNumber();
    }

    /**
     * 获取血糖值
     */
    private void getResult() {
        // Enabling submit and marking a value here is what arms both the countdown and the confirm
        // button.
        isEnableSubmit = true;
        isGetMeasureValue = true;
        showHeadType(VALUETYPE);

        Log.e("huangqi", "value:" + myUnpack.value);
        // Raw value divided by 18 gives mmol/L, rounded to one decimal: 108 gives 6.0, and 100
        // gives 5.555, then 55.6 after rounding, so 5.6.
        mResult = Math.round(myUnpack.value / 18d * 10d) / 10F;

        double param1 = 1;
        double param2 = 0;
        // Calibration is stored as "factor/offset" and the result becomes value times factor minus
        // offset; "1.1/0.2" turns 6.0 into 6.4. With nothing stored, the defaults 1 and 0 leave
        // the value unchanged.
        String keyString = ZSPTool.getString("bld_adjust");
        if (!ZDataTool.isNullString(keyString)) {
            String[] strings = keyString.split("/");
            if (strings != null && strings.length == 2) {
                try {
                    // The factor is held in a local until the offset also parses, so a bad offset
                    // leaves both defaults in place.
                    double parsedParam1 = Double.parseDouble(strings[0]);
                    param2 = Double.parseDouble(strings[1]);
                    param1 = parsedParam1;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else {
                return;
            }
        }
        mResult = (float) (mResult * param1 - param2);
        Log.e("huangqi", "param1:" + param1 + ";param2:" + param2);
        mResult = (float) ZDataTool.format1Decimals(mResult);
        mResult = ZDataTool.format1Decimals(mResult);
        Log.e("huangqi", "mResult:" + mResult);


        // Clamp to the meter range: at or below 1.1 is stored as 1.1 and shown as the lo text,
        // except exactly 1.1, which blanks the text and opens an out-of-range dialog; 33.4 and
        // above is stored as 33.3 and shown as the hi text.
        if (mResult <= 1.1) {
            if (mResult == 1.1) {
                tvValue.setText("");
                new CommonHintDialog(getContext())
                        .title(getString(R.string.tip))
                        .message(getString(R.string.sugar_is_out_of_range))
                        .sureText(getString(R.string.confirm))
                        .builder()
                        .show();
            } else {
                tvValue.setText(getString(R.string.lo));
            }

            mResult = 1.1;
        } else if (mResult >= 33.4) {
            tvValue.setText(getString(R.string.hi));
            mResult = 33.3;
        } else {
            if (tvValue != null) {
                tvValue.setText(String.valueOf(mResult));
            }
        }

        // Only inpatient mode auto-submits; saveBld also returns at once for other modes.
        if (mType == 1) {
            submitCountDown();
        }

        saveBld();

    }

    /**
     * 自动提交倒计时
     */
    private void submitCountDown() {
        // First tick comes after 5 seconds, then one per second; limit(10) gives ticks 0 to 9,
        // shown as 10 down to 1, and completion about 14 seconds after the value calls submitBld.
        // Once isEnableSubmit is cleared, the ticks stop updating and the final submit returns
        // early.
        Flowable.interval(5, 1, TimeUnit.SECONDS)
                .distinct()
                .limit(10)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSubscriber<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        if (!isEnableSubmit) return;
                        if (aLong == 0 && scrollView != null) {
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                        long res = 10 - aLong;
                        if (tvCountDown != null) {
                            tvCountDown.setText(String.format("%s%s", res, getString(R.string.autosave)));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                        submitBld();
                    }
                });
    }

    /**
     * Date text and icon open the same time picker, whose result returns through onTimeChange; the
     * meal, lot and liquid pickers return through onSelect with types 0, 2 and 1.
     */
    @OnClick({R.id.iv_current_date,
            R.id.tv_current_date_show,
            R.id.tv_test_paper_batch,
            R.id.tv_control_fluid_type,
            R.id.tv_current_date_text,
            R.id.ll_test_repeat
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_current_date: //选择时间
            case R.id.tv_current_date_text:
                ZDialogTool.showTimePicker2(mActivity, this, 0, mCurrentTimeShow);
                break;
            case R.id.tv_current_date_show://选择餐批类型
                showTestType();
                break;
            case R.id.tv_test_paper_batch: //试纸批次数
                showTestPagerDialog(mTestPaperList);
                break;
            case R.id.tv_control_fluid_type: //质控液类型
                showControlDialog(mControlList);
                break;
            // Retest: back to waiting, cancel the pending auto-submit and delete the locally saved
            // reading by mBldId.
            case R.id.ll_test_repeat:
                showHeadType(INITTYPE);
                tvCountDown.setText("");
                isEnableSubmit = false;
                mAddBldPresenter.deleteSingleBld(mBldId);
                break;
            default:
                break;
        }
    }

    //餐批类型列表
    private void showTestType() {
        // Meal types 1 to 8 plus random as 9; the picked code reaches mBloodSugarType through
        // onSelect type 0, while code 0 comes only from the special-patient path.
        List<NomPopupEntity> nomListDialogEntities = new ArrayList<>();
        nomListDialogEntities.add(new NomPopupEntity(getString(R.string.reports_meal_type1), "1"));
        nomListDialogEntities.add(new NomPopupEntity(getString(R.string.reports_meal_type2), "2"));
        nomListDialogEntities.add(new NomPopupEntity(getString(R.string.reports_meal_type3), "3"));
        nomListDialogEntities.add(new NomPopupEntity(getString(R.string.reports_meal_type4), "4"));
        nomListDialogEntities.add(new NomPopupEntity(getString(R.string.reports_meal_type5), "5"));
        nomListDialogEntities.add(new NomPopupEntity(getString(R.string.reports_meal_type6), "6"));
        nomListDialogEntities.add(new NomPopupEntity(getString(R.string.reports_meal_type7), "7"));
        nomListDialogEntities.add(new NomPopupEntity(getString(R.string.reports_meal_type8), "8"));
        nomListDialogEntities.add(new NomPopupEntity(getString(R.string.random), "9"));
        ZDialogTool.showNomListPopup(mActivity, tvCurrentDateShow, 130, nomListDialogEntities, this, 0);
    }

    /**
     * 提交血糖信息
     */
    public void submitBld() {
        // Both guards must hold: a value was read and not cancelled, and measure_sure is set. It
        // passes the same mBldId that saveBld stored the reading under.
        if (!isEnableSubmit) return;
        if (!measure_sure) return;
        mAddBldPresenter.postAddBld(mBloodSugarType,
                mHospitalizedId,
                mCurrentTime,
                mPatientID,
                null,
                String.valueOf(mResult),
                mName,
                mTypeName,
                2,
                mBldId,
                mActivity);


    }

    /**
     * Starts true and is set true again by the waiting and inserted headers; submitWho and
     * submitBld require it.
     */
    private boolean measure_sure = true;

    /**
     * True while the last meter step was a countdown tick, meaning a measurement is running.
     */
    public boolean measuring() {
        return step == Unpack.GAIN_COUNTDOWN;
    }

    /**
     * 保存血糖
     */
    private void saveBld() {

        // Inpatient mode only. The meal-type name comes from the fixed label for special type "0"
        // and from the picker label otherwise; a new id from the current milliseconds is made per
        // reading, so each strip gives its own local record.
        if (mType != 1) return;
        if (!ZDataTool.isNullString(mBloodSugarType) && mBloodSugarType.equals("0")) {
            if (tvCurrentDateShowSpec != null) {
                mTypeName = tvCurrentDateShowSpec.getText().toString();
            }
        } else {
            if (tvCurrentDateShow != null) {
                mTypeName = tvCurrentDateShow.getText().toString();
            }

        }
        mBldId = String.valueOf(ZTimeTool.getCurTimeMills());
        if (mAddBldPresenter == null) {
            mAddBldPresenter = new AddBldSugarPresenter(new AddBldSugarModel(), this);
        }

        mAddBldPresenter.saveBldToDB(mBloodSugarType,
                mHospitalizedId,
                mCurrentTime,
                mPatientID,
                null,
                String.valueOf(mResult),
                mName,
                mTypeName,
                2,
                mBldId,
                mCacheStatus,
                "");

    }

    /**
     * Picker results: type 0 is a meal code, 1 a liquid as "id:level", 2 a lot as
     * "id:low:normal:high"; empty names are ignored. If the value splits into a different count,
     * the label changes but the fields keep their old values. For example "7:null:5.5:16.0" gives
     * lot id 7 with low "null".
     */
    @Override
    public void onSelect(String name, String value, int type, int position) {
        if (ZDataTool.isNullString(name)) return;
        switch (type) {
            case 0:
                tvCurrentDateShow.setText(name);
                mBloodSugarType = value;
                break;
            case 1:
                tvControlFluidType.setText(name);
                mLiquidTypeName = name;
                String[] substring = value.split(":");
                if (substring.length == 2) {
                    mLiquidId = substring[0];
                    mControlFluidType = substring[1];
                }
                break;
            case 2:
                tvTestPaperBatch.setText(name);
                String[] split = value.split(":");
                if (split.length == 4) {
                    mTpID = split[0];
                    mTpLotNumber = name;
                    mLowVal = split[1];
                    mNomVal = split[2];
                    mHighVal = split[3];
                }
                break;
            default:
                break;
        }
    }

    /**
     * 质控测试试纸批号列表
     */
    private void showTestPagerDialog(List<LotNumberEntity> list) {
        // Encodes each lot's id and three expected values into the item value read by onSelect
        // type 2; does nothing until the lots have loaded.
        if (list == null) return;
        List<NomPopupEntity> lotNumberEntities = new ArrayList<>();
        for (LotNumberEntity lotNumberEntity : list) {
            String value = String.format("%s:%s:%s:%s",
                    lotNumberEntity.getId(),
                    lotNumberEntity.getLow(),
                    lotNumberEntity.getNormal(),
                    lotNumberEntity.getHigh());
            lotNumberEntities.add(new NomPopupEntity(lotNumberEntity.getLotNumber(), value));
        }
        ZDialogTool.showNomListPopup(mActivity, tvTestPaperBatch, 132, lotNumberEntities, this, 2);
    }

    /**
     * 质控液种类
     */
    private void showControlDialog(List<ControlBrandEntity> list) {
        // Label is brand followed by level; the value "liquidId:level" is read by onSelect type 1.
        if (list == null) return;
        List<NomPopupEntity> controlBrandEntities = new ArrayList<>();
        for (ControlBrandEntity controlBrandEntity : list) {
            String value = String.format("%s:%s", controlBrandEntity.getLiquidId(), controlBrandEntity.getType());
            controlBrandEntities.add(new NomPopupEntity(controlBrandEntity.getBrand_name() + controlBrandEntity.getType(), value));
        }

        ZDialogTool.showNomListPopup(mActivity, tvControlFluidType, 132, controlBrandEntities, this, 1);
    }

    /**
     * Keeps the lots for the next picker tap; no picker opens here.
     */
    @Override
    public void getTestPaper(List<LotNumberEntity> lotNumberEntities) {
        this.mTestPaperList = lotNumberEntities;
    }

    @Override
    public void getControlSolutionType(List<ControlBrandEntity> controlBrandList) {
        this.mControlList = controlBrandList;

    }

    /**
     * After a recorded control test, resets the header and clears the two pick labels.
     */
    @Override
    public void addControlRecordSuccess(BaseEntity baseEntity) {
        showHeadType(INITTYPE);
        tvTestPaperBatch.setText("");
        tvControlFluidType.setText("");
        showMessage(getString(R.string.submit_quality_control_success));
    }

    /**
     * After upload, tells other screens to refresh their counts and lists, then closes.
     */
    @Override
    public void addBloodSugar(BaseEntity baseEntity) {
        showMessage(getString(R.string.suger_measure_success));
        EventBus.getDefault().post(new Event.RefreshInsideNotifyCount());
        EventBus.getDefault().post(new Event.RefreshWorkbenchList());
        mActivity.finish();
    }

    @Override
    public void finishThisActivity() {
        mActivity.finish();
    }

    /**
     * Keeps the windows in memory for setBldType, saves them to preferences and posts them, then
     * initTime resets the measure time to now and picks the meal type.
     */
    @Override
    public void getTime(String[] data) {
        //保存时间到本地
        mTimeArr = data;
        ZSPTool.saveObj("fileKey", "timeArr", mTimeArr);
        EventBus.getDefault().post(new Event.GetTime(mTimeArr));
        initTime();
    }

    /**
     * Without windows initTime still runs, and setBldType then gets whatever array is held, null
     * on a first load.
     */
    @Override
    public void getTimeError() {
        EventBus.getDefault().post(new Event.GetTimeError());
        initTime();
    }


    /**
     * The picked time replaces the measure time; an empty value is still stored but skips the
     * label and meal-type update. Special patients keep meal type "0".
     */
    @Override
    public void onTimeChange(String time, int currentTimeType) {
        //测量时间选择
        this.mCurrentTime = time;
        if (ZDataTool.isNullString(mCurrentTime)) return;
        mCurrentTimeShow = ZTimeTool.stringFormat(mCurrentTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
        tvCurrentDateText.setText(String.format("%s(%s)", getString(R.string.check_date), mCurrentTimeShow));
        if (!isSpec) setBldType();
    }

    /**
     * 初始化测量时间及餐批类型
     */
    private void initTime() {
        // Each call sets the measure time to now, replacing any earlier pick.
        mCurrentTime = ZTimeTool.getCurrentDateTime("yyyy-MM-dd HH:mm:ss");

        mCurrentTimeShow = ZTimeTool.getCurrentDateTime("yyyy-MM-dd HH:mm");
        mTimeYHDShow = ZTimeTool.getCurrentDateTime("yyyy-MM-dd");
        if (!ZDataTool.isNullString(mTimeYHDShow)) {
            tvTime.setText(mTimeYHDShow);
        }
        if (!ZDataTool.isNullString(mCurrentTime)) {
            tvCurrentDateText.setText(String.format("%s(%s)", getString(R.string.check_date), mCurrentTimeShow));
            setBldType();
        }
    }


    /**
     * Cancels the current test by returning the header to waiting.
     */
    @Override
    public void refresh() {
        //取消当前测试
        showHeadType(INITTYPE);

    }

    /**
     * Asks ZTimeTool which meal window the measure time falls in; with no match the label is
     * cleared, while mBloodSugarType keeps its previous value.
     */
    private void setBldType() {
        NomListDialogEntity nomCheckTime = ZTimeTool.getBldType(mCurrentTime, mTimeArr);
        if (nomCheckTime != null) {
            String name = nomCheckTime.getName();
            mBloodSugarType = nomCheckTime.getId();
            if (!ZDataTool.isNullString(name)) {
                tvCurrentDateShow.setText(name);
            }
        } else {
            tvCurrentDateShow.setText("");
        }
    }


    /**
     * The onHomeClick flag is read from preferences: if a value was read, it is handed to
     * submitBld, the screen closes and the flag is cleared; with no value the flag stays set.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (ZSPTool.getBoolean("onHomeClick") && isGetMeasureValue) {
            submitBld();
            mActivity.finish();
            ZSPTool.putBoolean("onHomeClick", false);
        }
    }

    /**
     * Clearing isEnableSubmit stops the countdown display and blocks its final submit, so leaving
     * the screen cancels auto-save; the battery listener started in onStart is stopped.
     */
    @Override
    public void onPause() {
        super.onPause();
        isEnableSubmit = false;
        tvCountDown.setText("");
        if (mBatteryListener != null) {
            mBatteryListener.stop();
        }

    }

    /**
     * Stops playback and unregisters the receiver; unregisterReceiver throws if the receiver is
     * not registered, so that is caught.
     */
    @Override
    public void onDestroy() {
        ZLog.e("onDestroy");
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        try {
            mActivity.unregisterReceiver(receiver);
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onDestroy();
    }


    /**
     * Below 25 (24 warns, 25 does not) a non-cancelable dialog is built once, reused and shown
     * only when not already open. Confirm calls initWorker on the host in quality-control mode,
     * which needs a MainInsideActivity host, and closes the activity in other modes.
     */
    @Override
    public void getBattery(int proprity) {
        ZLog.e("getBattery", "level:" + proprity);
        if (proprity < 25) {
            if (commonDialog == null) {
                commonDialog = new CommonDialog(getContext())
                        .title(getString(R.string.tip))
                        .message(getString(R.string.low_bettery_hint))
                        .setCancelable(false)
                        .leftTextVisibility(View.GONE)
                        .rightText(getString(R.string.confirm))
                        .setRightOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    if (mType == 0) {
                                        ((MainInsideActivity) getActivity()).initWorker();

                                    } else {
                                        getActivity().finish();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        })
                        .builder();
            }
            if (!commonDialog.isShowing()) {
                commonDialog.show();
            }

        }
    }

    /**
     * Charger changes need no action on this screen.
     */
    @Override
    public void powerConnected(boolean connected) {

    }

    @Override
    public void updateDeviceIdBySn(BaseEntity entity) {

    }

    @Override
    public void selectBle(BleConnectTab bleConnectTab, SearchResult d) {
    }
}
