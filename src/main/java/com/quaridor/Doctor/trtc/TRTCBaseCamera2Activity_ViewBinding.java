/*
 * Finds the call screen's views in a given root, writes them into the activity's fields, and
 * attaches a debounced click listener to nine buttons that all forward to onViewClicked. Views
 * found only for their clicks are remembered here, because unbind needs them to detach those
 * listeners. unbind then clears every field set here and can be called only once.
 */
package com.quaridor.Doctor.trtc;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Binds the call screen's views and routes every call button to onViewClicked, which tells them
 * apart by view id.
 */
public class TRTCBaseCamera2Activity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind call is detected.
     */
    private TRTCBaseCamera2Activity target;

    /**
     * Kept only so unbind can clear the listener; this class reads these fields nowhere else.
     */
    private View llCallActionView;
    private View llSoundOffView;
    private View llHandFreeView;
    private View llToVoiceView;
    private View llSwitchCamView;
    private View llAnswerAcceptView;
    private View llAnswerHangupView;
    private View llVideoIncallToVoiceView;
    private View llVideoIncallHangupView;

    public TRTCBaseCamera2Activity_ViewBinding(TRTCBaseCamera2Activity target) {
        // An activity's root is its window's decor view, so this form works only after the content
        // view has been set; otherwise the lookups below find nothing and throw.
        this(target, target.getWindow().getDecorView());
    }

    public TRTCBaseCamera2Activity_ViewBinding(final TRTCBaseCamera2Activity target, View source) {
        this.target = target;
        View viewRequired;
        // Each required lookup throws IllegalStateException naming the field when the id is absent
        // or the view has another class, so a layout change fails at bind time rather than later
        // through a null field.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.llAvatarArea = Utils.findRequiredViewAsType(source, R.id.ll_avatar_area, "field 'llAvatarArea'", LinearLayout.class);
        // The view with id ll_hangup is stored in the field llCallAction; the description string
        // only shapes the exception message if the view is missing.
        viewRequired = Utils.findRequiredView(source, R.id.ll_hangup, "field 'llCallAction' and method 'onViewClicked'");
        target.llCallAction = Utils.castView(viewRequired, R.id.ll_hangup, "field 'llCallAction'", LinearLayout.class);
        llCallActionView = viewRequired;
        // DebouncingOnClickListener lets one click through, then ignores clicks on every debounced
        // view until the re-enable it posts to the main thread has run, so two fast taps on
        // different call buttons do not both act.
        viewRequired.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The listener captures target, so while it stays attached it holds on to the
                // activity; unbind removes it for that reason.
                target.onViewClicked(v);
            }
        });
        // llAnswerAction and the other fields bound without a listener are only looked up; clicks
        // on them are not routed anywhere.
        target.llAnswerAction = Utils.findRequiredViewAsType(source, R.id.ll_answer_action, "field 'llAnswerAction'", LinearLayout.class);
        target.ivMicMute = Utils.findRequiredViewAsType(source, R.id.iv_mic_mute, "field 'ivMicMute'", ImageView.class);
        viewRequired = Utils.findRequiredView(source, R.id.ll_sound_off, "field 'llSoundOff' and method 'onViewClicked'");
        target.llSoundOff = Utils.castView(viewRequired, R.id.ll_sound_off, "field 'llSoundOff'", LinearLayout.class);
        llSoundOffView = viewRequired;
        viewRequired.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivSpeakerOn = Utils.findRequiredViewAsType(source, R.id.iv_speaker_on, "field 'ivSpeakerOn'", ImageView.class);
        viewRequired = Utils.findRequiredView(source, R.id.ll_hands_free, "field 'llHandFree' and method 'onViewClicked'");
        target.llHandFree = Utils.castView(viewRequired, R.id.ll_hands_free, "field 'llHandFree'", LinearLayout.class);
        llHandFreeView = viewRequired;
        viewRequired.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewRequired = Utils.findRequiredView(source, R.id.ll_to_voice, "field 'llToVoice' and method 'onViewClicked'");
        target.llToVoice = Utils.castView(viewRequired, R.id.ll_to_voice, "field 'llToVoice'", LinearLayout.class);
        llToVoiceView = viewRequired;
        viewRequired.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRemoteView = Utils.findRequiredViewAsType(source, R.id.video_layout_remote, "field 'mRemoteView'", TXCloudVideoView.class);
        target.mTXCVVLocalPreviewView = Utils.findRequiredViewAsType(source, R.id.video_layout_local, "field 'mTXCVVLocalPreviewView'", TXCloudVideoView.class);
        target.llVideoIncallAction = Utils.findRequiredViewAsType(source, R.id.ll_video_incall_action, "field 'llVideoIncallAction'", LinearLayout.class);
        target.mChronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'mChronometer'", Chronometer.class);
        // The switch camera button gets no field in the activity; it is bound only for its click,
        // so onViewClicked must tell it apart by view id.
        viewRequired = Utils.findRequiredView(source, R.id.ll_switch_cam, "method 'onViewClicked'");
        llSwitchCamView = viewRequired;
        viewRequired.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The same holds for accept, answer hangup and the two in-call video buttons below: click
        // only, no activity field.
        viewRequired = Utils.findRequiredView(source, R.id.ll_answer_accept, "method 'onViewClicked'");
        llAnswerAcceptView = viewRequired;
        viewRequired.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewRequired = Utils.findRequiredView(source, R.id.ll_answer_hangup, "method 'onViewClicked'");
        llAnswerHangupView = viewRequired;
        viewRequired.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewRequired = Utils.findRequiredView(source, R.id.ll_video_incall_to_voice, "method 'onViewClicked'");
        llVideoIncallToVoiceView = viewRequired;
        viewRequired.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewRequired = Utils.findRequiredView(source, R.id.ll_video_incall_hangup, "method 'onViewClicked'");
        llVideoIncallHangupView = viewRequired;
        viewRequired.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local before the field is cleared, so the nulling below still has the
        // activity to work on.
        TRTCBaseCamera2Activity target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to the views and the context they
        // hold, so they can be collected even if the activity object lives on.
        target.ivAvatar = null;
        target.tvName = null;
        target.tvStatus = null;
        target.llAvatarArea = null;
        target.llCallAction = null;
        target.llAnswerAction = null;
        target.ivMicMute = null;
        target.llSoundOff = null;
        target.ivSpeakerOn = null;
        target.llHandFree = null;
        target.llToVoice = null;
        target.mRemoteView = null;
        target.mTXCVVLocalPreviewView = null;
        target.llVideoIncallAction = null;
        target.mChronometer = null;

        // Removing each listener drops the captured activity reference; after this the views do
        // nothing on click.
        llCallActionView.setOnClickListener(null);
        llCallActionView = null;
        llSoundOffView.setOnClickListener(null);
        llSoundOffView = null;
        llHandFreeView.setOnClickListener(null);
        llHandFreeView = null;
        llToVoiceView.setOnClickListener(null);
        llToVoiceView = null;
        llSwitchCamView.setOnClickListener(null);
        llSwitchCamView = null;
        llAnswerAcceptView.setOnClickListener(null);
        llAnswerAcceptView = null;
        llAnswerHangupView.setOnClickListener(null);
        llAnswerHangupView = null;
        llVideoIncallToVoiceView.setOnClickListener(null);
        llVideoIncallToVoiceView = null;
        llVideoIncallHangupView.setOnClickListener(null);
        llVideoIncallHangupView = null;
    }
}
