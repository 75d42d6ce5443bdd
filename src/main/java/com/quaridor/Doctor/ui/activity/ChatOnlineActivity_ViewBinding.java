/*
 * Binds ChatOnlineActivity's header avatar and title. Back-icon clicks go to onViewClicked, which
 * finishes the activity, and clicks on fl_head go to skipActivity. Each clicked view is kept only
 * so unbind can remove its listener. unbind may run once and then sets every reference it made to
 * null.
 */
package com.quaridor.Doctor.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.ui.widget.CircleImageView;

public class ChatOnlineActivity_ViewBinding implements Unbinder {
  private ChatOnlineActivity target;

  private View view2131296680;

  private View view2131296593;

  public ChatOnlineActivity_ViewBinding(ChatOnlineActivity target) {
    // Uses the window's decor view as the search root for all lookups below.
    this(target, target.getWindow().getDecorView());
  }

  public ChatOnlineActivity_ViewBinding(final ChatOnlineActivity target, View source) {
    this.target = target;

    View view;
    // Throws if iv_head is missing or the layout uses a different view class for it.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    // The listener is on fl_head, a different view from the bound ivHead, so clicking it opens the
    // partner's detail screen.
    view = Utils.findRequiredView(source, R.id.fl_head, "method 'skipActivity'");
    view2131296593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // skipActivity takes no parameter, so the clicked view is dropped here.
        target.skipActivity();
      }
    });
  }

  @Override
  public void unbind() {
    ChatOnlineActivity target = this.target;
    // Calling unbind a second time throws rather than touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the destroyed activity's views be released. Any field added to the
    // constructor needs a matching line here.
    target.ivHead = null;
    target.tvTitle = null;

    view2131296680.setOnClickListener(null);
    view2131296680 = null;
    view2131296593.setOnClickListener(null);
    view2131296593 = null;
  }
}
