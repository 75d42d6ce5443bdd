/*
 * Connects BldAdjustActivity to its layout by finding the six number fields and the switch by id
 * and assigning them to the activity's fields. It also sends clicks on the switch, the save view
 * and the clear view to onViewClicked. Binding must happen before the activity's initView reads
 * those fields. Unbind clears both the field references and the three listeners.
 */
package com.quaridor.Doctor.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;
import com.kyleduo.switchbutton.SwitchButton;

public class BldAdjustActivity_ViewBinding implements Unbinder {
  private BldAdjustActivity target;

  private View sbtnAdviceView;

  private View tvSaveView;

  private View tvClearView;

  public BldAdjustActivity_ViewBinding(BldAdjustActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BldAdjustActivity_ViewBinding(final BldAdjustActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws an exception naming the field if the id is absent or the view is not an
    // EditText, so a mismatch with the layout fails at bind time instead of later.
    target.etParam1 = Utils.findRequiredViewAsType(source, R.id.et_param1, "field 'etParam1'", EditText.class);
    target.etParam2 = Utils.findRequiredViewAsType(source, R.id.et_param2, "field 'etParam2'", EditText.class);
    // The switch is found once as a plain View so a click listener can be attached to it, then
    // cast separately for the typed field.
    view = Utils.findRequiredView(source, R.id.sbtn_advice, "field 'sbtnAdvice' and method 'onViewClicked'");
    target.sbtnAdvice = Utils.castView(view, R.id.sbtn_advice, "field 'sbtnAdvice'", SwitchButton.class);
    sbtnAdviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etZhikong1Param1 = Utils.findRequiredViewAsType(source, R.id.et_zhikong1_param1, "field 'etZhikong1Param1'", EditText.class);
    target.etZhikong1Param2 = Utils.findRequiredViewAsType(source, R.id.et_zhikong1_param2, "field 'etZhikong1Param2'", EditText.class);
    target.etZhikong2Param1 = Utils.findRequiredViewAsType(source, R.id.et_zhikong2_param1, "field 'etZhikong2Param1'", EditText.class);
    target.etZhikong2Param2 = Utils.findRequiredViewAsType(source, R.id.et_zhikong2_param2, "field 'etZhikong2Param2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    tvSaveView = view;
    // The debouncing listener ignores clicks that arrive before it is re-enabled after the
    // previous one, so rapid taps on save reach onViewClicked fewer times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClicked'");
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BldAdjustActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields after target is cleared lets the views be released. Any
    // activity code that runs after unbind will find these fields null.
    target.etParam1 = null;
    target.etParam2 = null;
    target.sbtnAdvice = null;
    target.etZhikong1Param1 = null;
    target.etZhikong1Param2 = null;
    target.etZhikong2Param1 = null;
    target.etZhikong2Param2 = null;

    // Removing each listener drops the anonymous class's captured reference to the activity.
    sbtnAdviceView.setOnClickListener(null);
    sbtnAdviceView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
  }
}
