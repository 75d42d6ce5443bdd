/*
 * Connects TestPaperTableActivity's fields and click handler to its layout and undoes that link on
 * unbind. The constructor finds each view by id in the source view and assigns tvTitle1, tvTitle2
 * and viewPager to the activity. It wraps every clickable view in a DebouncingOnClickListener that
 * forwards to onViewClicked. The click views are kept in fields so unbind can detach their
 * listeners.
 */
package com.quaridor.Doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class TestPaperTableActivity_ViewBinding implements Unbinder {
  private TestPaperTableActivity target;

  private View tvTitle1ClickView;

  private View tvTitle2ClickView;

  private View flBackClickView;

  private View ivAddClickView;

  @UiThread
  public TestPaperTableActivity_ViewBinding(TestPaperTableActivity target) {
    // This form searches the window's decor view, so the activity's content must already be in
    // place when it runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestPaperTableActivity_ViewBinding(final TestPaperTableActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing; the same view is both
    // the tvTitle1 field and a click source.
    view = Utils.findRequiredView(source, R.id.tv_title1, "field 'tvTitle1' and method 'onViewClicked'");
    target.tvTitle1 = Utils.castView(view, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    tvTitle1ClickView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so rapid taps do not
    // call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title2, "field 'tvTitle2' and method 'onViewClicked'");
    target.tvTitle2 = Utils.castView(view, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    tvTitle2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // fl_back and iv_add have no field in the activity; they are looked up only to attach the
    // click handler.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    flBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
    ivAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestPaperTableActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields and the listeners drops the activity's references to the views and
    // the views' references back to the activity.
    target.tvTitle1 = null;
    target.tvTitle2 = null;
    target.viewPager = null;

    tvTitle1ClickView.setOnClickListener(null);
    tvTitle1ClickView = null;
    tvTitle2ClickView.setOnClickListener(null);
    tvTitle2ClickView = null;
    flBackClickView.setOnClickListener(null);
    flBackClickView = null;
    ivAddClickView.setOnClickListener(null);
    ivAddClickView = null;
  }
}
