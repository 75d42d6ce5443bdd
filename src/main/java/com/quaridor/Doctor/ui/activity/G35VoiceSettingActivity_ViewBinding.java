/*
 * Looks up the two seek bars and two checkboxes of G35VoiceSettingActivity by id, assigns them to
 * its fields and sends checkbox clicks to onViewClicked. The seek bars get no listener here; the
 * activity sets their change listeners in initView. unbind clears the fields and listeners and may
 * run only once.
 */
package com.quaridor.Doctor.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class G35VoiceSettingActivity_ViewBinding implements Unbinder {
    private G35VoiceSettingActivity target;

    private View cbVoiceLightClickView;
    private View cbVoiceTouchClickView;

    public G35VoiceSettingActivity_ViewBinding(G35VoiceSettingActivity target) {
        // Searches from the window's decor view, so the content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public G35VoiceSettingActivity_ViewBinding(final G35VoiceSettingActivity target, View source) {
        this.target = target;

        View view;
        target.sbMediaVoice = Utils.findRequiredViewAsType(source, R.id.sb_media_voice, "field 'sbMediaVoice'", SeekBar.class);
        target.sbRingVoice = Utils.findRequiredViewAsType(source, R.id.sb_ring_voice, "field 'sbRingVoice'", SeekBar.class);
        view = Utils.findRequiredView(source, R.id.cb_voice_light, "field 'cbVoiceLight' and method 'onViewClicked'");
        target.cbVoiceLight = Utils.castView(view, R.id.cb_voice_light, "field 'cbVoiceLight'", CheckBox.class);
        cbVoiceLightClickView = view;
        // Debounced listener that forwards the clicked view, whose id selects the branch in
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_voice_touch, "field 'cbVoiceTouch' and method 'onViewClicked'");
        target.cbVoiceTouch = Utils.castView(view, R.id.cb_voice_touch, "field 'cbVoiceTouch'", CheckBox.class);
        cbVoiceTouchClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        G35VoiceSettingActivity target = this.target;
        // Throws on a second call because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sbMediaVoice = null;
        target.sbRingVoice = null;
        target.cbVoiceLight = null;
        target.cbVoiceTouch = null;

        // Listeners are removed so the checkboxes stop referring to the released activity.
        cbVoiceLightClickView.setOnClickListener(null);
        cbVoiceLightClickView = null;
        cbVoiceTouchClickView.setOnClickListener(null);
        cbVoiceTouchClickView = null;
    }
}
