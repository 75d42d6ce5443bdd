/*
 * Binds MainInsideActivity's views to its fields and sends clicks on eight views to
 * target.onViewClicked; unbind undoes all of it. The constructor finds each view by id in the
 * source hierarchy, casts it to the field's type and stores it on the target. Clickable views are
 * also kept in the *Bound fields so that unbind can detach their listeners. The binding can only
 * be built once the activity's layout is in place. unbind may run only once, and afterwards the
 * target holds no view references.
 */
package com.quaridor.Doctor.ui.main;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.ui.widget.CircleImageView;

/**
 * Unbinder is the Butterknife contract: the owner keeps this object and calls unbind() when its
 * views go away.
 */
public class MainInsideActivity_ViewBinding implements Unbinder {
  /**
   * unbind() sets this to null, so it also records whether the binding has already been cleared.
   */
  private MainInsideActivity target;

  /**
   * The *Bound fields keep their own reference to each clickable view because unbind clears the
   * target's fields first, and ll_title has no target field at all.
   */
  private View cirvContentHeadBound;

  private View ivAddBound;

  private View ivRefreshBound;

  private View ivSearchBound;

  private View cirvNavHeadBound;

  private View llMemBound;

  private View flNotifyBound;

  private View llTitleBound;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole window
   * content, drawer included.
   */
  public MainInsideActivity_ViewBinding(MainInsideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainInsideActivity_ViewBinding(final MainInsideActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is missing. The description string
    // names the field and method, so the error shows which binding failed.
    view = Utils.findRequiredView(source, R.id.cirv_content_head, "field 'mCirvContentHead' and method 'onViewClicked'");
    // castView throws if the found view is not a CircleImageView, so a layout type change fails
    // here at bind time.
    target.mCirvContentHead = Utils.castView(view, R.id.cirv_content_head, "field 'mCirvContentHead'", CircleImageView.class);
    cirvContentHeadBound = view;
    // The debouncing listener drops a click that follows another debounced click too closely, so a
    // quick double tap reaches onViewClicked only once; all eight listeners forward the clicked
    // view to that same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType is find plus cast in one call, used for views that only need a field
    // and no click handler.
    target.mTvContentName = Utils.findRequiredViewAsType(source, R.id.tv_content_name, "field 'mTvContentName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onViewClicked'");
    target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    ivAddBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'mIvRefresh' and method 'onViewClicked'");
    target.mIvRefresh = Utils.castView(view, R.id.iv_refresh, "field 'mIvRefresh'", ImageView.class);
    ivRefreshBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'onViewClicked'");
    target.mIvSearch = Utils.castView(view, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    ivSearchBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.cirv_nav_head, "field 'mCirvNavHead' and method 'onViewClicked'");
    target.mCirvNavHead = Utils.castView(view, R.id.cirv_nav_head, "field 'mCirvNavHead'", CircleImageView.class);
    cirvNavHeadBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mtvNavName = Utils.findRequiredViewAsType(source, R.id.tv_nav_name, "field 'mtvNavName'", TextView.class);
    target.mIvNavArrow = Utils.findRequiredViewAsType(source, R.id.iv_nav_arrow, "field 'mIvNavArrow'", ImageView.class);
    target.mRadioHeadN = Utils.findRequiredViewAsType(source, R.id.radio_head_n, "field 'mRadioHeadN'", RadioButton.class);
    target.mRadioHeadW = Utils.findRequiredViewAsType(source, R.id.radio_head_w, "field 'mRadioHeadW'", RadioButton.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleWorkbench = Utils.findRequiredViewAsType(source, R.id.iv_title_workbench, "field 'ivTitleWorkbench'", ImageView.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.tvContentKeshi = Utils.findRequiredViewAsType(source, R.id.tv_content_keshi, "field 'tvContentKeshi'", TextView.class);
    target.tvNavKeshi = Utils.findRequiredViewAsType(source, R.id.tv_nav_keshi, "field 'tvNavKeshi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mem, "field 'llMem' and method 'onViewClicked'");
    target.llMem = Utils.castView(view, R.id.ll_mem, "field 'llMem'", LinearLayout.class);
    llMemBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The layout id radio_container differs from the field name; only the id decides which view is
    // found.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_container, "field 'radioGroup'", RadioGroup.class);
    target.ivNotify = Utils.findRequiredViewAsType(source, R.id.iv_notify, "field 'ivNotify'", ImageView.class);
    target.tvNotify = Utils.findRequiredViewAsType(source, R.id.tv_notify, "field 'tvNotify'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_notify, "field 'flNotify' and method 'onViewClicked'");
    target.flNotify = Utils.castView(view, R.id.fl_notify, "field 'flNotify'", FrameLayout.class);
    flNotifyBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBattery = Utils.findRequiredViewAsType(source, R.id.tv_battery, "field 'tvBattery'", TextView.class);
    target.flBattery = Utils.findRequiredViewAsType(source, R.id.fl_battery, "field 'flBattery'", FrameLayout.class);
    target.ivBattery = Utils.findRequiredViewAsType(source, R.id.iv_battery, "field 'ivBattery'", ImageView.class);
    // ll_title is bound only for its click, so nothing is stored on the target and unbind only
    // detaches its listener.
    view = Utils.findRequiredView(source, R.id.ll_title, "method 'onViewClicked'");
    llTitleBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MainInsideActivity target = this.target;
    // A second unbind() call ends up here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding counts as unbound even if a later step
    // throws.
    this.target = null;

    target.mCirvContentHead = null;
    target.mTvContentName = null;
    target.mIvAdd = null;
    target.mIvRefresh = null;
    target.mIvSearch = null;
    target.mDrawerLayout = null;
    target.mCirvNavHead = null;
    target.mtvNavName = null;
    target.mIvNavArrow = null;
    target.mRadioHeadN = null;
    target.mRadioHeadW = null;
    target.rvList = null;
    target.tvTitle = null;
    target.ivTitleWorkbench = null;
    target.flContainer = null;
    target.tvContentKeshi = null;
    target.tvNavKeshi = null;
    target.llMem = null;
    target.radioGroup = null;
    target.ivNotify = null;
    target.tvNotify = null;
    target.flNotify = null;
    target.tvBattery = null;
    target.flBattery = null;
    target.ivBattery = null;

    // Each anonymous listener captures target, so detaching it keeps the views from holding the
    // activity alive; the view references are then dropped too.
    cirvContentHeadBound.setOnClickListener(null);
    cirvContentHeadBound = null;
    ivAddBound.setOnClickListener(null);
    ivAddBound = null;
    ivRefreshBound.setOnClickListener(null);
    ivRefreshBound = null;
    ivSearchBound.setOnClickListener(null);
    ivSearchBound = null;
    cirvNavHeadBound.setOnClickListener(null);
    cirvNavHeadBound = null;
    llMemBound.setOnClickListener(null);
    llMemBound = null;
    flNotifyBound.setOnClickListener(null);
    flNotifyBound = null;
    llTitleBound.setOnClickListener(null);
    llTitleBound = null;
  }
}
