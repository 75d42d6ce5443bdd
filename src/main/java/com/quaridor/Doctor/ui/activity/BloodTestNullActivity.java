/*
 * Drives a blood glucose measurement screen that is fed by serial-port broadcasts. A
 * SerialPortReceiver registered in onStart calls onDataReceived, which moves to the UI thread and
 * lets setData act on each Unpack step. Steps move the header through three states (waiting,
 * measuring, result) via showHeadType. A value or time step reads myUnpack.value, converts and
 * calibrates it in showResult, then hands the text to the presenter as a normal record or a
 * quality-control record depending on mType. isEnableSave limits each strip to one saved record,
 * and min/max, picked from the meal-time type, set the reference text and the result tip.
 */
package com.quaridor.Doctor.ui.activity;

import android.app.Dialog;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.db.NoLoginBldCardTable;
import com.quaridor.Doctor.db.NoLoginBldControlTable;
import com.quaridor.Doctor.db.NoLoginBldControlTable2;
import com.quaridor.Doctor.db.NoLoginBldRecordTable;
import com.quaridor.Doctor.libs.serialport.Unpack;
import com.quaridor.Doctor.model.BloodTestNoLoginModel;
import com.quaridor.Doctor.model.entity.NomListDialogEntity;
import com.quaridor.Doctor.model.entity.NomPopupEntity;
import com.quaridor.Doctor.presenter.BloodTestNoLoginPresenter;
import com.quaridor.Doctor.ui.Interface.IBatteryListener;
import com.quaridor.Doctor.ui.Interface.IDataReceivedListener;
import com.quaridor.Doctor.ui.Interface.IOnItemSelectListener;
import com.quaridor.Doctor.ui.dialog.BloodTypeDialog;
import com.quaridor.Doctor.ui.dialog.CommonDialog;
import com.quaridor.Doctor.ui.receiver.SerialPortReceiver;
import com.quaridor.Doctor.ui.view.BloodTestNoLoginView;
import com.quaridor.Doctor.utils.ZActivityTool;
import com.quaridor.Doctor.utils.ZAudioTool;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZDialogTool;
import com.quaridor.Doctor.utils.ZLog;
import com.quaridor.Doctor.utils.ZSPTool;
import com.quaridor.Doctor.utils.ZTimeTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * 1.无数据通讯----血糖
 */
public class BloodTestNullActivity extends BaseActivity<BloodTestNoLoginPresenter> implements
        IDataReceivedListener, BloodTestNoLoginView, IBatteryListener.OnBatteryListener, IOnItemSelectListener {

    /**
     * Assigned from the layout by BloodTestNullActivity_ViewBinding and set back to null by its
     * unbind.
     */
    ImageView toolbarRight, ivInsertAfter;
    TextView toolbarTitle, tvStatus, tvVal, tvResultTip, tvModuleTip, tvTemp, tvCurrentDateText, tvCurrentDateShow;
    LinearLayout llValueContainer, llInsertAfter, ll_warm_tip, llDate;

    /**
     * Header states kept in mCurrentType; GAIN_EXIT returns to INITTYPE only while the screen is
     * not in VALUETYPE, so a finished result stays visible after the strip is pulled out.
     */
    private final int INITTYPE = 0, MEASURESTART = 1, VALUETYPE = 2;
    private int mCurrentType;
    private Unpack myUnpack;
    private MediaPlayer mediaPlayer;
    private SerialPortReceiver receiver;
    /**
     * The back button reads this to refuse leaving while the last step was GAIN_COUNTDOWN.
     */
    private int step;//当前通讯status
    /**
     * Cleared by saveDb/saveDbControl and set again on insert, serial number, exit and the repeat
     * button, so a second value or time step for the same strip updates the display but saves
     * nothing.
     */
    private boolean isEnableSave = true;
    /**
     * Set on insert or serial number and cleared on exit.
     */
    private boolean isRight;
    private IBatteryListener mBatteryListener;

    private String mBldStr;
    private String mBldType;
    /**
     * Reference range in the same unit as the converted result; initTime and onSelect set max to
     * 7.0 for type id "1" and to 10.0 for any other non-empty id.
     */
    private double min = 4.4;//默认正常值范围
    private double max = 10.0;

    //申明一个Dialog的引用
    private Dialog commonDialog;
    //模式
    private int mType = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_blood_test_null;
    }


    @Override
    protected void onStart() {
        super.onStart();
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Hands the current mode to the application's service on every start, before the receiver
        // is registered.
        MainApplication.getInstance().initService(mType);
        // Runs on every start; the method drops any earlier receiver first.
        registerReceiver();
    }

    @Override
    protected void onStop() {
        super.onStop();
        //清除屏幕常亮
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void initView() {
        // Throws if the activity is opened without extras; "type" 1 means normal mode, and any
        // other value means quality-control mode.
        Bundle bundle = Objects.requireNonNull(getIntent().getExtras());
        mType = bundle.getInt("type", 1);

        if (mType == 1) {
            toolbarTitle.setText(getString(R.string.blood_glucose_measure) + "(" + getString(R.string.normal_mode) + ")");
        } else {
            toolbarTitle.setText(String.format("%s(%s)", getString(R.string.blood_glucose_measure), getString(R.string.quality_control_pattern)));
        }
        toolbarRight.setImageResource(R.drawable.icon_control_top_list);
        // Order matters: init supplies the Unpack instance that setData and showHeadType read, and
        // initTime fixes min/max before any result uses them. initPresenter must run before a
        // save, because the save methods call getPresenter().
        init();
        initTime();
        showHeadType(INITTYPE);
        initPresenter();
        initVoice();
        initMediaPlayer();
    }

    private void initTime() {
        String currentDateTime = ZTimeTool.getCurrentDateTime("yyyy-MM-dd HH:mm:ss");
        // A null result leaves mBldStr and mBldType null and keeps the default 4.4–10.0 range.
        NomListDialogEntity bldType = ZTimeTool.getBldType(currentDateTime, (String[]) null);
        if (bldType == null) {
            return;
        }
        String bldTypeId = bldType.getId();
        String bldTypeName = bldType.getName();
        mBldType = bldTypeId;
        mBldStr = bldTypeName;

        // Only the hour and minute are shown, next to the meal-time type name.
        String currentDateTime1 = ZTimeTool.getCurrentDateTime("HH:mm");
        tvCurrentDateText.setText(currentDateTime1);
        tvCurrentDateShow.setText(mBldStr);

        // An empty id keeps whatever range is already set.
        if (ZDataTool.isNullString(bldTypeId))
            return;

        // Type id "1" narrows the upper limit to 7.0; every other id uses 10.0. Picking a type
        // later in onSelect applies the same rule.
        if (bldTypeId.equals("1")) {
            min = 4.4;
            max = 7.0;
        } else {
            min = 4.4;
            max = 10.0;
        }
    }

    private void initPresenter() {
        setPresenter(new BloodTestNoLoginPresenter(new BloodTestNoLoginModel(), this));
    }

    private void init() {
        // Decoder whose fields (temp, sn, countdown, value, step) are read after each broadcast.
        myUnpack = Unpack.getInstance(this);

    }

    private void initVoice() {
        if (ZSPTool.getBoolean("isSetVoice", false)) {
            ZSPTool.putBoolean("isSetVoice", true);
            new ZAudioTool(this).setVoice100(50);
        }
    }

    private void initMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    }

    /**
     * Reuses the single player by resetting it and prepares it synchronously on the calling
     * thread. If the player is null it is recreated and play() plays the tip sound, whatever raw
     * was passed. Any exception is printed and not thrown further.
     */
    private void play_audio(int raw) {

        try {

            if (mediaPlayer != null) {
                mediaPlayer.reset();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);//设置播放类型
                // 放入音频文件
                Uri uri = Uri.parse("android.resource://com.quaridor.hospital/" + raw);
                mediaPlayer.setDataSource(this, uri);
                // 准备开始
                mediaPlayer.prepare();
                // 开始播放
                mediaPlayer.start();
            } else {
                initMediaPlayer();
                play();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void play() {
        play_audio(R.raw.tip);
    }

    /**
     * Stops playback but keeps the player for later reset.
     */
    private void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * Records the state and switches between the value container and the insert-strip panel; any
     * exception is logged, so a failed update leaves the views as they were.
     */
    private void showHeadType(int type) {
        try {
            mCurrentType = type;

            if (type == INITTYPE) {//初始化状态,等待插入试纸
                llValueContainer.setVisibility(View.GONE);
                llInsertAfter.setVisibility(View.VISIBLE);
                tvStatus.setText(ZUiUtils.getString(R.string.port_tip_init));
                loadGif();
            } else if (type == MEASURESTART) {//开始测量
                llValueContainer.setVisibility(View.GONE);
                llInsertAfter.setVisibility(View.VISIBLE);
                tvStatus.setText(ZUiUtils.getString(R.string.port_tip_start));
                loadGif();
                // Shows the strip temperature from Unpack when measuring starts.
                String s = String.format("%s：%s°C", getString(R.string.temp), myUnpack.temp);
                tvTemp.setText(s);
                try {
                    tvTemp.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Hides the temperature again after 5 seconds on the main thread; the subscription
                // is not kept, so leaving the screen does not cancel it.
                Flowable.timer(5, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            try {
                                tvTemp.setVisibility(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });


            } else if (type == VALUETYPE) {//显示测量结果
                llValueContainer.setVisibility(View.VISIBLE);
                llInsertAfter.setVisibility(View.GONE);
                // Uses the current range, e.g. min 4.4 and max 7.0 give ":4.4-7.0" between the
                // reference label and the unit.
                tvModuleTip.setText(String.format(getString(R.string.reference) + ":%s-%s" + getString(R.string.unit_blood_glucose), min, max));
            }


        } catch (Exception e) {
            ZLog.e("zdw", e.toString());
        }

    }

    private void loadGif() {
        Glide.with(this).load(R.drawable.bld_gif_insert_after).apply(new RequestOptions()
                .priority(Priority.HIGH)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.drawable.bld_gif_insert_after)//设置图片加载成功之前占位图
                .error(R.drawable.bld_insert_after)//加载失败显示的图片
        )
                .into(ivInsertAfter);
    }


    @Override
    public void onDataReceived(int step) {
        //在主线程中更新UI界面的代码
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setData(step);
            }
        });

    }

    /**
     * Stores the step first so the back button sees it, then maps it to sound, header state and
     * save gating.
     */
    private void setData(int step) {
        this.step = step;
        switch (step) {
            case Unpack.GAIN_INSERT:
                ZLog.e(TAG, "GAIN_INSERT。。。");
                isEnableSave = true;
                isRight = true;
                showHeadType(MEASURESTART);
                break;
            case Unpack.GAIN_GETSN:
                ZLog.e(TAG, "GETSN。。。" + myUnpack.sn);
                play();
                isEnableSave = true;
                isRight = true;
                showHeadType(MEASURESTART);
                break;
            case Unpack.GAIN_COUNTDOWN:
                // The display shows countdown minus one, e.g. countdown 6 shows 5, and the tip
                // sound plays only at that count.
                ZLog.e(TAG, "COUNTDOWN。。。。" + (myUnpack.countdown - 1));
                if (myUnpack.countdown == 6) {
                    play();
                }
                if (tvStatus != null) {
                    tvStatus.setText(String.format("%s %s", getString(R.string.measuring), myUnpack.countdown - 1));
                }
                break;
            // A value step plays the tip and shows the result; a time step shows it silently. Both
            // go through getResult, and isEnableSave stops the second from saving again.
            case Unpack.GAIN_GETVALUE:
                ZLog.e(TAG, "GETVALUE。。。。");
                play();
                getResult();
                break;
            case Unpack.GAIN_GETTIME:
                ZLog.e(TAG, "GETTIME。。。。");
                getResult();
                break;
            case Unpack.GAIN_EXIT:
                ZLog.e(TAG, "EXIT PAPER。。。");
                // Leaving a result on screen lets the user read it after removing the strip; the
                // repeat button returns to waiting.
                if (mCurrentType != VALUETYPE) {
                    showHeadType(INITTYPE);
                }
                isEnableSave = true;
                if (isRight) {
                    isRight = false;
                    if (mCurrentType != VALUETYPE) {
                        showHeadType(INITTYPE);
                    }
                }
                break;
            default:
                ZLog.e(TAG, "ERROR。。。step=" + myUnpack.step);
                break;
        }
    }

    private void getResult() {
        showHeadType(VALUETYPE);
        double value = myUnpack.value;
        showResult(value);
    }

    private void showResult(double value) {

        // Converts the raw value by dividing by 18 and rounding to one decimal, e.g. 100 → 5.555…
        // → ×10 = 55.55 → round 56 → 5.6.
        double mResult = Math.round(((value / 18.0) * 10)) / 10.0;
        Log.e("huangqi", "mResult=" + mResult);

        double param1 = 1.0;
        double param2 = 0.0;

        // The stored setting has the form "coefficient/constant", applied as result × coefficient
        // − constant, e.g. "1.1/0.3" on 5.6 gives 5.86 before one-decimal formatting.
        String adjust = ZSPTool.getString("bld_adjust");
        if (!ZDataTool.isNullString(adjust)) {
            String[] split = adjust.split("/");
            // A setting that does not split into exactly two parts ends the method here, so
            // nothing is shown or saved for this reading.
            if (split == null || split.length != 2) {
                return;
            }
            // param1 is assigned only after both parts parse, so a bad number in either part
            // leaves 1.0 and 0.0 in use.
            try {
                double parsedParam1 = Double.parseDouble(split[0]);//系数
                param2 = Double.parseDouble(split[1]);//常数
                param1 = parsedParam1;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        double v = mResult * param1 - param2;

        //校准数据补偿公式：结果*系数1-系数2
        double result = ZDataTool.format1Decimals((float) v);
        Log.e("huangqi", "param1:" + param1 + ";param2:" + param2);

        // At or below 1.1 is shown and saved as LO, at or above 33.4 as HI; only values between
        // get a number and a range tip.
        if (result <= 1.1) {
            tvVal.setText(R.string.lo);
            tvResultTip.setText(R.string.bld_too_low);
            saveToDb(getString(R.string.lo));
        } else if (result >= 33.4) {
            tvVal.setText(R.string.hi);
            tvResultTip.setText(R.string.bld_too_high);
            saveToDb(getString(R.string.hi));
        } else {
            tvVal.setText(String.valueOf(result));
            saveToDb(String.valueOf(result));
            showTip(result);
        }

    }

    /**
     * Mode 1 saves a normal record with the meal-time name; any other mode saves a quality-control
     * record.
     */
    private void saveToDb(String val) {
        if (mType == 1) {//普通模式
            saveDb(val);
        } else {
            saveDbControl(val);
        }
    }


    /**
     * Needs at least three tips: index 0 below min, 2 above max, 1 within the inclusive range,
     * e.g. with 4.4–7.0 a 7.0 gets index 1 and 7.1 gets index 2.
     */
    private void showTip(double result) {

        String[] stringArray = getResources().getStringArray(R.array.measure_result_tip);
        if (stringArray == null || stringArray.length < 3) {
            return;
        }
        if (result < min) {
            tvResultTip.setText(stringArray[0]);
        } else if (result > max) {
            tvResultTip.setText(stringArray[2]);
        } else {
            tvResultTip.setText(stringArray[1]);
        }
    }

    /**
     * 无通讯状态保存历史记录
     */
    private void saveDb(String value) {
        if (!isEnableSave) {
            return;
        }
        //每次检测只能被保存一次，防止进出循环，保存了多个数据
        isEnableSave = false;


        // mBldStr is passed as it stands, which can be null when initTime found no type and none
        // has been picked.
        getPresenter().saveData(value, mBldStr);
    }

    /**
     * 无通讯状态保存质控数据
     *
     * @param value
     */
    private void saveDbControl(String value) {
        if (!isEnableSave) {
            return;
        }
        //每次检测只能被保存一次，防止进出循环，保存了多个数据
        isEnableSave = false;

        getPresenter().saveControlData(value);
    }


    /**
     * Called by the binding class for five views. Repeat re-arms saving and returns to waiting,
     * back is ignored during the countdown, and the records screen opens with the current mode.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_test_repeat:
                isEnableSave = true;
                showHeadType(INITTYPE);
                break;
            case R.id.toolbar_iv:
                switchDialog();
                break;
            case R.id.toolbar_back:
                if (step != Unpack.GAIN_COUNTDOWN) {//采血中不能退出
                    finish();
                }
                break;
            case R.id.toolbar_right:
                Bundle bundle = new Bundle();
                bundle.putInt("type", mType);
                ZActivityTool.skipActivity(this, NoLoginBldRecordActivity.class, bundle);
                break;
            case R.id.ll_date:
                showTestType();
                break;
        }
    }

    /**
     * 餐前餐后
     */
    private void showTestType() {
        // The ids "1" to "9" come back to onSelect; only "1" narrows the upper limit to 7.0.
        List<NomPopupEntity> list = new ArrayList<>();
        list.add(new NomPopupEntity(getString(R.string.reports_meal_type1), "1"));
        list.add(new NomPopupEntity(getString(R.string.reports_meal_type2), "2"));
        list.add(new NomPopupEntity(getString(R.string.reports_meal_type3), "3"));
        list.add(new NomPopupEntity(getString(R.string.reports_meal_type4), "4"));
        list.add(new NomPopupEntity(getString(R.string.reports_meal_type5), "5"));
        list.add(new NomPopupEntity(getString(R.string.reports_meal_type6), "6"));
        list.add(new NomPopupEntity(getString(R.string.reports_meal_type7), "7"));
        list.add(new NomPopupEntity(getString(R.string.reports_meal_type8), "8"));
        list.add(new NomPopupEntity(getString(R.string.random), "9"));

        // Type 0 is the only type onSelect acts on.
        ZDialogTool.showNomListPopup(this, tvCurrentDateShow, 130, list, this, 0);
    }

    @Override
    public void getF(String data) {
        // Sends the text through the same conversion and calibration as a serial value; a
        // non-numeric string throws NumberFormatException here.
        showResult(Double.parseDouble(data));
    }


    @Override
    protected void onDestroy() {
        // Stops the player; the receiver is unregistered inside a try, because unregistering a
        // null or already removed receiver throws.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * 切换模式Dialog
     */
    private void switchDialog() {
        // Choice 0 sets normal mode (1) and shows the tip and meal-time row. Choice 1 sets
        // quality-control mode (2) and hides them. Either choice returns the header to waiting.
        ArrayList<String> naviName = new ArrayList<>();
        naviName.add(getString(R.string.blood_glucose_measure));
        naviName.add(getString(R.string.quality_control_pattern));
        BloodTypeDialog naviFragment = BloodTypeDialog.newInstance(naviName);
        naviFragment.show(this);
        naviFragment.addITypeListener(type -> {
            switch (type) {
                case 0:
                    toolbarTitle.setText(String.format("%s(%s)", getString(R.string.blood_glucose_measure), getString(R.string.normal_mode)));
                    mType = 1;
                    ll_warm_tip.setVisibility(View.VISIBLE);
                    tvModuleTip.setVisibility(View.VISIBLE);

                    llDate.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    toolbarTitle.setText(String.format("%s(%s)", getString(R.string.blood_glucose_measure), getString(R.string.quality_control_pattern)));
                    mType = 2;
                    ll_warm_tip.setVisibility(View.INVISIBLE);
                    tvModuleTip.setVisibility(View.INVISIBLE);

                    llDate.setVisibility(View.GONE);
                    break;
            }
            showHeadType(INITTYPE);
        });

    }

    //电源连接
    @Override
    public void powerConnected(boolean isConnected) {

    }

    //电量
    @Override
    public void getBattery(int level) {
        ZLog.e("getBattery", "level:" + level);
        // Below 25 a non-cancelable dialog is built once and reused, and confirming it closes the
        // activity. The isShowing check stops repeated battery events from stacking dialogs.
        if (level < 25) {

            if (commonDialog == null) {
                commonDialog = new CommonDialog(this)
                        .title(getString(R.string.tip))
                        .message(getString(R.string.low_bettery_hint))
                        .setCancelable(false)
                        .leftTextVisibility(View.GONE)
                        .rightText(getString(R.string.confirm))
                        .setRightOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                finish();
                            }
                        })
                        .builder();

            }
            if (!commonDialog.isShowing()) {
                commonDialog.show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //动态注册串口数据广播
    private void registerReceiver() {
        // The previous receiver is removed before a new one replaces it, so repeated onStart calls
        // leave one registered receiver; the listener is attached after registration.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.quaridor.hospital.SerialPortReceiver");
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        receiver = new SerialPortReceiver();
        registerReceiver(receiver, intentFilter);
        receiver.addOnDataReceivedListener(this);
    }

    @Override
    public void onSelect(String name, String id, int type, int position) {
        // An empty name is ignored; for type 0 the name, id and range are updated together so
        // later results use the new range.
        if (ZDataTool.isNullString(name)) {
            return;
        }
        if (type == 0) {
            mBldStr = name;
            tvCurrentDateShow.setText(mBldStr);
            mBldType = id;
            if (!ZDataTool.isNullString(id)) {
                min = 4.4;
                max = id.equals("1") ? 7.0 : 10.0;
            }

        }
    }

    //血糖记录
    @Override
    public void getRecords(List<NoLoginBldRecordTable> mList) {

    }

    //质控记录
    @Override
    public void getControlRecords(List<NoLoginBldControlTable> mList) {

    }

    @Override
    public void getControlRecords2(List<NoLoginBldControlTable2> mList) {

    }

    //试纸卡
    @Override
    public void getCardRecords(List<NoLoginBldCardTable> mList) {

    }

}
