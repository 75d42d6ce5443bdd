/*
 * Assigns DoctorDetailActivity's eight view fields from its layout and attaches a debouncing click
 * listener on tv_send that calls onViewClicked with no arguments. The tv_send view is also kept in
 * view2eb, so unbind can remove that listener after clearing every field.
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
import com.quaridor.Doctor.ui.widget.CircleImageView;

public class DoctorDetailActivity_ViewBinding implements Unbinder {
  private DoctorDetailActivity target;

  private View view2eb;

  @UiThread
  public DoctorDetailActivity_ViewBinding(DoctorDetailActivity target) {
    // Without an explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorDetailActivity_ViewBinding(final DoctorDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing or the view is not of the requested type,
    // so the layout must supply all seven of these views.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvOrg = Utils.findRequiredViewAsType(source, R.id.tv_org, "field 'tvOrg'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTechnicalTitle = Utils.findRequiredViewAsType(source, R.id.tv_technical_title, "field 'tvTechnicalTitle'", TextView.class);
    target.tvGoodAt = Utils.findRequiredViewAsType(source, R.id.tv_good_at, "field 'tvGoodAt'", TextView.class);
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
    // tv_send serves as both field and click target, so it is found once and cast, and the same
    // view gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    view2eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorDetailActivity target = this.target;
    // A second unbind fails here; after the first one, the activity's view fields are null and
    // must not be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvOrg = null;
    target.tvUserName = null;
    target.tvName = null;
    target.tvTechnicalTitle = null;
    target.tvGoodAt = null;
    target.tvIntroduction = null;
    target.tvSend = null;

    view2eb.setOnClickListener(null);
    view2eb = null;
  }
}
