/*
 * Wires the chat fragment's layout views into the target fragment's fields. It also sends clicks
 * on five of those views to one handler, and unbind later reverses all of it. The constructor
 * looks up every view in source by id, assigns it to the matching field of target, and remembers
 * each clickable view privately. unbind clears those fields, detaches the listeners and drops
 * target. The constructor must run first, and unbind works only once.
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

public class ChatOnlineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs; unbind uses null to tell that the bindings are
   * already cleared.
   */
  private ChatOnlineFragment target;

  /**
   * Each ...ClickedView field holds the exact view a listener was set on, so unbind can remove
   * that listener even after target's fields are nulled.
   */
  private View etInputClickedView;

  private View tvSendClickedView;

  private View imageFaceClickedView;

  private View ivSelectAudioTextClickedView;

  private View ivMenuClickedView;

  /**
   * Every lookup here is required, so a missing id or a view of the wrong class makes ButterKnife
   * throw at bind time rather than leave a null field.
   */
  public ChatOnlineFragment_ViewBinding(final ChatOnlineFragment target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // Clickable views are fetched as a plain View first, so the same instance is cast into the
    // field, stored for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.et_input, "field 'etInput' and method 'onViewClicked'");
    target.etInput = Utils.castView(view, R.id.et_input, "field 'etInput'", NoEmjEditText.class);
    etInputClickedView = view;
    // All five listeners call the same target.onViewClicked with the clicked view, so the fragment
    // must branch on the view's id to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    target.mTempView = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'mTempView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_face, "field 'image_face' and method 'onViewClicked'");
    target.image_face = Utils.castView(view, R.id.image_face, "field 'image_face'", ImageView.class);
    imageFaceClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.chat_face_container = Utils.findRequiredViewAsType(source, R.id.chat_face_container, "field 'chat_face_container'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.face_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mDotsLayout = Utils.findRequiredViewAsType(source, R.id.face_dots_container, "field 'mDotsLayout'", LinearLayout.class);
    target.idRecorderButton = Utils.findRequiredViewAsType(source, R.id.id_recorder_button, "field 'idRecorderButton'", AudioRecorderButton.class);
    view = Utils.findRequiredView(source, R.id.iv_select_audio_text, "field 'ivSelectAudioText' and method 'onViewClicked'");
    target.ivSelectAudioText = Utils.castView(view, R.id.iv_select_audio_text, "field 'ivSelectAudioText'", ImageView.class);
    ivSelectAudioTextClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'onViewClicked'");
    target.ivMenu = Utils.castView(view, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    ivMenuClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChatOnlineFragment target = this.target;
    // A second unbind call lands here and throws, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.etInput = null;
    target.tvSend = null;
    target.llInput = null;
    target.rlContainer = null;
    target.mTempView = null;
    target.image_face = null;
    target.chat_face_container = null;
    target.mViewPager = null;
    target.mDotsLayout = null;
    target.idRecorderButton = null;
    target.ivSelectAudioText = null;
    target.ivMenu = null;

    // Removing the listeners drops the anonymous instances that capture target, so the views no
    // longer keep the fragment reachable.
    etInputClickedView.setOnClickListener(null);
    etInputClickedView = null;
    tvSendClickedView.setOnClickListener(null);
    tvSendClickedView = null;
    imageFaceClickedView.setOnClickListener(null);
    imageFaceClickedView = null;
    ivSelectAudioTextClickedView.setOnClickListener(null);
    ivSelectAudioTextClickedView = null;
    ivMenuClickedView.setOnClickListener(null);
    ivMenuClickedView = null;
  }
}
