/*
 * Binds four GroupSettingActivity fields and wires four clickable views to its single
 * onViewClicked handler, which switches on the clicked view's id. tv_dissolution is both a field
 * and a click target. tv_send, ll_members and ll_group_name are click-only, and each is stored
 * here just so unbind can detach its listener. unbind nulls the four fields, clears each listener
 * and throws if called a second time.
 */
package com.quaridor.Doctor.ui.activity.group;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class GroupSettingActivity_ViewBinding implements Unbinder {
  private GroupSettingActivity target;

  private View view2131297530;

  private View view2131297814;

  private View view2131296925;

  private View view2131296880;

  @UiThread
  public GroupSettingActivity_ViewBinding(GroupSettingActivity target) {
    // Searches from the window's decor view, which requires the activity's content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupSettingActivity_ViewBinding(final GroupSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing from the layout or the view has a different type,
    // so layout mismatches fail at bind time.
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivName = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'ivName'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_dissolution, "field 'tvDissolution' and method 'onViewClicked'");
    target.tvDissolution = Utils.castView(view, R.id.tv_dissolution, "field 'tvDissolution'", TextView.class);
    view2131297530 = view;
    // Passes the clicked view through, because onViewClicked needs its id to choose the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view has no field on the activity; only the listener matters, and the stored reference
    // lets unbind remove it.
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
    view2131297814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_members, "method 'onViewClicked'");
    view2131296925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_group_name, "method 'onViewClicked'");
    view2131296880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later call hits the check above and throws.
    this.target = null;

    target.tvCount = null;
    target.tvName = null;
    target.ivName = null;
    target.tvDissolution = null;

    // Every stored click view drops its listener, so none of them keeps the activity reachable
    // after unbind.
    view2131297530.setOnClickListener(null);
    view2131297530 = null;
    view2131297814.setOnClickListener(null);
    view2131297814 = null;
    view2131296925.setOnClickListener(null);
    view2131296925 = null;
    view2131296880.setOnClickListener(null);
    view2131296880 = null;
  }
}
