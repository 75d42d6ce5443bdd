/*
 * Decodes 8-byte device packets into public state fields that callers read after setData returns
 * true. Byte 1 selects the packet kind. Each kind checks a 4-bit checksum held in byte 7, writes
 * temp, sn, countdown, value or time, and sets step to a GAIN_ code. Payload digits in
 * measurement, mode and time packets are XORed with the serial bytes stored from the last
 * serial-number packet; until one arrives those bytes are 0 and the payload passes through
 * unchanged. Error states show a toast through a Handler and append a code to stored preferences.
 */
package com.quaridor.Doctor.libs.serialport;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.utils.ZSPTool;

/**
 * 收到设备串口解码类
 */
public class Unpack {

    /**
     * step values written by setData; 100 to 107 stay clear of the ASCII digit codes used by the
     * STATE_ constants.
     */
    public static final byte GAIN_NOTHING = 100;//未获得数据
    public static final byte GAIN_INSERT = 101;//获得插拔编码
    public static final byte GAIN_GETSN = 102;//获得序列号
    public static final byte GAIN_COUNTDOWN = 103;//获得倒计时
    public static final byte GAIN_GETMODE = 104;//获得测量模式
    public static final byte GAIN_GETVALUE = 105;//获得血压值
    public static final byte GAIN_GETTIME = 106;//获得时间
    public static final byte GAIN_EXIT = 107;//主动退出


    /**
     * Compared against byte 2 of a 0x41 packet, which carries one of these ASCII digits.
     */
    public static final byte STATE_NORMAL = '0';//正常
    public static final byte STATE_ISOK = '1';//测量不启动
    public static final byte STATE_VALUE_HIGH = '2';//第一次测量>250
    public static final byte STATE_VALUE_LOW = '3';//第一次测量<60
    public static final byte STATE_TEMP = '4';//环境温度过高
    public static final byte STATE_BATT = '5';//电量低
    public static final byte STATE_START = '6';//测量过程中插拔
    private static String TAG ="Unpack";
    // 当前信息状态
    public int temp = 0;
    public int step = 0;
    /**
     * Starts at 7 and returns to 7 on initValue; a STATE_NORMAL packet is read as the final result
     * once this has reached 1.
     */
    public int countdown = 7;
    public int time = 0;
    public int value = 0;
    public int sn = 0;
    /**
     * Raw serial bytes kept from the last serial-number packet and used as XOR keys by
     * setAsciiXor.
     */
    private byte snHigh = 0;
    private byte snMiddle = 0;
    private byte snLow = 0;
    /**
     * Decoded payload digits, each 0 to 16, written by setAsciiXor inside the checksum methods and
     * read by setData right after those calls.
     */
    private byte dataHigh = 0;
    private byte dataMiddle = 0;
    private byte dataLow = 0;

    public String errorCode = "";

    private static volatile Unpack instance;

    /**
     * Captured only by the call that creates the instance; contexts passed to later
     * getInstance(Context) calls are ignored.
     */
    public static Context contexts;

    /**
     * 返回Unpack单例
     *
     * @return Unpack
     */
    public static Unpack getInstance(Context context) {
        // Double-checked locking on the volatile field, so concurrent first calls create only one
        // instance.
        if (instance == null) {
            synchronized (Unpack.class) {
                if (instance == null) {
                    instance = new Unpack();
                    contexts = context;
                }
            }
        }
        return instance;
    }

    /**
     * Never creates the instance; it returns null until getInstance(Context) has run once.
     */
    public static Unpack getInstance() {
        if (instance == null) {
            return null;
        } else {
            return instance;
        }

    }

    /**
     * msg.what carries a string resource id, which is shown as a short toast using the stored
     * context.
     */
    Handler mHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Toast.makeText(contexts,myGetString(msg.what),Toast.LENGTH_SHORT).show();
        }
    };

    private String myGetString(int id){
        return contexts.getResources().getString(id);
    }


    /**
     * 缓存左移
     *
     * @param buffer
     * @param count  //数组长度
     * @param num    左移位数
     * @return
     */
    public byte[] bufShifting(byte[] buffer, int count, int num) {
        // Shifts left in place, for example count 8 and num 3 copies indexes 3 to 7 into 0 to 4
        // and leaves 5 to 7 unchanged; if num is at least count, nothing moves, and the same array
        // is returned.
        for (int i = 0; i + num < count; i++) {
            buffer[i] = buffer[i + num];

        }
        return buffer;
    }

    /**
     * step 0 matches no GAIN_ code; temp, value, sn and time keep their old values.
     */
    private void initValue() {
        step = 0;
        countdown = 7;
    }


    //解码收到的串口的数据
    public Boolean setData(byte[] zNewPackage) {
        // Reads indexes 1 to 7, so the packet needs at least 8 bytes. It returns true only for an
        // accepted packet; error states return false after showToast has reset step.
        if (zNewPackage[1] == 0x46) {           //温度
            if (checkSum(zNewPackage, 8)) {
                if (zNewPackage[2] == 0x39) {  //拔出
                    step = GAIN_EXIT;//（GAIN_EXIT：主动退出）
                
                } else {
                    // Three ASCII digits form the temperature, for example '3','6','5' gives 365;
                    // bytes outside 0-9 and A-G count as 0.
                    temp = asciiToNum(zNewPackage[3]) * 100 + asciiToNum(zNewPackage[4]) * 10 + asciiToNum(zNewPackage[5]);//（GAIN_INSERT：插入体温枪）
                    // Resets before step is set, so a new insertion restarts the countdown at 7.
                    initValue();
                    step = GAIN_INSERT;//（GAIN_INSERT：插入体温枪）
                }
                return true;
            }
        } else if (zNewPackage[1] == 0x42) {//序列号 SN
            if (checkSumSN(zNewPackage, 8)) {
                snHigh = zNewPackage[3];
                snMiddle = zNewPackage[4];
                snLow = zNewPackage[5];
                // The three raw bytes form one number, for example 0x01, 0x02, 0x03 gives
                // 0x010203, which is 66051.
                sn = snLow | snMiddle << 8 | snHigh << 16;
                step = GAIN_GETSN;//（GAIN_GETSN：获得序列号）
              
                return true;
            }
        } else if (zNewPackage[1] == 0x41) {//测量值
            switch (zNewPackage[2]) {
                case STATE_ISOK://测量不启动，检查袖带是否松紧合适，管道有无泄露，袖带是否插反
                    showToast(zNewPackage, R.string.hint_disabled, "1");
                    break;
                case STATE_VALUE_HIGH://测量的数值大于250mmHg, 请取下袖带放松再使用
                    // 解出结果值，不判断检验和
                    checkSumResult(zNewPackage, 8);
                    Log.e("huangqi", "进入结果。。。。。dataHigh="+dataHigh+",dataMiddle="+dataMiddle+",dataLow="+dataLow);
                    // The three decoded digits form the value, for example 1, 2, 0 gives 120.
                    value = dataHigh * 100 + dataMiddle * 10 + dataLow;
                    Log.e("huangqi", "value="+value);
                    step = GAIN_GETVALUE;//（GAIN_GETVALUE：获得血压值）
                    
                    return true;
                case STATE_VALUE_LOW://测量的数值小于60mmHg, 请停止测量并重新再试
                    checkSumResult(zNewPackage, 8);
                    Log.e("huangqi", "进入结果。。。。。dataHigh="+dataHigh+",dataMiddle="+dataMiddle+",dataLow="+dataLow);
                    value = dataHigh * 100 + dataMiddle * 10 + dataLow;
                    Log.e("huangqi", "value="+value);
                    step = GAIN_GETVALUE;
                       
                    return true;
                case STATE_TEMP://环境温度过高，请降到恒温恒湿再继续使用
                    showToast(zNewPackage, R.string.hint_temp_high, "4");
                    break;
                case STATE_BATT://电池电量请充电
                    showToast(zNewPackage, R.string.hint_batt, "5");
                    break;
                case STATE_START://测量过程中手动移动压力泵，请停止测量
                    showToast(zNewPackage, R.string.hint_start, "6");
                    break;
                case STATE_NORMAL://测量中
                    // countdown still holds the value from the previous countdown packet; once
                    // that was 1, this packet is decoded as the result.
                    if (countdown == 1) {//倒计时结束，获取结果
                        checkSumResult(zNewPackage, 8);
                        Log.e("huangqi", "进入结果。。。。。dataHigh="+dataHigh+",dataMiddle="+dataMiddle+",dataLow="+dataLow);
                        value = dataHigh * 100 + dataMiddle * 10 + dataLow;
                        Log.e("huangqi", "value="+value);
                        step = GAIN_GETVALUE;//获得血压值
                        return true;
                    } else {//正常的表示测量中
                        if (checkSumDecode(zNewPackage, 8)) {
                            // For example, decoded digits 0, 0, 5 set countdown to 5; a failed
                            // checksum leaves countdown and step unchanged.
                            countdown = dataHigh * 100 + dataMiddle * 10 + dataLow;//得到的倒计时值
                            step = GAIN_COUNTDOWN;//（GAIN_COUNTDOWN 获得倒计时）
                            
                            return true;
                        }
                    }

                    // After the break, the 0x45 and 0x47 checks below cannot match a 0x41 packet,
                    // so the method returns false.
                    break;
            }
        }
        // Mode packets only set step; the decoded digits are not stored in any public field.
        if (zNewPackage[1] == 0x45 && checkSumDecode(zNewPackage, 8)) {
            step = GAIN_GETMODE;//（GAIN_GETMODE 获得测量模式）
            
            return true;
        }
        if (zNewPackage[1] == 0x47 && checkSumDecode(zNewPackage, 8)) {
            // For example, decoded digits 0, 3, 0 give time 30.
            time = dataHigh * 100 + dataMiddle * 10 + dataLow;
            step = GAIN_GETTIME;
           
            return true;
        }
        return false;
    }

    /**
     * Resets the measurement state, posts the string id to mHandler and records the error code.
     */
    private void showToast(byte[] zNewPackage, int strId, String eCode) {
        initValue();
        mHandler.sendEmptyMessage(strId);
        saveError(eCode);
    }

    private void saveError(String eCode){
        String SPcode = ZSPTool.getString("error_code");
        // Appends a comma and the code to the stored value, so "x" followed by code 4 becomes
        // "x,4".
        ZSPTool.putString("error_code", SPcode + "," + eCode);
    }

    /**
     * Adds the digit values of bytes 0 to count-2, keeps the low 4 bits and compares them with the
     * digit value of the last byte; for example a sum of 35 keeps 3, so the last byte must be '3'.
     */
    private boolean checkSum(byte[] zNewPackage, int count) {
        int checkSum = 0;
        for (int i = 0; i < count - 1; ++i) {
            checkSum += asciiToNum(zNewPackage[i]);
        }
        checkSum &= 0x0f;
        if (checkSum == asciiToNum(zNewPackage[count - 1])) return true;
        return false;
    }

    //序列号检验和
    private boolean checkSumSN(byte[] zNewPackage, int count) {
        int checkSum = 0;
        for (int i = 0; i < count - 1; ++i) {
            if (i == 3 || i == 4 || i == 5) {
                // Serial bytes are raw binary, so both hex nibbles are added; for example 0x1A
                // adds 1 and 10.
                checkSum += (zNewPackage[i] & 0xff) / 16;
                checkSum += (zNewPackage[i] & 0xff) % 16;
            } else {
                checkSum += asciiToNum(zNewPackage[i]);
            }
        }
        checkSum &= 0x0f;
        if (checkSum == asciiToNum(zNewPackage[count - 1])) return true;
        return false;
    }

    //结果检验和
    private boolean checkSumResult(byte[] zNewPackage, int count) {
        int checkSum = 0;
        for (int i = 0; i < count - 1; ++i) {
            if (i == 6) {
                checkSum += asciiToNum((byte) (zNewPackage[i] / 10 * 16 + zNewPackage[i] % 10));
            } else if (i != 3 && i != 4 && i != 5) {// 非序列号的值累加到检验和
                checkSum += asciiToNum(zNewPackage[i]);
            }
        }
        setAsciiXor(zNewPackage[3], zNewPackage[4], zNewPackage[5]);
        checkSum += dataHigh;
        checkSum += dataMiddle;
        checkSum += dataLow;
        checkSum &= 0x0f;
        if (checkSum == asciiToNum(zNewPackage[count - 1])) return true;
        return false;
    }

    //数据检验和
    private boolean checkSumDecode(byte[] zNewPackage, int count) {
        // Skips bytes 3 to 5 and adds their XOR-decoded digits instead, so the check depends on
        // the stored serial bytes.
        int checkSum = 0;
        for (int i = 0; i < count - 1; ++i) {
            if (i != 3 && i != 4 && i != 5) {
                checkSum += asciiToNum(zNewPackage[i]);
            }
        }
        setAsciiXor(zNewPackage[3], zNewPackage[4], zNewPackage[5]);
        checkSum += dataHigh;
        checkSum += dataMiddle;
        checkSum += dataLow;
        checkSum &= 0x0f;
        if (checkSum == asciiToNum(zNewPackage[count - 1])) return true;
        return false;
    }

    /**
     * The parameters are copies, so the packet array itself is not changed; the results land only
     * in the data fields.
     */
    private void setAsciiXor(byte byte1, byte byte2, byte byte3) {
        byte1 = (byte) (byte1 ^ snHigh);
        byte2 = (byte) (byte2 ^ snMiddle);
        byte3 = (byte) (byte3 ^ snLow);
        dataHigh = asciiToNum(byte1);
        dataMiddle = asciiToNum(byte2);
        dataLow = asciiToNum(byte3);
    }

    /**
     * Maps '0'-'9' to 0-9 and 'A'-'G' to 10-16, for example 'C' gives 12; any other byte,
     * lowercase letters included, gives 0.
     */
    private byte asciiToNum(byte byteSrc) {
        byte byteRtn = 0;
        if (byteSrc >= '0' && byteSrc <= '9') {
            byteRtn = (byte) (byteSrc - '0');
        } else if (byteSrc >= 'A' && byteSrc <= 'G') {
            byteRtn = (byte) (byteSrc - 'A' + 10);
        }
        return byteRtn;
    }

}
