/*
 * Connects SelectDiseaseTypeActivity's annotated fields to views found under a root view and
 * routes clicks on the toolbar's right text to onViewClicked; unbind undoes both.
 */
package com.quaridor.Doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class SelectDiseaseTypeActivity_ViewBinding implements Unbinder {
  private SelectDiseaseTypeActivity target;

  private View toolbarRightView;

  @UiThread
  public SelectDiseaseTypeActivity_ViewBinding(SelectDiseaseTypeActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectDiseaseTypeActivity_ViewBinding(final SelectDiseaseTypeActivity target,
      View source) {
    this.target = target;

    View view;
    // These lookups are required: a missing id, or a view of the wrong type, throws at bind time
    // instead of leaving a null field.
    target.rvListType = Utils.findRequiredViewAsType(source, R.id.rv_list_type, "field 'rvListType'", RecyclerView.class);
    target.rvListTypeItem = Utils.findRequiredViewAsType(source, R.id.rv_list_type_item, "field 'rvListTypeItem'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight' and method 'onViewClicked'");
    target.toolbarRight = Utils.castView(view, R.id.toolbar_right, "field 'toolbarRight'", TextView.class);
    toolbarRightView = view;
    // Debounced, so a fast double tap does not run the save handler twice in the same frame.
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
    SelectDiseaseTypeActivity target = this.target;
    // Unbinding works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListType = null;
    target.rvListTypeItem = null;
    target.toolbarRight = null;

    // Removing the listener means the view no longer holds a reference to the activity.
    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;
  }
}
