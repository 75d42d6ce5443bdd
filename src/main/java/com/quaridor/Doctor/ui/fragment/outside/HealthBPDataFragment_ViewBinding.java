/*
 * Connects nine views of the layout to HealthBPDataFragment's fields. The week, month, start-time
 * and end-time views are also routed to onViewClicked through DebouncingOnClickListener, which
 * drops rapid repeat clicks. Those four views are also kept here so unbind can clear their
 * listeners. unbind can run once; a second call throws IllegalStateException.
 */
package com.quaridor.Doctor.ui.fragment.outside;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class HealthBPDataFragment_ViewBinding implements Unbinder {
  private HealthBPDataFragment target;

  /**
   * Kept only so unbind can detach this view's listener.
   */
  private View viewIvWeek;

  private View viewIvMonth;

  private View viewLlStartTime;

  private View viewLlEndTime;

  public HealthBPDataFragment_ViewBinding(final HealthBPDataFragment target, View source) {
    this.target = target;

    View view;
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    // The view is looked up once and then used both for the field and for the click handler, so a
    // missing view fails before any listener is set.
    view = Utils.findRequiredView(source, R.id.iv_week, "field 'ivWeek' and method 'onViewClicked'");
    target.ivWeek = Utils.castView(view, R.id.iv_week, "field 'ivWeek'", ImageView.class);
    viewIvWeek = view;
    // Each click is forwarded with the clicked view, and onViewClicked tells the buttons apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_month, "field 'ivMonth' and method 'onViewClicked'");
    target.ivMonth = Utils.castView(view, R.id.iv_month, "field 'ivMonth'", ImageView.class);
    viewIvMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_start_time, "field 'llStartTime' and method 'onViewClicked'");
    target.llStartTime = Utils.castView(view, R.id.ll_start_time, "field 'llStartTime'", LinearLayout.class);
    viewLlStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_end_time, "field 'llEndTime' and method 'onViewClicked'");
    target.llEndTime = Utils.castView(view, R.id.ll_end_time, "field 'llEndTime'", LinearLayout.class);
    viewLlEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llSelectDate = Utils.findRequiredViewAsType(source, R.id.ll_select_date, "field 'llSelectDate'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HealthBPDataFragment target = this.target;
    // Clearing target first makes a second unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.ivWeek = null;
    target.ivMonth = null;
    target.flContainer = null;
    target.tvStartTime = null;
    target.llStartTime = null;
    target.tvEndTime = null;
    target.llEndTime = null;
    target.llSelectDate = null;

    // The listeners hold a reference to target, so they are cleared along with the fields. This
    // way the fragment is no longer referenced through these views.
    viewIvWeek.setOnClickListener(null);
    viewIvWeek = null;
    viewIvMonth.setOnClickListener(null);
    viewIvMonth = null;
    viewLlStartTime.setOnClickListener(null);
    viewLlStartTime = null;
    viewLlEndTime.setOnClickListener(null);
    viewLlEndTime = null;
  }
}
