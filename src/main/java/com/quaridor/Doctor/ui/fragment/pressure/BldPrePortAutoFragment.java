/*
 * Runs blood pressure measurement over a serial port, using GPIO pins to power and select the
 * device. Worker runnables set the pins, wait one second, then post a code to mHandler, which
 * sends the matching command frame. Incoming bytes arrive in onDataReceived and are posted to the
 * same Handler; processData sorts frames by a leading 0x55 and the type byte at index 2, stores
 * the readings as strings and switches the views through showHeadType. The confirm button,
 * throttled to one pass per five seconds, submits the stored readings through AddBpPresenter.
 * addBpSuccess posts a refresh event and closes the activity with result code 998.
 */
package com.quaridor.Doctor.ui.fragment.pressure;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaridor.Doctor.Commands;
import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.event.Event;
import com.quaridor.Doctor.model.AddBpModel;
import com.quaridor.Doctor.presenter.AddBpPresenter;
import com.quaridor.Doctor.ui.Interface.ITimeChangeListener;
import com.quaridor.Doctor.ui.dialog.CommonHintDialog;
import com.quaridor.Doctor.ui.dialog.ZToast;
import com.quaridor.Doctor.ui.view.AddBpView;
import com.quaridor.Doctor.utils.ByteUtils;
import com.quaridor.Doctor.utils.Configs;
import com.quaridor.Doctor.utils.ZDialogTool;
import com.quaridor.Doctor.utils.ZHexUtil;
import com.quaridor.Doctor.utils.ZLog;
import com.quaridor.Doctor.utils.ZTimeTool;
import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding2.view.RxView;
import com.mitenia.bpgpio.gpio.GpioDevice;

import java.io.OutputStream;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 串口自动测量血压Fragment
 */
public class BldPrePortAutoFragment extends BpSerialPortFragment implements ITimeChangeListener, AddBpView {

    /**
     * Modes accepted by showHeadType; a value matching none of its branches leaves every view
     * unchanged.
     */
    private final int CONNECTSUCCESSTYPE = 0;
    private final int INITTYPE = 1;
    private final int VALUETYPE = 2;
    private final int MEASURING=4;

    /**
     * Filled by getBundle from the arguments that newInstance writes; the bed number is kept in
     * bebNo, read from the "bedNo" key.
     */
    private String mPatientId, mHospitalizedId, mName, mSex, mAge, bebNo;
    private String mCurrentTime, mCurrentTimeShow;
    /**
     * Decimal strings of systolic, diastolic and heart rate, set when a result frame is parsed and
     * read by submitBld; null until a result arrives.
     */
    private String mHighValue, mmLowValue, mHeratValue;

    private AddBpPresenter mPresenter;
    private String createTime;
    private boolean breakOff;
    private int mProgress;
   // xml 中的控件
    ImageView ivDate, ivBle;
    TextView tvDate, tvPreValue ,tvTip;
    TextView tvHighValue, tvLowValue, tvHeartRate;
    LinearLayout llSure, llValueContainer,  llDateContainer,llstartmeasure,llTestRepeat;
    RelativeLayout llInitContainer;//initializing  初始化
    int index = 0;
    /**
     * Fixed command frames; staticData and checkData are sent by the DOWN_ENABLE branch of
     * mHandler once mStartStatic or mStartCheck reach their thresholds.
     */
    byte[] startData = { 0x5A, 0x0A, 0x00, 0x11, 0x04, 0x1D, 0x0E, 0x36, 0x00, (byte) 0xD5 };
    byte[] staticData = { 0x52, 0x02, 0x00, 0x00, 0x00, 0x00, (byte) 0xA3, (byte) 0xF7 };
    byte[] checkData = { 0x52, 0x03, 0x00, 0x00, 0x00, 0x00, (byte) 0xA3, (byte) 0xF8 };
    /**
     * Counters checked in DOWN_ENABLE (static at 3 or more wins over check at 5 or more);
     * cleanStaticRunnable and cleanCheckRunnable set them back to 0.
     */
    private int mStartStatic, mStartCheck;
    private boolean isChecking = false;
    // 写死包
    byte[] checkVerifyData = { 0x52, 0x04, 0x00, 0x00, 0x00, 0x00, (byte) 0xA3, (byte) 0xF9 };
    private boolean isStart = false;
    private GpioDevice mGpioDevice = null;
    public int flag = 0;
    private String TAG = "BldPrePortAutoFragment";
    /**
     * The argument keys here must match the ones getBundle reads; note the patient id is stored
     * under "patientID", not "patientId".
     */
    public static BldPrePortAutoFragment newInstance(String patientId, String hospitalizedId, String name, String sex, String age, String bedNo) {
        BldPrePortAutoFragment fragment = new BldPrePortAutoFragment();
        Bundle args = new Bundle();
        args.putString("hospitalizedId", hospitalizedId);
        args.putString("patientID", patientId);
        args.putString("mName", name);
        args.putString("mSex", sex);
        args.putString("mAge", age);
        args.putString("bedNo", bedNo);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Without arguments every patient field stays null, and those nulls are later passed on to the
     * presenter.
     */
    private void getBundle() {
        Bundle args = getArguments();
        if (args == null) return;
        mPatientId = args.getString("patientID");
        mHospitalizedId = args.getString("hospitalizedId");
        mName = args.getString("mName");
        mSex = args.getString("mSex");
        mAge = args.getString("mAge");
        bebNo = args.getString("bedNo");
    }

    @Override
    protected void initView(View savedInstanceState) {
        // mGpioDevice is created at the end of this method, and every runnable that sets pins
        // dereferences it, so none of them may start before initView has run.
        getBundle();
        initPresenter();
        initTime();
        showHeadType(INITTYPE);
        mGpioDevice = new GpioDevice();

    }

    @Override
    public void onResume() {
       super.onResume();
        // Each resume starts a new ReadInfoRunnable, which powers the device and, one second
        // later, asks for its info frame so that mSn can be filled.
        isCheckMode = false;
        new Thread(new ReadInfoRunnable()).start();

    }

    @Override
    public void breakOff(boolean isBreak) {
        breakOff = isBreak;
    }

    private void initPresenter() {
        mPresenter = new AddBpPresenter(new AddBpModel(), this);
        // throttleFirst lets the first click through and drops further clicks for five seconds,
        // which guards against double submission; bindToLifecycle ends the subscription with the
        // fragment.
        RxView.clicks(llSure)
                .throttleFirst(5, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe(n -> {
                    submitBld();
                });
    }

    private void submitBld() {
        // createTime records the moment of submission, while mCurrentTime is the measurement time
        // the user may have changed in the picker; both records are sent with the same readings.
        createTime = ZTimeTool.getCurrentDateTime("yyyy-MM-dd HH:mm:ss");
        mPresenter.submitBld(mHospitalizedId, mCurrentTime, mPatientId
                , mName, mHighValue, mmLowValue, mHeratValue, createTime);

        mPresenter.addBp(mmLowValue, mHighValue, mHeratValue, mHospitalizedId, "2",
                mCurrentTime, mPatientId, "", createTime);
    }

    /**
     * 拼接两个byte数组
     */
    private byte[] byteMerger(byte[] bt1, byte[] bt2) {
        // Returns a new array with bt1 followed by bt2, e.g. {1,2} and {3} give {1,2,3}; both
        // arguments must be non-null.
        byte[] bt3 = new byte[bt1.length + bt2.length];
        System.arraycopy(bt1, 0, bt3, 0, bt1.length);
        System.arraycopy(bt2, 0, bt3, bt1.length, bt2.length);
        return bt3;
    }

    /**
     * Reassembly state for getValueData: data_temp holds the bytes of the frame collected so far,
     * and length is the expected size of that frame, picked from its type byte.
     */
    byte[] data_temp = new byte[0];
    int length = 8;

    private void getValueData(byte[] buffer) {
        if (buffer == null) {
            return;
        }
        ZLog.e("zdw007", Arrays.toString(buffer));
        // Phase one: while fewer than three bytes are held, the whole chunk is appended. Once
        // index 2 exists, it sets length (0xEE gives 5, 0x02 gives 8, 0x03 gives 14; any other
        // value keeps the previous length), and a frame that is already complete is handled at
        // once.
        if (data_temp.length < 3) {
            data_temp = byteMerger(data_temp, buffer);
            if (data_temp.length > 2) {
                switch (data_temp[2]) {
                    case (byte) 0xee:
                        length = 5;
                        break;
                    case (byte) 0x02:
                        length = 8;
                        break;
                    case (byte) 0x03:
                        length = 14;
                        break;
                    default:
                        break;
                }
                if (data_temp.length == length) {
                    switch (length) {
                        case 5:
                            showHeadType(CONNECTSUCCESSTYPE);
                            new CommonHintDialog(getContext())
                                    .title(getString(R.string.tip))
                                    .message(getString(R.string.bp_measure_error))
                                    .builder()
                                    .show();
                            break;
                        case 8:
                            setPreValue(data_temp);
                            break;
                        case 14:
                            try {
                                // Bytes 10 then 9 are hex-encoded and parsed in base 16, so index
                                // 9 is the low byte: 0x78 at 9 and 0x00 at 10 give "0078", which
                                // is 120. The low pressure and the heart rate are single unsigned
                                // bytes, 0 to 255.
                                mHighValue = String.valueOf(Integer
                                        .valueOf(ZHexUtil.encodeHexStr(new byte[]{data_temp[10], data_temp[9]}), 16));
                                mmLowValue = String.valueOf(Integer
                                        .valueOf(ZHexUtil.encodeHexStr(new byte[]{data_temp[11]}), 16));
                                mHeratValue = String.valueOf(Integer
                                        .valueOf(ZHexUtil.encodeHexStr(new byte[]{data_temp[12]}), 16));
                                ZLog.e("zdw007", "mHighValue："+mHighValue+";mmLowValue："+mmLowValue+";mHeratValue："+mHeratValue);
                                tvHighValue.setText(mHighValue);
                                tvLowValue.setText(mmLowValue);
                                tvHeartRate.setText(mHeratValue);

                            } catch (Exception e) {
                                ZLog.e("zdw007", e.toString());
                            }
                            showHeadType(VALUETYPE);
                            break;

                    }
                    // Starts an empty buffer, so the next chunk begins a new frame in phase one.
                    data_temp = null;
                    data_temp = new byte[0];
                }
            }
        } else if (data_temp.length < length) {
            // Phase two has three cases: the chunk still leaves the frame short, so it is
            // appended; the chunk fills the frame exactly, so the frame is handled; or the chunk
            // overflows the frame, so it is split.
            if (data_temp.length + buffer.length < length) {
                data_temp = byteMerger(data_temp, buffer);
            } else if (data_temp.length + buffer.length == length) {
                data_temp = byteMerger(data_temp, buffer);
                switch (length) {
                    case 5:
                        showHeadType(CONNECTSUCCESSTYPE);
                        new CommonHintDialog(getContext())
                                .title(getString(R.string.tip))
                                .message(R.string.bp_measure_tip)
                                .builder()
                                .show();
                        break;
                    case 8:
                        setPreValue(data_temp);
                        break;
                    case 14:
                        try {
                            mHighValue = String.valueOf(Integer
                                    .valueOf(ZHexUtil.encodeHexStr(new byte[]{data_temp[10], data_temp[9]}), 16));
                            mmLowValue = String.valueOf(Integer
                                    .valueOf(ZHexUtil.encodeHexStr(new byte[]{data_temp[11]}), 16));
                            mHeratValue = String.valueOf(Integer
                                    .valueOf(ZHexUtil.encodeHexStr(new byte[]{data_temp[12]}), 16));
                            ZLog.e("zdw007", "mHighValue："+mHighValue+";mmLowValue："+mmLowValue+";mHeratValue："+mHeratValue);
                            tvHighValue.setText(mHighValue);
                            tvLowValue.setText(mmLowValue);
                            tvHeartRate.setText(mHeratValue);

                        } catch (Exception e) {
                            ZLog.e("zdw007", e.toString());
                            ZToast.show(getString(R.string.data_error_measure_again));
                        }
                        showHeadType(VALUETYPE);
                        break;

                }
                ZLog.e("zdw007", "length："+length+"data_temp："+Arrays.toString(data_temp));
                data_temp = null;
                data_temp = new byte[0];
            } else {
                // temp is the count of surplus bytes. With 6 held, a 5-byte chunk and length 8,
                // temp is 3, so the first 2 bytes complete the frame and the last 3 are kept as
                // the start of the next one. The completed frame goes to setPreValue.
                int temp = data_temp.length + buffer.length - length;
                data_temp = byteMerger(data_temp, subBytes(buffer, 0, buffer.length - temp));
                setPreValue(data_temp);
                data_temp = subBytes(buffer, buffer.length - temp, temp);
            }
        }
    }

    /**
     * Shows the live cuff pressure from bytes 6 and 5, where index 5 is the low byte: 0x2C at 5
     * and 0x01 at 6 give "012C", which is 300. The buffer needs at least 7 bytes.
     */
    private void setPreValue(byte[] buffer) {
        ivBle.setBackgroundResource(R.drawable.oval_1abc9c_bg);
        byte[] declen = new byte[2];
        declen[0] = buffer[6];
        declen[1] = buffer[5];
        String decs;
        try {
            decs = String.valueOf(Integer
                    .valueOf(ZHexUtil.encodeHexStr(declen), 16));
            tvPreValue.setVisibility(View.VISIBLE);
            tvPreValue.setText(decs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies count bytes starting at begin, e.g. subBytes({a,b,c,d}, 1, 2) gives {b,c};
     * System.arraycopy throws if the range goes past src.
     */
    public static byte[] subBytes(byte[] src, int begin, int count) {
        byte[] bs = new byte[count];
        System.arraycopy(src, begin, bs, 0, count);
        return bs;
    }

    /**
     * 初始化当前时间
     */
    private void initTime() {
        // The seconds format is what gets submitted and handed to the time picker; the minute
        // format is only for the date label.
        mCurrentTime = ZTimeTool.getCurrentDateTime("yyyy-MM-dd HH:mm:ss");
        mCurrentTimeShow = ZTimeTool.getCurrentDateTime("yyyy-MM-dd HH:mm");
        tvDate.setText(String.format("%s(%s）", getString(R.string.check_date), mCurrentTimeShow));
    }

    /**
     *
     * @param type
     *            0代表连接成功 1 代表初始化 2 代表显示测量数值 4 代表测量中
     */
    private void showHeadType(int type) {
        // Exceptions from the view updates are logged and swallowed, so a view that is not bound
        // makes the call fail silently.
        try {

            if (type == CONNECTSUCCESSTYPE) {
                llValueContainer.setVisibility(View.GONE);
                tvPreValue.setVisibility(View.GONE);
                ivBle.setImageResource(R.drawable.ble_pre_connect);
                llstartmeasure.setVisibility(View.VISIBLE);
                tvTip.setVisibility(View.GONE);
                llInitContainer.setVisibility(View.VISIBLE);
            }else if(type == MEASURING){
                llValueContainer.setVisibility(View.GONE);
                tvPreValue.setVisibility(View.GONE);
                tvTip.setText(R.string.measure);
                tvTip.setVisibility(View.VISIBLE);
                llInitContainer.setVisibility(View.VISIBLE);
                // Loads through Glide with the application context, so the request is not tied to
                // this fragment's lifecycle.
                Glide.with(MainApplication.getContext()).load(R.drawable.oval_1abc9c_bg).into(ivBle);
                llstartmeasure.setVisibility(View.GONE);
            } else if (type == VALUETYPE) {
                llValueContainer.setVisibility(View.VISIBLE);
                tvPreValue.setVisibility(View.GONE);
                llstartmeasure.setVisibility(View.GONE);
                tvTip.setVisibility(View.GONE);
                llInitContainer.setVisibility(View.GONE);
            } else if (type == INITTYPE) {
                llValueContainer.setVisibility(View.GONE);
                tvPreValue.setVisibility(View.GONE);
                tvTip.setVisibility(View.GONE);
                llInitContainer.setVisibility(View.VISIBLE);
                llstartmeasure.setVisibility(View.VISIBLE);
                ivBle.setImageResource(R.drawable.ble_pre_connect);
            }
        } catch (Exception e) {
            ZLog.e("zdw", e.toString());
        }

    }


    /**
     * Click handler for the date views and the two measure buttons.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_date:// 时间选择dialog
            case R.id.tv_date:// 时间选择dialog
                // Passes this as the ITimeChangeListener, so the chosen time comes back through
                // onTimeChange.
                ZDialogTool.showTimePicker2(mActivity, this, 0, mCurrentTime);
                break;
            case R.id.ll_start_measure://开始测量
                showHeadType(MEASURING);
                // The Handler is created on the click thread, so the check runs on that thread one
                // second later; if the fragment is detached by then, nothing happens.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null) {
                            return;
                        }
                        // Without a device serial, measuring is refused: the info read is retried
                        // and the view goes back to INITTYPE.
                        if (mSn == null) {
                            Toast.makeText(getActivity(), R.string.no_sn, Toast.LENGTH_SHORT).show();
                            new Thread(new ReadInfoRunnable()).start();
                            showHeadType(INITTYPE);
                        } else {
                            showHeadType(MEASURING);
                            new Thread(new DownEnableRunnable()).start();
                            flag = xueya_reslut;
                        }
                    }
                }, 1000);

                break;
            case R.id.ll_test_repeat:// 点击重测
                // Unlike the start button, a repeat measurement does not check mSn and does not
                // change flag.
                showHeadType(MEASURING);
                new Thread(new DownEnableRunnable()).start();
                break;

        }
    }

    /**
     * 时间选择回调
     *
     * @param dateTime
     * @param flag
     */
    @Override
    public void onTimeChange(String dateTime, int flag) {
        mCurrentTime = dateTime;
        // dateTime must be in "yyyy-MM-dd HH:mm:ss" form, because that pattern is used to parse it
        // into the minute-only label.
        mCurrentTimeShow = ZTimeTool.stringFormat(dateTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
        tvDate.setText(String.format("%s(%s)", getString(R.string.check_date), mCurrentTimeShow));
    }

    @Override
    public void addBpSuccess(BaseEntity entity) {
        // The refresh event goes out before the activity closes with result code 998.
        EventBus.getDefault().post(new Event.RefreshBldCacheCount());
        Intent intent = new Intent();
        mActivity.setResult(998, intent);
        mActivity.finish();
    }

    @Override
    protected void getOutputStream(OutputStream outputStream) {
        // Keeps the stream handed over by the base class.
        this.mOutputStream = outputStream;
    }
    @Override
    protected void onDataReceived(byte[] buffer, int size) {
        // Moves the received bytes onto mHandler's thread, where processData may touch views. The
        // same array object is passed as msg.obj, with size in arg1.
        sendMessage(PROCESS_DATA, buffer, size);

    }
    /**
     *
     * 处理接收线程接收到的数据包
     */
    private void processData(Message msg) {
        // Handles only frames whose first byte is 0x55; all others are ignored. The progress check
        // and the error check are separate ifs, while the result, history and info checks form one
        // else-if chain.
        int size = msg.arg1;
        byte[] buffer = (byte[]) msg.obj;

        ZLog.e("process" + ByteUtils.Bytes2HexStringAndSpace(buffer));
        if (buffer[0] == (byte) 0x55) {
            // 过程包
            if (buffer[2] == 0x02 && size == 8) {
                // 预测量血压
                // 预测血压收缩压
                tvPreValue.setVisibility(View.VISIBLE);
                // Signed 16-bit value with index 5 as the low byte: 0x2C at 5 and 0x01 at 6 give
                // 300.
                tvPreValue.setText(String.valueOf((short) ((buffer[6] << 8) | (buffer[5] & 0xFF))));
                ZLog.e("bp----process package", "===" + ByteUtils.Bytes2HexStringAndSpace(buffer));

            }
            // 正常结果包
            if (buffer[2] == 0x03 && buffer[8] == 0) {
                // 结果包
                short highValue;
                short lowValue;
                short heartRate;
                // Byte 10 is shifted into the high half and byte 9 is masked as the low half, so
                // 0x78 at 9 and 0x00 at 10 give 120. The low pressure and heart rate are masked to
                // 0 to 255.
                highValue = (short) (buffer[10] << 8 | (buffer[9] & 0xFF));
                lowValue = (short) (buffer[11] & 0xFF);
                heartRate = (short) (buffer[12] & 0xFF);
                tvHighValue.setText(String.valueOf(highValue));
                tvLowValue.setText(String.valueOf(lowValue));
                tvHeartRate.setText(String.valueOf(heartRate));

                mHighValue = String.valueOf(highValue);
                mmLowValue = String.valueOf(lowValue);
                mHeratValue = String.valueOf(heartRate);
                showHeadType(VALUETYPE);
                mHandler.sendEmptyMessageDelayed(ACK_OK, 200);
                if (mSn == null)
                {
                    ZLog.e(" NO SN");
                }
                // Posted with a 1 ms delay, so index and flag change only after this message
                // returns.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        index = 0;
                        flag = gaya_reslut;
                    }
                }, 1);
                ZLog.e(TAG, "bp----result package");

            } else if (buffer[2] == 0x03 && buffer[8] != 0) {
                Log.e(TAG, "bp----history package");
                // 取得高压值
                short highValue;
                // 取得低压值
                short lowValue;
                short heartRate;
                highValue = (short) (buffer[10] << 8 | (buffer[9] & 0xFF));
                lowValue = (short) (buffer[11] & 0xFF);
                heartRate = (short) (buffer[12] & 0xFF);

                mHighValue = String.valueOf(highValue);
                mmLowValue = String.valueOf(lowValue);
                mHeratValue = String.valueOf(heartRate);
                mHandler.sendEmptyMessageDelayed(ACK_OK, 200);
            } else if (buffer[2] == 0x00 && size == 18) {
                Log.e(TAG, "bp----info package");
                Log.e("SN", "===" + ByteUtils.Bytes2HexStringAndSpace(buffer));
                mHandler.sendEmptyMessageDelayed(ACK_OK, 100);
                // Keeps the 18-byte info frame as the serial; the start button only needs it to be
                // non-null.
                mSn = Arrays.copyOfRange(buffer, 0, size);
                // Copies indexes 8 to 16, which is nine bytes, and decodes them with the platform
                // default charset into a shared config field.
                byte[] copyOfRange = Arrays.copyOfRange(mSn, 8, 17);
                Configs.snchaxun = new String(copyOfRange);
            }
            // 错误码包
            if (buffer[2] == (byte) 0xEE) {
                Log.e(TAG, "bp----error package");
                if (getActivity() != null) {
                    play_audio(R.raw.cuowu);
                    // buffer[3] is appended as a signed decimal, so 0x05 shows as "ERROR E05".
                    Toast.makeText(getActivity(), "ERROR E0" + buffer[3], Toast.LENGTH_LONG).show();
                }
                isStart = false;
                Log.e("test", "Error");
                // After an error, UpEnableRunnable reverses the pins and sends the UP_ENABLE
                // frame.
                new Thread(new UpEnableRunnable()).start();
            }

        }
    }
    /**
     * 向数组中指定的位置插入一个元素 *
     *
     * @param is
     *            目标数组 *
     * @param value
     *            要插入的值 *
     * @param index
     *            要插入的位置（索引） *
     * @return 目标数组
     */

    public int[] insert(int[] is, int value, int index) {
        // Returns a new array one longer than is, e.g. insert({1,2,3}, 9, 1) gives {1,9,2,3};
        // index must lie between 0 and is.length.
        int[] iss = new int[is.length + 1];
        System.arraycopy(is, 0, iss, 0, index);
        System.arraycopy(is, index, iss, index + 1, is.length - index);
        iss[index] = value;
        return iss;
    }
    /** * 发送消息的重载方法 * * @param what * 作用同sendEmptyMessage() */
    private void sendMessage(int what) {
        // Message.obtain takes a message from the shared pool; each overload only differs in which
        // of what, arg1 and obj it fills.
        Message msg = Message.obtain();
        msg.what = what;
        mHandler.sendMessage(msg);
    }

    /** * 发送消息的重载方法 * * @param what * 作用同sendEmptyMessage() * @param arg1 * 过程包长度 */
    private void sendMessage(int what, int arg1) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.arg1 = arg1;
        mHandler.sendMessage(msg);
    }

    /** * 发送消息的重载方法(主要用来发送从阻塞栈中获取到的数据包) * * @param what * 作用同sendEmptyMessage() * @param obj * 数据包 * @param arg1 * 数据包长度 */
    private void sendMessage(int what, Object obj, int arg1) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.arg1 = arg1;
        msg.obj = obj;
        mHandler.sendMessage(msg);
    }

    /**
     * Static, so a serial read by one instance stays set for later instances in the same process.
     */
    private static byte[] mSn;
    /**
     * Message codes handled by mHandler; gaya_reslut and xueya_reslut are stored in flag instead.
     */
    private static final int READ_PACAGE = 310;
    private static final int ACK_OK = 0x0137;
    private static final int DOWN_ENABLE = 305;
    private static final int UP_ENABLE = 304;
    private static final int AGAIN_SEND = 307;
    private static final int CLEAN_LOAD = 303;
    private static final int gaya_reslut = 101;
    private static final int xueya_reslut = 102;
    private static final int HEART_ANIMATION = 309;
    byte[] bytetemp;

    private void write(final byte[] data) {
    }

    private static final int PROCESS_DATA = 306;
    /**
     * Built without an explicit Looper, so it is bound to the thread that creates the fragment.
     * Every command sent from a worker runnable goes through it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ACK_OK:
                    break;
                case READ_PACAGE:
                    bytetemp = Commands.getSystemdate((byte) 0x5A, (byte) 0x0A, (byte) 0x00);
                    sendData(bytetemp);
                    Log.e(TAG, "read S/N");
                    break;
                case DOWN_ENABLE:
                    // Branch order sets the priority: static frame, then check frame, then the
                    // frame built by Commands.getSystemdate. The first two are resent 60 ms later
                    // by AgainSendRunnable.
                    if (mStartStatic >= 3) {
                        sendData(staticData);
                        new Thread(new AgainSendRunnable(staticData)).start();
                        Log.e(TAG, "handleMessage: AGAIN_SEND");
                    } else if (mStartCheck >= 5) {
                        sendData((checkData));
                        // isChecking is set only on the check branch.
                        isChecking = true;
                        new Thread(new AgainSendRunnable(checkData)).start();
                        Log.e(TAG, "handleMessage: AGAIN_SEND");
                    } else {
                        bytetemp = Commands.getSystemdate((byte) 0x5A, (byte) 0x0A, (byte) 0x01);
                        sendData(bytetemp);
                    }
                    break;
                case UP_ENABLE:
                    Log.e(TAG, "handleMessage: UP_ENABLE");
                    bytetemp = Commands.getSystemdate((byte) 0x5A, (byte) 0x0A, (byte) 0x02);
                    sendData(bytetemp);
                    break;
                case AGAIN_SEND:
                    Log.e(TAG, "handleMessage: AGAIN_SEND");
                    break;
                case -1:
                    break;
                // 过程包或结果包
                case PROCESS_DATA:
                    processData(msg);
                    break;
                case HEART_ANIMATION:
                    isStart = true;
                    byte[] data = (byte[]) msg.obj;
                    break;
                case CLEAN_LOAD:

                    break;
                case Check_ENABLE:
                    // adjust_times selects the frame: 3 sends code 0x12, 6 to 10 send 0x13 and set
                    // isCheckMode, and 100 sends 0x14. After a send the counter goes back to 0;
                    // any other value sends nothing and keeps the count.
                    switch (adjust_times) {
                        case 3:
                            bytetemp = Commands.getCheckdate((byte) 0x5A, (byte) 0x0A, (byte) 0x12);
                            sendData(bytetemp);
                            Log.e(TAG, "adjust---------3");
                            ZToast.show("static mode："+ByteUtils.Bytes2HexStringAndSpace(bytetemp));
                            adjust_times = 0;
                            break;
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                            bytetemp = Commands.getCheckdate((byte) 0x5A, (byte) 0x0A, (byte) 0x13);
                            sendData(bytetemp);
                            Log.e(TAG, "adjust---------6");
                            ZToast.show("Adjust Mode03："+ByteUtils.Bytes2HexStringAndSpace(bytetemp));
                            isCheckMode = true;
                            adjust_times = 0;
                            break;
                        case 100:
                            bytetemp = Commands.getCheckdate((byte) 0x5A, (byte) 0x0A, (byte) 0x14);
                            sendData(bytetemp);
                            Log.e(TAG, "adjust---------100");
                            ZToast.show("adjust mode04:"+ByteUtils.Bytes2HexStringAndSpace(bytetemp));
                            adjust_times = 0;
                            break;
                        default:
                            break;
                    }
                    break;
                case READINFO_ENABLE:
                    break;
                default:
                    break;

            }
        }

    };

    /**
     * Sends the same frame a second time from a worker thread 60 ms later, then posts AGAIN_SEND,
     * which only logs. If it is interrupted, neither the resend nor the post happens.
     */
    class AgainSendRunnable implements Runnable {

        private byte[] mData;

        public AgainSendRunnable(byte[] data) {
            mData = data;
        }

        @Override
        public void run() {
            try {
                Thread.sleep(60);
                sendData(mData);
                sendMessage(AGAIN_SEND);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Static, so the count is shared by every instance; it is cleared by adjust_Runnable and after
     * each Check_ENABLE send.
     */
    static int adjust_times = 0;
    private static final int Check_ENABLE = 312;
    private static final int READINFO_ENABLE = 313;

    Handler adjust_Hander = new Handler();
    /**
     * Sets the adjust count back to 0 whenever it is posted to adjust_Hander.
     */
    Runnable adjust_Runnable = new Runnable() {

        @Override
        public void run() {
            ZLog.e("adjust end&&&");
            adjust_times = 0;
        }
    };
    /**
     * Cleared on every resume and set only by the 6 to 10 branch of Check_ENABLE.
     */
    boolean isCheckMode = false;

    /**
     * Sets the power pin to 1 and the select pin to 0, waits one second, then requests the device
     * info; if interrupted, no request is sent.
     */
    class ReadInfoRunnable implements Runnable {
        @Override
        public void run() {
            try {
                mGpioDevice.setPowerPin(1);
                mGpioDevice.setCsPin(0);
                Thread.sleep(1000);
                sendMessage(READ_PACAGE);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets only the select pin before posting Check_ENABLE one second later; power is left as it
     * was.
     */
    class ChenckRunnable implements Runnable {
        @Override
        public void run() {
            try {
                mGpioDevice.setCsPin(0);
                Thread.sleep(1000);
                sendMessage(Check_ENABLE);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears mStartStatic after 3000 ms.
     */
    class cleanStaticRunnable implements Runnable {
        @Override
        public void run() {
            try {
                Thread.sleep(5 * 600);
                mStartStatic = 0;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears mStartCheck after 4000 ms.
     */
    class cleanCheckRunnable implements Runnable {
        @Override
        public void run() {
            try {
                Thread.sleep(5 * 800);
                mStartCheck = 0;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Down 模式线程
     */
    class DownEnableRunnable implements Runnable {
        @Override
        public void run() {
            try {
                // Uses the same pin order and one-second wait as ReadInfoRunnable, but posts
                // DOWN_ENABLE so that a measurement frame is sent.
                mGpioDevice.setPowerPin(1);
                mGpioDevice.setCsPin(0);
                Thread.sleep(1000);
                sendMessage(DOWN_ENABLE);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    class UpEnableRunnable implements Runnable {
        @Override
        public void run() {
            try {
                // Reverses the pins set by DownEnableRunnable (power 0, select 1), waits one
                // second, then posts UP_ENABLE.
                mGpioDevice.setPowerPin(0);
                mGpioDevice.setCsPin(1);
                Thread.sleep(1000);
                sendMessage(UP_ENABLE);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bld_pre_port_auto;
    }
}
