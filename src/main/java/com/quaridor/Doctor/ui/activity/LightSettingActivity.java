/*
 * Adjusts system screen brightness and the screen-off timeout from one settings screen.
 * showBrightnessSettings reads the current brightness and mode and maps brightness onto a seek bar
 * offset by MIN_BRIGHTNESS. From then on, each slider move writes both the window's brightness and
 * the system setting, and the checkbox switches automatic mode and hides the slider. initScreenOff
 * shows the current timeout. The bottom sheet writes one of six preset timeouts whose labels and
 * values share positions in two parallel collections. The brightness helpers log their failures,
 * while setDormant lets a failed write propagate.
 */
package com.quaridor.Doctor.ui.activity;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import java.util.ArrayList;
import java.util.List;

public class LightSettingActivity extends BaseActivity {

    /**
     * Slider position 0 maps to this value, so the slider never writes a brightness below it.
     */
    private static final int MIN_BRIGHTNESS = 30;
    private static final int MAX_BRIGHTNESS = 255;

    CheckBox cbAutoMode;
    SeekBar seekbar;
    TextView tvScreenTime;

    private List<String> screenTimeLabels = new ArrayList<>();
    /**
     * Each index matches the label at the same position in screenTimeLabels. Both are filled by
     * initData.
     */
    private int[] screenOffTimeouts = new int[6];

    @Override
    protected int getLayoutId() {
        return R.layout.activity_light_setting;
    }

    @Override
    protected void initView() {
        setUpTitle(R.string.light);

        // initData must run before any bottom sheet is built, since the sheet reads both
        // collections.
        initData();
        showBrightnessSettings();
        initScreenOff();
        cbAutoMode.setVisibility(View.VISIBLE);
    }


    private void initData() {
        screenTimeLabels.add(getString(R.string.half_a_minute));
        screenTimeLabels.add(getString(R.string.a_minute));
        screenTimeLabels.add(getString(R.string.two_minute));
        screenTimeLabels.add(getString(R.string.five_minute));
        screenTimeLabels.add(getString(R.string.ten_minute));
        screenTimeLabels.add(getString(R.string.thirty_minutes));
        screenOffTimeouts[0] = 1000 * 30;
        screenOffTimeouts[1] = 1000 * 60;
        screenOffTimeouts[2] = 1000 * 60 * 2;
        screenOffTimeouts[3] = 1000 * 60 * 5;
        screenOffTimeouts[4] = 1000 * 60 * 10;
        screenOffTimeouts[5] = 1000 * 60 * 30;
    }

    private void initScreenOff() {
        // Converts milliseconds to minutes. For example, 120000 gives 2.0 and shows "2" plus the
        // minute string, while 90000 gives 1.5 and shows "1".
        float screenDormant = getDormant() / 1000f / 60f;

        String label;

        // Any timeout under one minute, including 0 when the setting is missing, shows the
        // half-minute label.
        if (screenDormant < 1f) {
            label = getString(R.string.half_a_minute);
        } else {
            label = ((int) screenDormant) + getString(R.string.minute);
        }
        tvScreenTime.setText(label);
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_screen_time:
                showSimpleBottomSheetList();
                break;
        }
    }

    private void showSimpleBottomSheetList() {
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(this);

        for (int i = 0; i < screenTimeLabels.size(); i++) {
            builder.addItem(screenTimeLabels.get(i));
        }

        builder.setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
            // The clicked position indexes both parallel collections. For example, position 3
            // writes 300000 ms and shows the five-minute label.
            setDormant(screenOffTimeouts[position]);

            tvScreenTime.setText(screenTimeLabels.get(position));
            dialog.dismiss();
        }).build().show();
    }

    /**
     * 获取屏幕亮度模式
     * <p>
     * int 屏幕亮度模式，值为1时为自动调节屏幕亮度，值为0时则为手动调节屏幕亮度，默认为0。
     */
    private int getBrightnessMode() {
        // Falls back to 0, manual mode, when the setting cannot be read.
        int brightnessMode = 0;
        try {
            brightnessMode = android.provider.Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
        } catch (Exception e) {
            Log.e(TAG, "getBrightnessMode ERROR：", e);
        }
        return brightnessMode;
    }

    /**
     * 设置屏幕亮度模式
     * <p>
     * int 屏幕亮度模式，值为1时为自动调节屏幕亮度，值为0时则为手动调节屏幕亮度。
     */
    private void setBrightnessMode(int brightnessMode) {
        try {
            android.provider.Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, brightnessMode);
        } catch (Exception e) {
            Log.e(TAG, "setBrightnessMode ERROR：", e);
        }
    }

    /**
     * 获取系统屏幕亮度
     * <p>
     * int 当前屏幕亮度值，范围是0-255，读取失败时为255。屏幕亮度值越大，屏幕就越亮。
     */
    private int getSysScreenBrightness() {
        // Falls back to full brightness when the setting cannot be read.
        int curBrightness = MAX_BRIGHTNESS;
        try {
            curBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            Log.e(TAG, "getSysScreenBrightness ERROR：", e);
        }
        return curBrightness;
    }


    /**
     * 设置系统亮度
     */
    private void setSysScreenBrightness(int brightness) {
        try {
            ContentResolver resolver = getContentResolver();
            Uri uri = android.provider.Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
            android.provider.Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, brightness);
            // Notifying the setting's URI lets content observers of that setting learn of the
            // change.
            resolver.notifyChange(uri, null);
        } catch (Exception e) {
            Log.e(TAG, "setSysScreenBrightness ERROR：", e);
        }
    }

    /**
     * 设置当前Activity亮度
     */
    private void setActScreenBrightness(int screenBrightness) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Converts the 0–255 system scale to the window's 0.0–1.0 fraction. For example, 128 gives
        // about 0.502.
        float brightness = screenBrightness / 255f;
        params.screenBrightness = brightness;
        window.setAttributes(params);
    }

    /**
     * 展示亮度调节相关的布局
     */
    private void showBrightnessSettings() {
        int sysBrightnessValue = getSysScreenBrightness();
        int brightnessModeValue = getBrightnessMode();
        boolean autoMode = brightnessModeValue == 1;
        cbAutoMode.setChecked(autoMode);

        // A system value of 100 gives progress 70. A value of 20 gives -10, which is clamped to 0.
        // The maximum progress is 225, which maps back to 255.
        int value = (sysBrightnessValue - MIN_BRIGHTNESS);
        seekbar.setMax(MAX_BRIGHTNESS - MIN_BRIGHTNESS);
        seekbar.setProgress(value >= 0 ? value : 0);


        // The listener is attached after setChecked, so showing the current mode does not write it
        // back.
        cbAutoMode.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                seekbar.setVisibility(View.GONE);
                setBrightnessMode(1);
            } else {
                seekbar.setVisibility(View.VISIBLE);
                setBrightnessMode(0);
            }
        });


        // The listener is attached after setProgress, so the initial position does not write
        // brightness. Later programmatic changes still trigger it, because fromUser is ignored.
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int brightness = MIN_BRIGHTNESS + progress;
                setActScreenBrightness(brightness);
                setSysScreenBrightness(brightness);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        if (autoMode)
            seekbar.setVisibility(View.GONE);
    }

    /**
     * 恢复原始的亮度设置
     */
    private void recoverBrightnessSetting(int brightnessMode, int curBrightness) {
        setBrightnessMode(brightnessMode);
        setSysScreenBrightness(curBrightness);
        // -255/255 gives -1.0, the window value that stops overriding and follows the system
        // brightness.
        setActScreenBrightness(-255);
    }

    /**
     * 获取休眠时常
     */
    private float getDormant() {
        // Stays 0 when the setting is not found, which initScreenOff then shows as half a minute.
        int time = 0;
        try {
            time = Settings.System.getInt(MainApplication.getContext().getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 设置休眠时常
     */
    private void setDormant(int ms) {
        // Unlike the brightness helpers, this write is not wrapped in a try block, so a rejected
        // write propagates to the bottom-sheet listener.
        Settings.System.putInt(MainApplication.getContext().getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, ms);
        Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_OFF_TIMEOUT);
        MainApplication.getContext().getContentResolver().notifyChange(uri, null);
    }
}
