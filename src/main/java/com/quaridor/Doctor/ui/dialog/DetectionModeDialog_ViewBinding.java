/*
 * Fills the dialog's title, confirm and radio button fields from the inflated layout, and calls
 * onViewClicked when the confirm view is clicked. unbind clears those fields and detaches the
 * click listener. Because unbind nulls target first, a second call throws.
 */
package com.quaridor.Doctor.ui.dialog;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class DetectionModeDialog_ViewBinding implements Unbinder {
  private DetectionModeDialog target;

  private View sureClickView;

  public DetectionModeDialog_ViewBinding(DetectionModeDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    sureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The dialog has a single clickable view, so its handler takes no argument and the clicked
        // view is not forwarded.
        target.onViewClicked();
      }
    });
    target.radioNom = Utils.findRequiredViewAsType(source, R.id.radio_nom, "field 'radioNom'", RadioButton.class);
    target.radioSpec = Utils.findRequiredViewAsType(source, R.id.radio_spec, "field 'radioSpec'", RadioButton.class);
  }

  @Override
  public void unbind() {
    DetectionModeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSure = null;
    target.radioNom = null;
    target.radioSpec = null;

    sureClickView.setOnClickListener(null);
    sureClickView = null;
  }
}
