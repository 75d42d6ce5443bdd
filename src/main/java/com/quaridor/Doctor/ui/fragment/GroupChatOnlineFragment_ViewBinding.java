/*
 * Connects GroupChatOnlineFragment to its chat layout: the message list, the text input and send
 * button, the voice recorder and audio/text toggle, the menu, and the face panel with its pager
 * and dots. The constructor looks up each view in source by id and stores it into the fragment's
 * fields. Five views get click listeners, and every one of them calls the same onViewClicked with
 * the clicked view as its argument. unbind clears the twelve fields and the five listeners. It
 * works once only: a second call throws IllegalStateException.
 */
package com.quaridor.Doctor.ui.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.ui.widget.NoEmjEditText;
import com.quaridor.Doctor.ui.widget.audio.AudioRecorderButton;

public class GroupChatOnlineFragment_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, and that null is how a repeated unbind is detected.
     */
    private GroupChatOnlineFragment target;

    /**
     * One field per clickable view, kept so unbind can remove each listener. The image_face view
     * is held here alone, with no fragment field.
     */
    private View view2131296516;
    private View view2131297814;
    private View view2131296742;
    private View view2131296718;
    private View view2131296653;

    public GroupChatOnlineFragment_ViewBinding(final GroupChatOnlineFragment target, View source) {
        this.target = target;

        View view;
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        // The input field is both stored and clickable, so it is found once as a View and then
        // cast. The layout's view must be a NoEmjEditText or the cast fails.
        view = Utils.findRequiredView(source, R.id.et_input, "field 'etInput' and method 'onViewClicked'");
        target.etInput = Utils.castView(view, R.id.et_input, "field 'etInput'", NoEmjEditText.class);
        view2131296516 = view;
        // Every listener forwards to the same onViewClicked, so that method receives the clicked
        // view to tell the five sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
        target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
        view2131297814 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
        target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
        target.mTempView = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'mTempView'", TextView.class);
        // The recorder button must be an AudioRecorderButton in the layout, or this lookup fails.
        target.idRecorderButton = Utils.findRequiredViewAsType(source, R.id.id_recorder_button, "field 'idRecorderButton'", AudioRecorderButton.class);
        view = Utils.findRequiredView(source, R.id.iv_select_audio_text, "field 'ivSelectAudioText' and method 'onViewClicked'");
        target.ivSelectAudioText = Utils.castView(view, R.id.iv_select_audio_text, "field 'ivSelectAudioText'", ImageView.class);
        view2131296742 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'onViewClicked'");
        target.ivMenu = Utils.castView(view, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
        view2131296718 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The face panel's container, pager and dots layout are plain fields with no click
        // handling.
        target.chat_face_container = Utils.findRequiredViewAsType(source, R.id.chat_face_container, "field 'chat_face_container'", LinearLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.face_viewpager, "field 'mViewPager'", ViewPager.class);
        target.mDotsLayout = Utils.findRequiredViewAsType(source, R.id.face_dots_container, "field 'mDotsLayout'", LinearLayout.class);
        // The face image is looked up only to attach a listener. Its quoted text names just the
        // method, because no fragment field receives it.
        view = Utils.findRequiredView(source, R.id.image_face, "method 'onViewClicked'");
        view2131296653 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GroupChatOnlineFragment target = this.target;
        // Thrown on a second unbind, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The twelve view fields are nulled so the fragment holds no views after unbind.
        target.rvList = null;
        target.etInput = null;
        target.tvSend = null;
        target.llInput = null;
        target.rlContainer = null;
        target.mTempView = null;
        target.idRecorderButton = null;
        target.ivSelectAudioText = null;
        target.ivMenu = null;
        target.chat_face_container = null;
        target.mViewPager = null;
        target.mDotsLayout = null;

        // Each listener captured the fragment, so detaching all five stops the views from keeping
        // the fragment reachable.
        view2131296516.setOnClickListener(null);
        view2131296516 = null;
        view2131297814.setOnClickListener(null);
        view2131297814 = null;
        view2131296742.setOnClickListener(null);
        view2131296742 = null;
        view2131296718.setOnClickListener(null);
        view2131296718 = null;
        view2131296653.setOnClickListener(null);
        view2131296653 = null;
    }
}
