/*
 * Binds BloodSugarTestActivity's view fields to layout ids and routes clicks on four views to
 * onViewClicked; unbind reverses both. The constructor needs the layout to be inflated already,
 * and unbind may run only once.
 */
package com.quaridor.Doctor.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.ui.widget.NoEmjEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BloodSugarTestActivity_ViewBinding implements Unbinder {
  private BloodSugarTestActivity target;

  /**
   * Holds the four views that received click listeners, so unbind can detach them.
   */
  private View view7f09057c;

  private View view7f090234;

  private View view7f090294;

  private View view7f0901cd;

  public BloodSugarTestActivity_ViewBinding(BloodSugarTestActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public BloodSugarTestActivity_ViewBinding(final BloodSugarTestActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type, naming the field in the message.
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBedNo = Utils.findRequiredViewAsType(source, R.id.tv_bed_no, "field 'tvBedNo'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_manual_date, "field 'tvManualDate' and method 'onViewClicked'");
    target.tvManualDate = Utils.castView(view, R.id.tv_manual_date, "field 'tvManualDate'", TextView.class);
    view7f09057c = view;
    // The debouncing listener filters rapid repeat clicks before calling onViewClicked, which then
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bed_list, "field 'llBedList' and method 'onViewClicked'");
    target.llBedList = Utils.castView(view, R.id.ll_bed_list, "field 'llBedList'", LinearLayout.class);
    view7f090234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvManualDateShow = Utils.findRequiredViewAsType(source, R.id.tv_manual_date_show, "field 'tvManualDateShow'", TextView.class);
    target.tvManualDateShowSpec = Utils.findRequiredViewAsType(source, R.id.tv_manual_date_show_spec, "field 'tvManualDateShowSpec'", TextView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.etMark = Utils.findRequiredViewAsType(source, R.id.et_mark, "field 'etMark'", NoEmjEditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    // ll_manual and iv_manual_date have no field; only their clicks are bound.
    view = Utils.findRequiredView(source, R.id.ll_manual, "method 'onViewClicked'");
    view7f090294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_manual_date, "method 'onViewClicked'");
    view7f0901cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BloodSugarTestActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContainer = null;
    target.ivTitle = null;
    target.tvTitle = null;
    target.tvBedNo = null;
    target.tvInfo = null;
    target.refreshLayout = null;
    target.tvManualDate = null;
    target.llBedList = null;
    target.tvManualDateShow = null;
    target.tvManualDateShowSpec = null;
    target.etInput = null;
    target.etMark = null;
    target.tvCount = null;
    target.tvSave = null;
    target.scrollView = null;

    // Detaching the listeners stops these views from keeping a reference to the activity through
    // the click callbacks.
    view7f09057c.setOnClickListener(null);
    view7f09057c = null;
    view7f090234.setOnClickListener(null);
    view7f090234 = null;
    view7f090294.setOnClickListener(null);
    view7f090294 = null;
    view7f0901cd.setOnClickListener(null);
    view7f0901cd = null;
  }
}
