/*
 * Connects MealTimeActivity to its layout through ButterKnife. The constructor finds sixteen
 * start/end TextViews and stores each in the activity's matching field. It routes clicks on them,
 * and on the save view, through debouncing listeners to the activity's handlers. All sixteen
 * TextViews share one handler, onViewClicked, so the activity has to tell them apart by the View
 * it receives. unbind undoes the field assignments and listeners, and it may run only once,
 * because a second call throws.
 */
package com.quaridor.Doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class MealTimeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null by unbind, and that null is how a repeated unbind
   * is detected.
   */
  private MealTimeActivity target;

  /**
   * Each view7f… field keeps one clickable view so that unbind can later detach its listener
   * without looking the view up again.
   */
  private View view7f09048e;

  private View view7f09048d;

  private View view7f09048b;

  private View view7f09048a;

  private View view7f090469;

  private View view7f090468;

  private View view7f090489;

  private View view7f090488;

  private View view7f090491;

  private View view7f090490;

  private View view7f09046d;

  private View view7f09046c;

  private View view7f09046b;

  private View view7f09046a;

  private View view7f090519;

  private View view7f090518;

  /**
   * view7f09060e holds the save view. The activity has no field for it, so this is the only
   * reference unbind has for removing its listener.
   */
  private View view7f09060e;

  /**
   * This constructor uses the window's decor view as the search root, so the activity's content
   * view must already be set or the required-view lookups below fail.
   */
  @UiThread
  public MealTimeActivity_ViewBinding(MealTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MealTimeActivity_ViewBinding(final MealTimeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout. The description string names
    // the field and method so that the error says which binding broke.
    view = Utils.findRequiredView(source, R.id.tv_before_meals_start, "field 'tvBeforeMealsStart' and method 'onViewClicked'");
    // castView fails if the found view is not a TextView, so changing the widget type in the
    // layout breaks binding here.
    target.tvBeforeMealsStart = Utils.castView(view, R.id.tv_before_meals_start, "field 'tvBeforeMealsStart'", TextView.class);
    // The view is saved before the listener is attached so that unbind can reach it even after the
    // activity's field is cleared.
    view7f09048e = view;
    // The debouncing listener ignores a click that arrives while a previous one is still being
    // handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped TextView, and the activity uses it to decide which start or end time is
        // being edited.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_before_meals_end, "field 'tvBeforeMealsEnd' and method 'onViewClicked'");
    target.tvBeforeMealsEnd = Utils.castView(view, R.id.tv_before_meals_end, "field 'tvBeforeMealsEnd'", TextView.class);
    view7f09048d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_before_lunch_start, "field 'tvBeforeLunchStart' and method 'onViewClicked'");
    target.tvBeforeLunchStart = Utils.castView(view, R.id.tv_before_lunch_start, "field 'tvBeforeLunchStart'", TextView.class);
    view7f09048b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_before_lunch_end, "field 'tvBeforeLunchEnd' and method 'onViewClicked'");
    target.tvBeforeLunchEnd = Utils.castView(view, R.id.tv_before_lunch_end, "field 'tvBeforeLunchEnd'", TextView.class);
    view7f09048a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The lookups do not follow a before/after grouping. Dinner's "after" pair comes before its
    // "before" pair, but since every view is found by id, the order has no effect.
    view = Utils.findRequiredView(source, R.id.tv_after_dinner_start, "field 'tvAfterDinnerStart' and method 'onViewClicked'");
    target.tvAfterDinnerStart = Utils.castView(view, R.id.tv_after_dinner_start, "field 'tvAfterDinnerStart'", TextView.class);
    view7f090469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_after_dinner_end, "field 'tvAfterDinnerEnd' and method 'onViewClicked'");
    target.tvAfterDinnerEnd = Utils.castView(view, R.id.tv_after_dinner_end, "field 'tvAfterDinnerEnd'", TextView.class);
    view7f090468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_before_dinner_start, "field 'tvBeforeDinnerStart' and method 'onViewClicked'");
    target.tvBeforeDinnerStart = Utils.castView(view, R.id.tv_before_dinner_start, "field 'tvBeforeDinnerStart'", TextView.class);
    view7f090489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_before_dinner_end, "field 'tvBeforeDinnerEnd' and method 'onViewClicked'");
    target.tvBeforeDinnerEnd = Utils.castView(view, R.id.tv_before_dinner_end, "field 'tvBeforeDinnerEnd'", TextView.class);
    view7f090488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_before_sleep_start, "field 'tvBeforeSleepStart' and method 'onViewClicked'");
    target.tvBeforeSleepStart = Utils.castView(view, R.id.tv_before_sleep_start, "field 'tvBeforeSleepStart'", TextView.class);
    view7f090491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_before_sleep_end, "field 'tvBeforeSleepEnd' and method 'onViewClicked'");
    target.tvBeforeSleepEnd = Utils.castView(view, R.id.tv_before_sleep_end, "field 'tvBeforeSleepEnd'", TextView.class);
    view7f090490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_after_meals_start, "field 'tvAfterMealsStart' and method 'onViewClicked'");
    target.tvAfterMealsStart = Utils.castView(view, R.id.tv_after_meals_start, "field 'tvAfterMealsStart'", TextView.class);
    view7f09046d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_after_meals_end, "field 'tvAfterMealsEnd' and method 'onViewClicked'");
    target.tvAfterMealsEnd = Utils.castView(view, R.id.tv_after_meals_end, "field 'tvAfterMealsEnd'", TextView.class);
    view7f09046c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_after_lunch_start, "field 'tvAfterLunchStart' and method 'onViewClicked'");
    target.tvAfterLunchStart = Utils.castView(view, R.id.tv_after_lunch_start, "field 'tvAfterLunchStart'", TextView.class);
    view7f09046b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_after_lunch_end, "field 'tvAfterLunchEnd' and method 'onViewClicked'");
    target.tvAfterLunchEnd = Utils.castView(view, R.id.tv_after_lunch_end, "field 'tvAfterLunchEnd'", TextView.class);
    view7f09046a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The early-morning pair follows the same pattern and also feeds the shared onViewClicked
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_early_morning_start, "field 'tvEarlyMorningStart' and method 'onViewClicked'");
    target.tvEarlyMorningStart = Utils.castView(view, R.id.tv_early_morning_start, "field 'tvEarlyMorningStart'", TextView.class);
    view7f090519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_early_morning_end, "field 'tvEarlyMorningEnd' and method 'onViewClicked'");
    target.tvEarlyMorningEnd = Utils.castView(view, R.id.tv_early_morning_end, "field 'tvEarlyMorningEnd'", TextView.class);
    view7f090518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The save view is bound only to a method, so there is no cast or activity field; it just has
    // to exist in the layout.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'save'");
    view7f09060e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // save receives the save view itself, not one of the time fields.
        target.save(p0);
      }
    });
  }

  /**
   * Clears the activity's fields first and then detaches every listener. Each anonymous listener
   * captured target, so a view left holding a listener would keep the activity reachable.
   */
  @Override
  @CallSuper
  public void unbind() {
    MealTimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the rest of the cleanup, so even if later steps fail, a second
    // unbind still throws instead of repeating work.
    this.target = null;

    // After these assignments the activity's TextView fields are null, so the activity must not
    // touch them once it has been unbound.
    target.tvBeforeMealsStart = null;
    target.tvBeforeMealsEnd = null;
    target.tvBeforeLunchStart = null;
    target.tvBeforeLunchEnd = null;
    target.tvAfterDinnerStart = null;
    target.tvAfterDinnerEnd = null;
    target.tvBeforeDinnerStart = null;
    target.tvBeforeDinnerEnd = null;
    target.tvBeforeSleepStart = null;
    target.tvBeforeSleepEnd = null;
    target.tvAfterMealsStart = null;
    target.tvAfterMealsEnd = null;
    target.tvAfterLunchStart = null;
    target.tvAfterLunchEnd = null;
    target.tvEarlyMorningStart = null;
    target.tvEarlyMorningEnd = null;

    // Each listener is removed before its reference is dropped, and this covers the save view,
    // which had no activity field to clear.
    view7f09048e.setOnClickListener(null);
    view7f09048e = null;
    view7f09048d.setOnClickListener(null);
    view7f09048d = null;
    view7f09048b.setOnClickListener(null);
    view7f09048b = null;
    view7f09048a.setOnClickListener(null);
    view7f09048a = null;
    view7f090469.setOnClickListener(null);
    view7f090469 = null;
    view7f090468.setOnClickListener(null);
    view7f090468 = null;
    view7f090489.setOnClickListener(null);
    view7f090489 = null;
    view7f090488.setOnClickListener(null);
    view7f090488 = null;
    view7f090491.setOnClickListener(null);
    view7f090491 = null;
    view7f090490.setOnClickListener(null);
    view7f090490 = null;
    view7f09046d.setOnClickListener(null);
    view7f09046d = null;
    view7f09046c.setOnClickListener(null);
    view7f09046c = null;
    view7f09046b.setOnClickListener(null);
    view7f09046b = null;
    view7f09046a.setOnClickListener(null);
    view7f09046a = null;
    view7f090519.setOnClickListener(null);
    view7f090519 = null;
    view7f090518.setOnClickListener(null);
    view7f090518 = null;
    view7f09060e.setOnClickListener(null);
    view7f09060e = null;
  }
}
