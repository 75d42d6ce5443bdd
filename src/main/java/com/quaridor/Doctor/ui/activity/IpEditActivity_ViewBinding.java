/*
 * Binds IpEditActivity's five input fields and routes the save and clear views to its
 * onViewClicked(View) through debounced click listeners. unbind reverses every step and may be
 * called only once.
 */
package com.quaridor.Doctor.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class IpEditActivity_ViewBinding implements Unbinder {
  private IpEditActivity target;

  /**
   * Kept so that unbind can detach the save view's listener. The other view field does the same
   * for the clear view.
   */
  private View view2131297806;

  private View view2131297469;

  public IpEditActivity_ViewBinding(IpEditActivity target) {
    // Looks views up under the window's decor view, so the activity's layout must already be set.
    // Otherwise the required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public IpEditActivity_ViewBinding(final IpEditActivity target, View source) {
    this.target = target;

    View view;
    target.etIp1 = Utils.findRequiredViewAsType(source, R.id.et_ip1, "field 'etIp1'", EditText.class);
    target.etIp2 = Utils.findRequiredViewAsType(source, R.id.et_ip2, "field 'etIp2'", EditText.class);
    target.etIp3 = Utils.findRequiredViewAsType(source, R.id.et_ip3, "field 'etIp3'", EditText.class);
    target.etIp4 = Utils.findRequiredViewAsType(source, R.id.et_ip4, "field 'etIp4'", EditText.class);
    target.etPort = Utils.findRequiredViewAsType(source, R.id.et_port, "field 'etPort'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    view2131297806 = view;
    // Butter Knife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled, so a double tap does not open two restart dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClicked'");
    view2131297469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IpEditActivity target = this.target;
    // A second unbind fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references keeps the activity from holding views after unbinding.
    target.etIp1 = null;
    target.etIp2 = null;
    target.etIp3 = null;
    target.etIp4 = null;
    target.etPort = null;

    view2131297806.setOnClickListener(null);
    view2131297806 = null;
    view2131297469.setOnClickListener(null);
    view2131297469 = null;
  }
}
