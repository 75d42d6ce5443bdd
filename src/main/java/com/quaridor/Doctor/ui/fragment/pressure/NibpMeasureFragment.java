/*
 * Runs a pressure-measuring screen that powers a serial-port device through GPIO pins, sends it
 * command frames and turns its replies into a progress bar, result rings, a spoken readout and a
 * stored record. Worker threads do no view work: they toggle pins, sleep or count down, then post
 * message codes to mHandler, which sends the next frame or updates views on its own thread.
 * Received bytes take the same route from onDataReceived into processData, which reads frames that
 * start with 0x55 by their byte 2. A start needs a serial number (mSn) from an info reply first; a
 * final reading then builds a clip list that onCompletion plays one clip at a time, while saveData
 * keeps a bounded history table. Tap counters on heartlogo1, btn_static and btn_check switch later
 * sends to other command frames.
 */
package com.quaridor.Doctor.ui.fragment.pressure;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.quaridor.Doctor.Commands;
import com.quaridor.Doctor.Constant;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.db.NibpTab;
import com.quaridor.Doctor.ui.dialog.ZToast;
import com.quaridor.Doctor.ui.widget.RoundProgressBar;
import com.quaridor.Doctor.utils.ByteUtils;
import com.quaridor.Doctor.utils.Configs;
import com.quaridor.Doctor.utils.ZLog;
import com.quaridor.Doctor.utils.ZTimeTool;
import com.mitenia.bpgpio.gpio.GpioDevice;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;

public class NibpMeasureFragment extends BpSerialPortFragment implements View.OnClickListener, MediaPlayer.OnCompletionListener {
    private static final String TAG = "NibpMeasureFragment";

    //mediaplayer
    private int[] audio = new int[]{
            R.raw.audio_0, R.raw.audio_1,
            R.raw.audio_2, R.raw.audio_3, R.raw.audio_4,
            R.raw.audio_5, R.raw.audio_6, R.raw.audio_7,
            R.raw.audio_8, R.raw.audio_9, R.raw.audio_10,};

    /**
     * Clip ids that GetNumberAudio places after a digit: index 0 goes with the tens digit and
     * index 1 with the hundreds digit.
     */
    private int[] unit = new int[]{R.raw.ten, R.raw.audio_100, };

    private ImageView iv_start;
    private ImageView iv_zhengzaiceliang, tv_imagechang, tv_xinlvbuqi;
    private Button iv_celiangrulst;
    private ProgressBar pb_load;

    private TextView tv_sys, tv_dia, tv_pr,tv_pr_factor_reslt;
    private TextView tv_sys_result;
    private TextView tv_pr_value_result;
    private TextView tv_dia_result;
    private ImageView tv_pr_result;
    private RoundProgressBar rpb_sys;
    private RoundProgressBar rpb_dia;
    private RoundProgressBar rpb_pr;

    private View meatureLayout, resultLayout, mceliangstartaction;


    /**
     * Message codes handled by mHandler, so that serial sends and view changes made on behalf of
     * worker threads run on the handler's thread.
     */
    private static final int PROCESS_DATA = 306;
    private static final int AGAIN_SEND = 307;
    private static final int CLEAN_LOAD = 303;
    private static final int UP_ENABLE = 304;
    private static final int DOWN_ENABLE = 305;
    private static final int HEART_ANIMATION = 309;
    /**
     * Values for flag, read by onCompletion to choose what follows the clip that just ended.
     */
    private static final int gaya_reslut = 101;
    private static final int xueya_reslut = 102;
    private static final int READ_PACAGE = 310;
    private static final int Check_ENABLE = 312;
    private static final int READINFO_ENABLE = 313;

    /**
     * Linear bar scale: it runs from 0 to PROGRESS_MAX and rests at PROGRESS_START, and each
     * pressure unit moves it PROGRESS_UNIT steps, so a reading of 100 sits at 100*39+4240 = 8140.
     */
    private static final int PROGRESS_START = 4240;
    private static final int PROGRESS_END = 16720;
    private static final int PROGRESS_MAX = 20000;
    private static final int PROGRESS_UNIT = 39;


    /**
     * Copy of the last 18-byte info reply. It is static, so it outlives this fragment instance,
     * and while it is null a start press only asks for it again.
     */
    private static byte[] mSn;


    private int mProgress;
    private Button btn_static, btn_check;
    private OutputStream mOutputStream;

    /**
     * Tap counts for btn_static and btn_check within their reset windows (3 s and 4 s).
     * DOWN_ENABLE checks them to pick the frame a measurement starts with.
     */
    private int mStartStatic;
    private int mStartCheck;

    /**
     * Scratch slot for the last frame built in mHandler; every handler case overwrites it and
     * sends it straight away.
     */
    byte[] bytetemp;

    byte[] startData = {(byte) 0x5A, (byte) 0x0A, (byte) 0x00, (byte) 0x11, (byte) 0x04, (byte)
            0x1D, (byte) 0x0E, (byte) 0x36, (byte) 0x00, (byte) 0xD5};
    /**
     * Sent twice, 60 ms apart, in place of the normal start frame when btn_static has at least
     * three taps counted.
     */
    byte[] staticData = {(byte) 0x52, (byte) 0x02, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte)
            0x00, (byte) 0xA3, (byte) 0xF7};
    /**
     * Sent twice, 60 ms apart, in place of the normal start frame when btn_check has at least five
     * taps counted and btn_static has fewer than three.
     */
    byte[] checkData = {(byte) 0x52, (byte) 0x03, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte)
            0x00, (byte) 0xA3, (byte) 0xF8};

    /**
     * Set once checkData goes out. While it is set, each btn_check tap also sends checkVerifyData.
     * Only the stop branch of the iv_start handler clears it.
     */
    private boolean isChecking = false;

    byte[] checkVerifyData = {(byte) 0x52, (byte) 0x04, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte)
            0x00, (byte) 0xA3, (byte) 0xF9};
    /**
     * True while a measurement runs. nibmeasure and every progress packet set it; the stop paths
     * and error packets clear it. The iv_start handler reads it to decide between stopping and
     * starting.
     */
    private boolean isStart = false;

    /**
     * Created in initView. onPause and onDestroy also drive its pins, so they rely on initView
     * having run.
     */
    private GpioDevice mGpioDevice = null;
    private ImageView mheartLog, heartlogo1;
    /**
     * Picks onCompletion's follow-up: xueya_reslut starts a measurement after the prompt clip,
     * gaya_reslut steps through reslut, and any other value does nothing.
     */
    public int flag = 0;
    /**
     * Clip ids for the spoken result. processData builds it, and onCompletion plays it in order
     * through index.
     */
    int[] reslut;
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Each resume clears check mode and powers the device to request its serial number; the reply
     * fills mSn in processData.
     */
    @Override
    public void onResume() {
        super.onResume();
        isCheckMode = false;
        new Thread(new ReadInfoRunnable()).start();
    }

    private boolean breakOff;

    @Override
    public void breakOff(boolean is) {
        breakOff = is;
    }

    /**
     * Position of the next clip in reslut. GetNumberAudio declares a local index that hides this
     * field inside that method.
     */
    int index = 0;

    /**
     * One player serves every clip. Because this fragment is its completion listener, each
     * finished clip lands in onCompletion.
     */
    private void initaudio() {
        index = 0;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(this);
    }
    
    /**
     * Builds the clips that speak num from the reversed digit string, so position 0 is always the
     * units digit. The units place adds its digit unless it is zero. The tens place adds unit[0]
     * and its digit, or a lone audio[0] when only the tens digit is zero. The hundreds place adds
     * unit[1] and its digit. Digits above the hundreds are ignored. Example: 125 gives audio[1],
     * unit[1], audio[2], unit[0], audio[5], and 0 gives an empty array.
     */
    private int[] GetNumberAudio(int num) {
        //  number array
        String numberstr = Integer.toString(num);
        //number flip
        String reverse = new StringBuffer(numberstr).reverse().toString();
        // number res
        final int[] numberres = new int[20];
        int index = 0;
        int tempnum = 0;
        for (int i = 0; i < reverse.length(); i++) {
            if (i == 0) {
                tempnum = reverse.charAt(i) - 48;
                if (tempnum != 0) {
                    numberres[index] = audio[tempnum];
                    index++;
                }
            } else if (i == 1) {
                // tempnum still holds the units digit here
                int tensnum = reverse.charAt(i) - 48;
                // Units digit zero: 80 adds unit[0] and audio[8] here, later spoken as audio[8],
                // unit[0]. A zero tens digit in 100 adds nothing.
                if (tempnum == 0) {
                    if (tensnum != 0) {
                        numberres[index] = unit[0];
                        index++;
                        numberres[index] = audio[tensnum];
                        index++;
                    }
                } else {
                    // A zero tens digit between a nonzero units digit and the hundreds is voiced
                    // as audio[0]: 105 ends up as audio[1], unit[1], audio[0], audio[5].
                    if (tensnum == 0) {
                        numberres[index] = audio[tensnum];
                        index++;
                    } else {
                        numberres[index] = unit[0];
                        index++;
                        numberres[index] = audio[tensnum];
                        index++;
                    }
                }
            } else if (i == 2) {
                tempnum = reverse.charAt(i) - 48;
                numberres[index] = unit[1];
                index++;
                numberres[index] = audio[tempnum];
                index++;
            }
        }
        // Trims the list to the filled count and reverses it in place so the largest place is
        // spoken first, each unit clip following its digit. number is half the length, so the
        // middle entry of an odd-length list stays where it is.
        final int[] numberreal = new int[index];
        System.arraycopy(numberres, 0, numberreal, 0, index);
        int number = (int) (numberreal.length / 2f);
        for (int i = 0; i < number; i++) {
            int temp = numberreal[i];
            numberreal[i] = numberreal[numberreal.length - 1 - i];
            numberreal[numberreal.length - 1 - i] = temp;
        }
        return numberreal;
    }

    @Override
    public void onCompletion(final MediaPlayer mp) {
        Log.e("TAG", "MediaPlayer onCompletion");
        switch (flag) {
            case gaya_reslut:
                // Each completion plays the entry at index and moves index on, so the readout
                // plays one clip per callback until index reaches the list length.
                if (reslut != null && index < reslut.length) {
                    play_audio(reslut[index++]);
                    Log.e(TAG, "2222---------2222");
                    break;
                }
                // The result sequence is done. The upload status clip is posted to play two
                // seconds later. A non-null status without "OK" plays nothing.
                flag  = 0;
                index = 0;
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (Configs.mShujuresult != null) {
                            if (Configs.mShujuresult.contains("OK")) {
                                play_audio(R.raw.shujushanng_cg);
                            }
                        } else {
                            play_audio(R.raw.wangluoxinhao);
                        }
                    }
                }, 2000);
                Log.e(TAG, "111111---------");
                break;
            // The prompt clip from the iv_start handler has finished, so the measurement itself
            // starts here.
            case xueya_reslut:
                flag = 0;
                nibmeasure();
                break;
        }
    }

    @Override
    public void onPause() {
        mGpioDevice.setPowerPin(0);
        mGpioDevice.setCsPin(1);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        super.onDestroy();
        mGpioDevice.setPowerPin(0);
    }

    @Override
    protected void initView(View view) {
        iv_start = view.findViewById(R.id.iv_start);
        iv_zhengzaiceliang = view.findViewById(R.id.iv_zhengzaistartzhong);
        iv_celiangrulst = view.findViewById(R.id.iv_startfinsh1);

        pb_load = view.findViewById(R.id.pb_load);

        //  sys
        rpb_sys = view.findViewById(R.id.rpb_sys);
        rpb_dia = view.findViewById(R.id.rpb_dia);
        rpb_pr = view.findViewById(R.id.rpb_pr);
        tv_imagechang = view.findViewById(R.id.xueyaceliangchange);
        tv_xinlvbuqi = view.findViewById(R.id.xinlvbu_br);
        heartlogo1 = view.findViewById(R.id.heartlogo1);
        heartlogo1.setOnClickListener(this);
        mheartLog = view.findViewById(R.id.heartlogo);
        tv_sys = view.findViewById(R.id.tv_sys);
        tv_dia = view.findViewById(R.id.tv_dia);
        tv_pr = view.findViewById(R.id.tv_pr);
        tv_dia_name = view.findViewById(R.id.tv_dia_name);
        // The bar starts at the rest position, the same place CleanRunnable returns it to.
        pb_load.setMax(PROGRESS_MAX);
        pb_load.setProgress(PROGRESS_START);

        rpb_sys.setMax(320);
        rpb_dia.setMax(320);
        rpb_pr.setMax(320);
        iv_start.setOnClickListener(this);
        iv_celiangrulst.setOnClickListener(this);

        iv_zhengzaiceliang.setOnClickListener(this);
        btn_static = view.findViewById(R.id.btn_static);
        btn_static.setOnClickListener(this);
        btn_check = view.findViewById(R.id.btn_check);
        btn_check.setOnClickListener(this);
        meatureLayout = view.findViewById(R.id.celiangaction);
        resultLayout = view.findViewById(R.id.result_layout);
        mceliangstartaction = view.findViewById(R.id.celiangstartaction);


        initaudio();
        mGpioDevice = new GpioDevice();
    }

    private void showHeat() {
        mHandler.sendEmptyMessage(HEART_ANIMATION);
    }

    /**
     * Drops any queued HEART_ANIMATION message and leaves the heart icon visible.
     */
    private void stopHeat() {
        mHandler.removeMessages(HEART_ANIMATION);
        mheartLog.setVisibility(View.VISIBLE);
    }

    /**
     * Count of heartlogo1 taps. It is static, so every instance shares it. adjust_Runnable clears
     * it two seconds after the last tap, and the iv_start handler and Check_ENABLE read and reset
     * it.
     */
    static int adjust_times = 0;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_static:
                // The first tap starts a 3-second timer that zeroes the count, so only taps inside
                // that window add up toward the three that DOWN_ENABLE needs.
                if (mStartStatic == 0) {
                    new Thread(new cleanStaticRunnable()).start();
                }
                mStartStatic++;
                break;
            case R.id.btn_check:
                // Once check frames have gone out, each tap sends the verify frame before it is
                // counted.
                if (isChecking) {
                    sendData(checkVerifyData);
                }
                // Same window scheme as btn_static, but with 4 seconds and a threshold of five
                // taps.
                if (mStartCheck == 0) {
                    new Thread(new cleanCheckRunnable()).start();
                }
                mStartCheck++;
                break;
            case R.id.iv_startfinsh1:

                // Leaves the result screen: it clears the flags, powers down through
                // UpEnableRunnable, ramps the bar back and shows the start layout.
                flag                            = 0;
                Constant.falge = 0;
                stopHeat();
                isStart = false;
                meatureLayout.setVisibility(View.GONE);
                mceliangstartaction.setVisibility(View.VISIBLE);
                new Thread(new UpEnableRunnable()).start();
                Log.e("test", "over");
                new Thread(new CleanRunnable()).start();
                resultLayout.setVisibility(View.GONE);
                iv_start.setImageResource(R.drawable.selector_measure_xueya_start);

                // flag is already 0 and reslut is cleared, so no later completion can pick the
                // readout up again after the stop.
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    reslut = null;

                }

                break;

            case R.id.iv_zhengzaistartzhong:
                // Stop during a measurement: power goes down at once, and the bar ramp and layout
                // swap follow one second later on a Handler made on this thread.
                stopHeat();
                isStart = false;
                flag    = 0;
                iv_start.setImageResource(R.drawable.selector_measure_xueya_start);
                new Thread(new UpEnableRunnable()).start();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("test", "stop");

                        new Thread(new CleanRunnable()).start();
                        meatureLayout.setVisibility(View.GONE);
                        mceliangstartaction.setVisibility(View.VISIBLE);
                    }
                }, 1000);
                break;

            case R.id.heartlogo1:
                // Each tap restarts the two-second reset timer, so the count survives only while
                // taps come less than two seconds apart.
                adjust_times++;
                adjust_Hander.removeCallbacks(adjust_Runnable);
                adjust_Hander.postDelayed(adjust_Runnable, 2000);

                break;

            case R.id.iv_start:
                Constant.falge = 106;
                // With heartlogo1 taps still counted, a start press sends a mode frame instead:
                // ChenckRunnable lowers CS, and a second later Check_ENABLE picks the frame by the
                // tap count.
                if (adjust_times >= 1) {
                    ZLog.e("nibpmeasure", "adjust start。。。。");
                    new Thread(new ChenckRunnable()).start();
                    meatureLayout.setVisibility(View.VISIBLE);
                    mceliangstartaction.setVisibility(View.GONE);
                    tv_dia.setText("");
                    tv_pr.setText("");
                    rpb_dia.setProgress(0);
                    
                } else {
                    // After Check_ENABLE has set isCheckMode for 6 to 10 taps, the next start
                    // press leaves check mode and sends the frame for count 100.
                    if (isCheckMode) {
                        isCheckMode = false;
                        adjust_times = 100;
                        new Thread(new ChenckRunnable()).start();
                    } else {
                        // Ordinary press, handled one second later. A playing clip is cut off and
                        // a measurement starts at once. A running measurement is stopped.
                        // Otherwise, once a serial number is known, the prompt clip plays and
                        // onCompletion starts the measurement.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("mediaPlayer", "" + mediaPlayer.getAudioSessionId());
                                if (mediaPlayer.isPlaying()) {
                                    mediaPlayer.stop();
                                    flag   = 0;
                                    reslut = null;
                                    nibmeasure();

                                } else {
                                    if (isStart) {
                                        if (isChecking) {
                                            isChecking = false;
                                        }
                                        iv_start.setImageResource(R.drawable
                                                .selector_measure_xueya_start);
                                        stopHeat();
                                        flag    = 0;
                                        isStart = false;

                                        iv_start.setImageResource(R.drawable
                                                .selector_measure_xueya_start);
                                        Log.e("test", "jinbul");
                                        new Thread(new CleanRunnable()).start();
                                    } else {
                                        // With no info reply yet, the press only asks for it
                                        // again; the user has to press again once mSn is set.
                                        if (mSn == null) {
                                            Toast.makeText(getActivity(), R.string.obtained_sn, Toast.LENGTH_SHORT).show();
                                            new Thread(new ReadInfoRunnable()).start();
                                            return;
                                        }
                                        play_audio(R.raw.xueya_celiang);
                                        flag = xueya_reslut;
                                    }

                                }

                            }
                        }, 1000);
                    }
                }


                break;
        }
    }

    /**
     * Switches to the measuring layout, marks the run as active and powers the device;
     * DownEnableRunnable posts DOWN_ENABLE a second later, and that case sends the start frame.
     */
    private void nibmeasure() {
        meatureLayout.setVisibility(View.VISIBLE);
        mceliangstartaction.setVisibility(View.GONE);
        tv_dia.setText("");
        tv_pr.setText("");
        rpb_dia.setProgress(0);
        iv_start.setImageResource(R.drawable.xueya_celianging0_0);
        isStart = true;
        ZLog.e("nibpmeasure", "start_measure。。。。");
        new Thread(new DownEnableRunnable()).start();
    }

    /**
     * Posts a message code to mHandler from any thread; the other overloads only add arg1 and obj.
     */
    private void sendMessage(int what) {
        Message msg = Message.obtain();
        msg.what = what;
        mHandler.sendMessage(msg);
    }

    private void sendMessage(int what, int arg1) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.arg1 = arg1;
        mHandler.sendMessage(msg);
    }

    private void sendMessage(int what, Object obj, int arg1) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.arg1 = arg1;
        msg.obj = obj;
        mHandler.sendMessage(msg);
    }

    private TextView tv_dia_name; 
    private int tv_sys_value, tv_dia_value, tv_pr_value;

    /**
     * Fills the result layout from tv_sys_value, tv_dia_value and tv_pr_value, which processData
     * sets before this runs. sys up to 140 with dia up to 90 counts as normal unless sys is below
     * 90, and anything higher uses the high images. Example: 150/85 is high because sys exceeds
     * 140.
     */
    private void showReuslut(byte[] buf) {
        meatureLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);
        tv_sys_result = resultLayout.findViewById(R.id.tv_sys);
        tv_dia_result = resultLayout.findViewById(R.id.tv_dia);
        tv_pr_value_result = resultLayout.findViewById(R.id.tv_pr);
        tv_pr_result = resultLayout.findViewById(R.id.ceshiresult);
        tv_pr_factor_reslt = resultLayout.findViewById(R.id.resultFactor);
        tv_sys_result.setText(String.valueOf(tv_sys_value));
        tv_dia_result.setText(String.valueOf(tv_dia_value));
        tv_pr_value_result.setText(String.valueOf(tv_pr_value));

        if (tv_sys_value <= 140 && tv_dia_value <= 90) {
            if (tv_sys_value < 90) {
                tv_imagechang.setImageResource(R.drawable.xueya_0_3);
            } else {
                tv_pr_result.setImageResource(R.drawable.zhengchang_0);
            }
        } else {
            tv_imagechang.setImageResource(R.drawable.xueya_0_2);
            tv_pr_result.setImageResource(R.drawable.piangao_0);
        }
        // Bit 7 of byte 10 of the result frame sets the pr value background and the tv_xinlvbuqi
        // image, whatever the readings are.
        if ((buf[10] & 0x80) != 0) {
            tv_pr_value_result.setBackgroundDrawable(getResources().getDrawable(R.drawable.xinlvbuqi_3));
            tv_xinlvbuqi.setImageResource(R.drawable.xinlvbuqi_0);

        }
    }

    private byte[] mBuffer;
    /**
     * Bar position from the last progress packet, or 0 when idle. CleanRunnable ramps down from it
     * and sets it back to 0, and both worker threads and the handler write it.
     */
    private int   mLastValue = 0;

    /**
     * Parses one received chunk on the handler thread; msg.arg1 holds its byte count. Only chunks
     * that start with 0x55 are read, and byte 2 together with the length or byte 8 picks the
     * branch.
     */
    private void processData(Message msg) {
        int arg1 = msg.arg1;
        final byte[] buf = (byte[]) msg.obj;
        Log.e(TAG, "processData：" + ByteUtils.Bytes2HexStringAndSpace(buf));
        if (buf[0] == 0x55) {
            // Live packet of 8 bytes: bytes 5 and 6 form a signed little-endian 16-bit value.
            // Example: 0x64 0x00 gives 100, so the bar moves to 100*39+4240 = 8140 and the dia
            // ring and text show 100.
            if (buf[2] == 2 && arg1 == 8) {
                pb_load.setProgress((short) (buf[6] << 8 | buf[5] & 0xFF) * PROGRESS_UNIT +
                        PROGRESS_START);
                rpb_dia.setProgress((short) (buf[6] << 8 | buf[5] & 0xFF));
                setDiaProgressColor((short) (buf[6] << 8 | buf[5] & 0xFF));
                tv_dia.setText(String.valueOf((short) (buf[6] << 8 | buf[5] & 0xFF)));

                mLastValue = (short) (buf[6] << 8 | buf[5] & 0xFF) * PROGRESS_UNIT + PROGRESS_START;

                // Passes the frame on so HEART_ANIMATION can read byte 3 to show or hide the heart
                // icon.
                mHandler.obtainMessage(HEART_ANIMATION, msg.obj).sendToTarget();

                Log.e("senddat", "===" + ByteUtils.Bytes2HexStringAndSpace(buf));
                Log.e(TAG, "血压计----过程包");
            }
            // Final reading: sys takes byte 10 as its high byte and byte 9 as its low byte, while
            // dia and pr are single unsigned bytes. Example: bytes 9 to 12 of 0x78 0x00 0x50 0x48
            // give 120/80 and pr 72.
            if (buf[2] == 3 && buf[8] == 0) {
                new Thread(new CleanRunnable()).start();

                int sys = (short) buf[10] << 8 | buf[9] & 0xFF;
                int dia = (short) buf[11] & 0xFF;
                int pr = (short) buf[12] & 0xFF;
                setSysProgressColor(sys);
                rpb_sys.setProgress(sys);
                setDiaProgressColor(dia);
                rpb_dia.setProgress(dia);
                rpb_pr.setProgress(pr);
                tv_sys.setText(String.valueOf(sys));
                tv_dia.setText(String.valueOf(dia));
                tv_pr.setText(String.valueOf(pr));


                tv_sys_value = sys;
                tv_dia_value = dia;
                tv_pr_value  = pr;


                mHandler.sendEmptyMessageDelayed(ACK_OK, 200);


                if (mSn == null) {
                    Log.e(TAG, " 没有读到设备信息序列号");
                }

                // Posted 1 ms later, after this handler call returns. The list reads: sys digits,
                // hmgh, diya, dia digits, hmgh, mobo, pr digits, time_ci, sanitation and a class
                // clip, with gaoya_xueya played ahead of it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showReuslut(buf);
                        reslut = GetNumberAudio(tv_sys_value);
                        reslut = Arrays.copyOf(reslut, reslut.length + 1);
                        reslut[reslut.length - 1] = R.raw.hmgh;
                        int[] temp = GetNumberAudio(tv_dia_value);

                        reslut = Arrays.copyOf(reslut, reslut.length + 1);
                        reslut[reslut.length - 1] = R.raw.diya;
                        reslut = Arrays.copyOf(reslut, reslut.length + temp.length);
                        System.arraycopy(temp, 0, reslut, reslut.length - temp.length, temp
                                .length);
                        reslut = Arrays.copyOf(reslut, reslut.length + 1);
                        reslut[reslut.length - 1] = R.raw.hmgh;
                        temp = GetNumberAudio(tv_pr_value);
                        reslut = Arrays.copyOf(reslut, reslut.length + 1);
                        reslut[reslut.length - 1] = R.raw.mobo;

                        reslut = Arrays.copyOf(reslut, reslut.length + temp.length);
                        System.arraycopy(temp, 0, reslut, reslut.length - temp.length, temp
                                .length);
                        reslut = Arrays.copyOf(reslut, reslut.length + 4);
                        reslut[reslut.length - 4] = R.raw.time_ci;
                        reslut[reslut.length - 3] = R.raw.sanitation;

                        // Class clip, using the same thresholds as showReuslut: 85/60 picks
                        // mysheng, 120/80 picks zhengchang, and 150/85 or 120/95 picks piangao.
                        if (tv_sys_value <= 140 && tv_dia_value <= 90) {
                            if (tv_sys_value < 90) {
                                reslut[reslut.length - 2] = R.raw.mysheng;
                            } else {
                                reslut[reslut.length - 2] = R.raw.zhengchang;
                            }
                        } else {
                            reslut[reslut.length - 2] = R.raw.piangao;
                        }
                        // index restarts at 0 and flag is set once the intro clip has started, so
                        // that clip's completion walks reslut from its first entry.
                        index = 0;
                        play_audio(R.raw.gaoya_xueya);
                        flag = gaya_reslut;

                    }
                }, 1);

                // The values are saved as strings right away, separate from the delayed readout.
                stopHeat();
                String stysr = String.valueOf(sys);
                String diastr = String.valueOf(dia);
                String prstr = String.valueOf(pr);
                saveData(stysr, diastr, prstr);

                Log.e(TAG, "血压计----结果包");
            } else if (buf[2] == 3 && buf[8] != 0) {
                Log.e(TAG, "血压计----历史信息包");
                int sys = (short) buf[10] << 8 | buf[9] & 0xFF;
                int dia = (short) buf[11] & 0xFF;
                int pr  = (short) buf[12] & 0xFF;

                tv_sys_value = sys;
                tv_dia_value = dia;
                tv_pr_value  = pr;
                mHandler.sendEmptyMessageDelayed(ACK_OK, 200);

            } else if (buf[2] == 0 && arg1 == 18) {
                Log.e(TAG, "血压计----基本信息包");
                Log.e("SN", "===" + ByteUtils.Bytes2HexStringAndSpace(buf));
                mHandler.sendEmptyMessageDelayed(ACK_OK, 100);
                mSn = Arrays.copyOfRange(buf, 0, arg1);
                byte[] temp = Arrays.copyOfRange(mSn, 8, 17);
                String res = new String(temp);
                Configs.snchaxun = res;
            }
            // Error frame: byte 3 is shown in the toast as the code, and the clip and toast only
            // happen while an activity is attached. The bar ramps back, the device powers down,
            // and the start layout returns after one second.
            if (buf[2] == (byte) 0xEE) {
                Log.e(TAG, "血压计----错误包");


                new Thread(new CleanRunnable()).start();
                tv_dia.setText("0");
                rpb_dia.setProgress(0);
                if (getActivity() != null) {
                    play_audio(R.raw.cuowu);
                    Toast.makeText(getActivity(), "ERROR E0" + buf[3], Toast.LENGTH_LONG).show();
                }

                stopHeat();
                isStart = false;
                iv_start.setImageResource(R.drawable.selector_measure_xueya_start);
                Log.e("test", "Error");
                new Thread(new UpEnableRunnable()).start();

                new Thread(new CleanRunnable()).start();

                new Handler().postDelayed(() -> {
                    meatureLayout.setVisibility(View.GONE);
                    mceliangstartaction.setVisibility(View.VISIBLE);
                }, 1000);
            }
        }
    }

    /**
     * Returns a new array one element longer with value at index. index must lie between 0 and
     * array.length, or arraycopy throws. Example: [1,2,3] with 9 at 1 gives [1,9,2,3].
     */
    public int[] insert(int[] array, int value, int index) {
        int[] dest = new int[array.length + 1];
        //插入位置之前的数组不变
        System.arraycopy(array, 0, dest, 0, index);
        //插入位置之后的数组后移，最后一位空出来
        System.arraycopy(array, index, dest, index + 1, array.length - index);
        //插入数据
        dest[index] = value;
        return dest;
    }

    /**
     * Animates the bar from mLastValue down to PROGRESS_START with one update every 25 ms, and
     * leaves mLastValue at 0.
     */
    class CleanRunnable implements Runnable {
        // step is at least 1 so the countdown always terminates
        private int count = Math.max(1, (mLastValue - PROGRESS_START) / 40);

        @Override
        public void run() {
            try {
                // 0 means no progress packet has arrived since the last ramp, so there is nothing
                // to animate.
                if (mLastValue == 0) {
                    return;
                }
                while (mLastValue > PROGRESS_START + count) {
                    mLastValue = mLastValue - count;
                    Thread.sleep(25);
                    sendMessage(CLEAN_LOAD, mLastValue);
                }
                // The last message lands exactly on the rest position, whatever remainder the step
                // left.
                mLastValue = 0;
                sendMessage(CLEAN_LOAD, PROGRESS_START);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the same frame a second time 60 ms later from a worker thread, then posts AGAIN_SEND,
     * which enables iv_start.
     */
    class AgainSendRunnable implements Runnable {

        private byte[] data;

        public AgainSendRunnable(byte[] data) {
            super();
            this.data = data;
        }

        @Override
        public void run() {
            try {
                Thread.sleep(60);
                sendData(data);
                sendMessage(AGAIN_SEND);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Powers the device with CS low, waits a second, then has mHandler send the info request.
     * DownEnableRunnable sets the same pins before the start frame.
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
    
    class DownEnableRunnable implements Runnable {

        @Override
        public void run() {
            try {
                mGpioDevice.setPowerPin(1);
                mGpioDevice.setCsPin(0);
                Thread.sleep(1000);
                sendMessage(DOWN_ENABLE);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Lowers only CS and leaves the power pin as it is before Check_ENABLE.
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
     * Powers down and raises CS; a second later UP_ENABLE resets the start image and sends one
     * more command frame.
     */
    class UpEnableRunnable implements Runnable {

        @Override
        public void run() {
            try {
                mGpioDevice.setPowerPin(0);
                mGpioDevice.setCsPin(1);
                Thread.sleep(1000);
                sendMessage(UP_ENABLE);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Closes the btn_static tap window 3 seconds after the first tap.
     */
    class cleanStaticRunnable implements Runnable {
        @Override
        public void run() {
            try {
                Thread.sleep(3000);
                mStartStatic = 0;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Closes the btn_check tap window 4 seconds after the first tap.
     */
    class cleanCheckRunnable implements Runnable {
        @Override
        public void run() {
            try {
                Thread.sleep(4000);
                mStartCheck = 0;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns false, so the long press is not consumed; for iv_start it only logs.
     */
    class myLongClick implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            if (view.getId() == R.id.iv_start) {
                Log.e(TAG, "long");
            }
            return false;
        }
    }

    private static final int ACK_OK     = 311;

    /**
     * Check_ENABLE sets it for 6 to 10 taps. onResume clears it, and so does the next start press,
     * which then sends the count-100 frame.
     */
    boolean              isCheckMode = false;
    /**
     * Bound to the looper of the thread that constructs the fragment; the only task posted to it
     * resets adjust_times.
     */
    Handler adjust_Hander = new Handler();
    Runnable adjust_Runnable = new Runnable() {
        @Override
        public void run() {
            Log.e(TAG, "adjust end&&&");
            adjust_times = 0;
        }
    };
    /**
     * Every view update and outgoing frame that worker runnables trigger runs here, on the thread
     * that built the fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Each progress packet re-applies the measuring layout and isStart, and byte 3 of
                // the frame toggles the heart icon.
                case HEART_ANIMATION:
                    meatureLayout.setVisibility(View.VISIBLE);
                    mceliangstartaction.setVisibility(View.GONE);
                    iv_start.setImageResource(R.drawable.xueya_celianging_01);
                    isStart = true;
                    if (((byte[]) msg.obj)[3] != 0) {
                        mheartLog.setVisibility(View.VISIBLE);
                    } else {
                        mheartLog.setVisibility(View.INVISIBLE);
                    }

                    break;
                case READ_PACAGE:
                    bytetemp = Commands.getSystemdate((byte) 0x5A, (byte) 0x0A, (byte) 0x00);
                    sendData(bytetemp);
                    Log.e(TAG, "read S/N");
                    break;
                case Check_ENABLE:
                    // The heartlogo1 tap count picks the frame: 3 taps, 6 to 10 taps, or 100 set
                    // by a start press in check mode. Any other count sends nothing here.
                    switch (adjust_times) {
                        case 3:
                            bytetemp = Commands.getCheckdate((byte) 0x5A, (byte) 0x0A, (byte) 0x12);
                            sendData(bytetemp);
                            iv_zhengzaiceliang.setImageResource(R.drawable.icon_jingtaimoshi);
                            ZToast.show("static mode：" + ByteUtils.Bytes2HexStringAndSpace(bytetemp));
                            adjust_times = 0;
                            break;
                        case 100:
                            bytetemp = Commands.getCheckdate((byte) 0x5A, (byte) 0x0A, (byte) 0x14);
                            sendData(bytetemp);
                            ZToast.show("Adjust Mode04:" + ByteUtils.Bytes2HexStringAndSpace(bytetemp));
                            adjust_times = 0;
                            break;
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                            bytetemp = Commands.getCheckdate((byte) 0x5A, (byte) 0x0A, (byte) 0x13);
                            sendData(bytetemp);
                            iv_zhengzaiceliang.setImageResource(R.drawable.xueya_biaodingmoshi_0);
                            ZToast.show("Adjust Mode03：" + ByteUtils.Bytes2HexStringAndSpace(bytetemp));
                            isCheckMode = true;
                            adjust_times = 0;
                            break;
                    }
                    break;
                case UP_ENABLE:
                    Log.e(TAG, "handleMessage: 上拉使能端后，设置按键状态");
                    iv_start.setImageResource(R.drawable.xueya_ceshi_01);
                    bytetemp = Commands.getSystemdate((byte) 0x5A, (byte) 0x0A, (byte) 0x02);
                    sendData(bytetemp);
                    break;
                // Static taps take priority over check taps. The first two branches have no break
                // and fall into AGAIN_SEND, so iv_start is enabled at once and again when the
                // resend posts; only the plain start frame breaks out.
                case DOWN_ENABLE:
                    if (mStartStatic >= 3) {
                        sendData(staticData);
                        new Thread(new AgainSendRunnable(staticData)).start();
                    } else if (mStartCheck >= 5) {
                        sendData(checkData);
                        isChecking = true;
                        new Thread(new AgainSendRunnable(checkData)).start();
                    } else {
                        bytetemp = Commands.getSystemdate((byte) 0x5A, (byte) 0x0A, (byte) 0x01);
                        sendData(bytetemp);
                        break;
                    }
                case AGAIN_SEND:
                    Log.e(TAG, "handleMessage: AGAIN_SEND");
                    iv_start.setEnabled(true);
                    break;
                case CLEAN_LOAD:
                    pb_load.setProgress(msg.arg1);
                    break;
                case PROCESS_DATA:
                    processData(msg);
                    break;

            }
        }

    };

    /**
     * Shifts the first length bytes left by MoveNum in place and returns the same array; the last
     * MoveNum positions keep their old bytes. Example: [a,b,c,d] with length 4 and MoveNum 1
     * becomes [b,c,d,d].
     */
    private byte[] bufShifting(byte[] buffer, int length, int MoveNum) {
        for (int index = 0; index + MoveNum < length; index++) {
            buffer[index] = buffer[index + MoveNum];
        }
        return buffer;
    }


    @Override
    protected void onDataReceived(byte[] buffer, int size) {
        sendMessage(PROCESS_DATA, buffer, size);
    }

    @Override
    protected void getOutputStream(OutputStream mOutputStream) {
        this.mOutputStream = mOutputStream;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.newfragment_xueyameasure;
    }

    /**
     * The bounds are inclusive, so 130 takes the second colour and 131 the third.
     */
    private void setSysProgressColor(int value) {
        // sys_110
        if (value <= 110) {
            rpb_sys.setCricleProgressColor(0xFF00CCCC);
        } else if (value <= 130) {// 110-130
            rpb_sys.setCricleProgressColor(0xFF00CC00);
        } else if (value <= 140) {// 130-140
            rpb_sys.setCricleProgressColor(0xffcccc00);

        } else if (value <= 160) {// 140-160
            rpb_sys.setCricleProgressColor(0xFFFF8144);
        } else if (value <= 180) {// 160-180
            rpb_sys.setCricleProgressColor(0xFFED4D00);
        } else {// > 180
            rpb_sys.setCricleProgressColor(0xffcc0000);
        }
    }

    /**
     * The bounds are inclusive, so 90 takes the third colour and 91 the fourth.
     */
    private void setDiaProgressColor(int value) {
        // dia 75
        if (value <= 75) {
            rpb_dia.setCricleProgressColor(0xFF00CCCC);
        } else if (value <= 85) {//75-85
            rpb_dia.setCricleProgressColor(0xFF00CC00);
        } else if (value <= 90) {//85-90
            rpb_dia.setCricleProgressColor(0xffcccc00);
        } else if (value <= 100) {//90-100
            rpb_dia.setCricleProgressColor(0xFFFF8144);
        } else if (value <= 110) {//100-110
            rpb_dia.setCricleProgressColor(0xFFED4D00);
        } else {//>110
            rpb_dia.setCricleProgressColor(0xffcc0000); }
    }

    /**
     * subscribeOn moves the emission to the io scheduler, but observeOn delivers accept on the
     * main thread, so the query and the save run there.
     */
    public void saveData(final String stysr, final String diastr, final String prastr) {

        Flowable.just(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer str){
                        List<NibpTab> tabs = SQLite.select().from(NibpTab.class).queryList();
                        // With more than 100 rows, one row, the first the query returns, is
                        // deleted before the insert, so the table settles at 101 rows.
                        if (tabs.size() > 100) {
                            tabs.get(0).delete();
                        }
                        NibpTab bpTab = new NibpTab();
                        bpTab.time = ZTimeTool.getCurrentDateTime(" yyyy-MM-dd HH:mm:ss");
                        bpTab.SYS = stysr;
                        bpTab.DIA = diastr;
                        bpTab.PR = prastr;
                        bpTab.save();

                    }

                });
    }

}
