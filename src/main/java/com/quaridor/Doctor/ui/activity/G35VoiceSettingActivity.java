/*
 * Shows and changes device sound settings through AudioManager and the system settings. Two seek
 * bars mirror the media and ring stream volumes and write each change straight back. One checkbox
 * switches the alarm stream between its maximum and zero, and the other turns system touch sound
 * effects on or off. The controls are filled from current device values before any listener is
 * attached.
 */
package com.quaridor.Doctor.ui.activity;

import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;

public class G35VoiceSettingActivity extends BaseActivity {
    SeekBar sbMediaVoice;
    SeekBar sbRingVoice;
    CheckBox cbVoiceLight;
    CheckBox cbVoiceTouch;
    private AudioManager mAudioManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_g35_voice_setting;
    }

    @Override
    protected void initView() {
        setUpTitle(getString(R.string.vioce));
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        try {
            // If the sound-effects setting is missing, the exception also skips the alarm checkbox
            // line, since both are in the same try.
            cbVoiceTouch.setChecked(Settings.System.getInt(getContentResolver(), Settings.System.SOUND_EFFECTS_ENABLED) == 1);
            // Checked means any alarm volume above zero, which matches the max-or-zero toggle in
            // onViewClicked.
            cbVoiceLight.setChecked(mAudioManager.getStreamVolume(AudioManager.STREAM_ALARM) > 0);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        // Progress and max come from the device before the listeners below are attached, so
        // filling them does not write volumes back.
        sbMediaVoice.setProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        sbMediaVoice.setMax(mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));

        sbRingVoice.setProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_RING));
        sbRingVoice.setMax(mAudioManager.getStreamMaxVolume(AudioManager.STREAM_RING));

        sbMediaVoice.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Writes on every change, whether programmatic or by the user; flags 0 applies the
                // volume without showing the system volume UI.
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        sbRingVoice.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mAudioManager.setStreamVolume(AudioManager.STREAM_RING, progress, 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Called from the binding's click listeners after the checkbox has already toggled, so
     * isChecked gives the new state.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_voice_light:
                if (cbVoiceLight.isChecked()) {
                    mAudioManager.setStreamVolume(AudioManager.STREAM_ALARM, mAudioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM), 0);
                } else {
                    mAudioManager.setStreamVolume(AudioManager.STREAM_ALARM, 0, 0);
                }

                break;
            case R.id.cb_voice_touch:
                // Writing Settings.System requires the app to hold the write-settings permission;
                // sound effects are then loaded or released to match the new value.
                Settings.System.putInt(getContentResolver(), Settings.System.SOUND_EFFECTS_ENABLED, cbVoiceTouch.isChecked() ? 1 : 0);
                if (cbVoiceTouch.isChecked()) {
                    mAudioManager.loadSoundEffects();
                } else {
                    mAudioManager.unloadSoundEffects();
                }
                break;
        }
    }
}
