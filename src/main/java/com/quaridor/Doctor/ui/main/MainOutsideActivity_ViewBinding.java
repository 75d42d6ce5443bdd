/*
 * Connects MainOutsideActivity to its layout views through ButterKnife's Unbinder contract. The
 * constructor looks up each required view in the source hierarchy, stores it in the activity's
 * fields, and attaches debounced click listeners that forward to onViewClicked or onBottomClicked.
 * Views that take a listener are also kept in this class's own view fields so their listeners can
 * be removed later. unbind reverses all of this once: it clears the activity's fields and the
 * listeners, and a second call throws.
 */
package com.quaridor.Doctor.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.ui.widget.CircleImageView;

public class MainOutsideActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null and relies on that null to detect a repeated
   * unbind.
   */
  private MainOutsideActivity target;

  /**
   * Each of the seven view fields keeps one clickable view, so unbind can still reach it after the
   * activity's own fields have been cleared.
   */
  private View view2131296699;

  private View view2131296736;

  private View view2131296897;

  private View view2131296773;

  private View view2131296898;

  private View view2131296899;

  private View view2131296900;

  /**
   * Uses the window's decor view as the search root, so every id below must already exist in the
   * activity's content view; call it only after setContentView.
   */
  public MainOutsideActivity_ViewBinding(MainOutsideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainOutsideActivity_ViewBinding(final MainOutsideActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if the id is absent. A
    // layout change that drops one of these ids therefore fails here at bind time instead of
    // leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    view2131296699 = view;
    // The debouncing listener drops rapid repeated clicks and passes the clicked view on, so the
    // activity can tell apart the three views routed to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound with findRequiredViewAsType become fields only; they get no listener, so no view
    // field of this class keeps them.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view2131296736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNotify = Utils.findRequiredViewAsType(source, R.id.tv_notify, "field 'tvNotify'", TextView.class);
    target.flRight = Utils.findRequiredViewAsType(source, R.id.fl_right, "field 'flRight'", FrameLayout.class);
    target.ivImg1 = Utils.findRequiredViewAsType(source, R.id.iv_img1, "field 'ivImg1'", ImageView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.tvMsgNum = Utils.findRequiredViewAsType(source, R.id.tv_msg_num, "field 'tvMsgNum'", TextView.class);
    target.ivImg2 = Utils.findRequiredViewAsType(source, R.id.iv_img2, "field 'ivImg2'", ImageView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.ivImg3 = Utils.findRequiredViewAsType(source, R.id.iv_img3, "field 'ivImg3'", ImageView.class);
    target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'tvTitle3'", TextView.class);
    target.ivImg4 = Utils.findRequiredViewAsType(source, R.id.iv_img4, "field 'ivImg4'", ImageView.class);
    target.tvTitle4 = Utils.findRequiredViewAsType(source, R.id.tv_title4, "field 'tvTitle4'", TextView.class);
    // llItem1 is both a field and a click source, while ll_item2 to ll_item4 below are click
    // sources only; all four share onBottomClicked.
    view = Utils.findRequiredView(source, R.id.ll_item1, "field 'llItem1' and method 'onBottomClicked'");
    target.llItem1 = Utils.castView(view, R.id.ll_item1, "field 'llItem1'", LinearLayout.class);
    view2131296897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_two_code, "field 'ivTwoCode' and method 'onViewClicked'");
    target.ivTwoCode = Utils.castView(view, R.id.iv_two_code, "field 'ivTwoCode'", ImageView.class);
    view2131296773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No activity field is assigned here; the view is kept only so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.ll_item2, "method 'onBottomClicked'");
    view2131296898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item3, "method 'onBottomClicked'");
    view2131296899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item4, "method 'onBottomClicked'");
    view2131296900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local before clearing the field lets the rest of the method work on the
    // activity while the binding already counts as cleared.
    MainOutsideActivity target = this.target;
    // A second unbind finds target null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only views stored in activity fields are nulled; ll_item2 to ll_item4 have no such field.
    target.ivHead = null;
    target.tvUserName = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvNotify = null;
    target.flRight = null;
    target.ivImg1 = null;
    target.tvTitle1 = null;
    target.tvMsgNum = null;
    target.ivImg2 = null;
    target.tvTitle2 = null;
    target.ivImg3 = null;
    target.tvTitle3 = null;
    target.ivImg4 = null;
    target.tvTitle4 = null;
    target.llItem1 = null;
    target.ivTwoCode = null;

    // Removing the listeners drops the anonymous listeners' references to the activity. Nulling
    // each view field afterwards stops this object from holding the views.
    view2131296699.setOnClickListener(null);
    view2131296699 = null;
    view2131296736.setOnClickListener(null);
    view2131296736 = null;
    view2131296897.setOnClickListener(null);
    view2131296897 = null;
    view2131296773.setOnClickListener(null);
    view2131296773 = null;
    view2131296898.setOnClickListener(null);
    view2131296898 = null;
    view2131296899.setOnClickListener(null);
    view2131296899 = null;
    view2131296900.setOnClickListener(null);
    view2131296900 = null;
  }
}
