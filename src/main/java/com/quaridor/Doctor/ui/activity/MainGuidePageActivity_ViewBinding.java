/*
 * Looks up the pager, dot container, highlight dot and next button in a source view by id and
 * stores them in the activity's package-visible fields, failing if one is missing or of the wrong
 * type. The one-argument constructor searches the activity's whole window. unbind nulls the same
 * four fields once.
 */
package com.quaridor.Doctor.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class MainGuidePageActivity_ViewBinding implements Unbinder {
  private MainGuidePageActivity target;

  public MainGuidePageActivity_ViewBinding(MainGuidePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainGuidePageActivity_ViewBinding(MainGuidePageActivity target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.llDotContainer = Utils.findRequiredViewAsType(source, R.id.ll_dot_container, "field 'llDotContainer'", LinearLayout.class);
    target.mLight_dots = Utils.findRequiredViewAsType(source, R.id.iv_light_dots, "field 'mLight_dots'", ImageView.class);
    target.mBtn_next = Utils.findRequiredViewAsType(source, R.id.bt_next, "field 'mBtn_next'", Button.class);
  }

  @Override
  public void unbind() {
    MainGuidePageActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.llDotContainer = null;
    target.mLight_dots = null;
    target.mBtn_next = null;
  }
}
