/*
 * Looks up the two clickable rows by id in the activity's view tree and sends clicks on either one
 * to the activity's onViewClicked, which gets the clicked view so it can tell them apart. The
 * found views are kept in fields only so unbind can detach their listeners later. Unbind can run
 * only once, because a second call throws.
 */
package com.quaridor.Doctor.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class AloneAgreementActivity_ViewBinding implements Unbinder {
  private AloneAgreementActivity target;

  private View view2131296407;

  private View view2131296412;

  /**
   * Uses the window's decor view as the search root, so the activity's content layout must already
   * be set when this constructor runs.
   */
  public AloneAgreementActivity_ViewBinding(AloneAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AloneAgreementActivity_ViewBinding(final AloneAgreementActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cl_agreement, "method 'onViewClicked'");
    view2131296407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_privacy, "method 'onViewClicked'");
    view2131296412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AloneAgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131296407.setOnClickListener(null);
    view2131296407 = null;
    view2131296412.setOnClickListener(null);
    view2131296412 = null;
  }
}
