/*
 * Connects the layout to a GPS screen using Butter Knife: the two-argument constructor looks up
 * ten TextViews and stores them in the activity's fields, then attaches one click handler to each
 * of three buttons. All three buttons forward to the same onViewClicked(View), which receives the
 * clicked view and so can tell the buttons apart. Each button is kept in its own field so unbind()
 * can detach its listener later. Construct the binding once the activity's layout is set, and call
 * unbind() at most once.
 */
package com.quaridor.Doctor.ui.activity.gps;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class GPSActivity_ViewBinding implements Unbinder {
  private GPSActivity target;

  /**
   * The button views are kept here only so unbind() can remove their listeners after the
   * activity's references are cleared.
   */
  private View startView;
  private View stopView;
  private View baiduStartView;

  public GPSActivity_ViewBinding(GPSActivity target) {
    // Binds against the window's decor view, so every id below must exist somewhere in the
    // activity's current content.
    this(target, target.getWindow().getDecorView());
  }

  public GPSActivity_ViewBinding(final GPSActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type; the quoted
    // string names the field in that error.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'tv6'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv_7, "field 'tv7'", TextView.class);
    target.tvBaidu1 = Utils.findRequiredViewAsType(source, R.id.tv_baidu1, "field 'tvBaidu1'", TextView.class);
    target.tvBaidu2 = Utils.findRequiredViewAsType(source, R.id.tv_baidu2, "field 'tvBaidu2'", TextView.class);
    target.tvBaidu3 = Utils.findRequiredViewAsType(source, R.id.tv_baidu3, "field 'tvBaidu3'", TextView.class);
    View view;
    // The same local is reused for each button: it is looked up, stored, and then given a
    // debouncing listener that ignores repeated taps.
    view = Utils.findRequiredView(source, R.id.start, "method 'onViewClicked'");
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed through, so one handler in the activity serves the start,
        // stop and baidu_start buttons.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.stop, "method 'onViewClicked'");
    stopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.baidu_start, "method 'onViewClicked'");
    baiduStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    GPSActivity target = this.target;
    // A second unbind() throws instead of running silently, because the target and the view fields
    // are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are nulled, so any later unbind() call fails the
    // null check above.
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
    target.tvBaidu1 = null;
    target.tvBaidu2 = null;
    target.tvBaidu3 = null;

    // Removing each listener drops the anonymous class, which holds a reference to the activity.
    startView.setOnClickListener(null);
    startView = null;
    stopView.setOnClickListener(null);
    stopView = null;
    baiduStartView.setOnClickListener(null);
    baiduStartView = null;
  }
}
