/*
 * Binds the RecyclerView with id recycle into MyPhotoActivity's field and clears that field on
 * unbind. The one-argument constructor searches the activity's decor view, so the layout must
 * already be set. findRequiredViewAsType fails when the view is missing or is not a RecyclerView,
 * and a second unbind throws.
 */
package com.quaridor.Doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class MyPhotoActivity_ViewBinding implements Unbinder {
  private MyPhotoActivity target;

  @UiThread
  public MyPhotoActivity_ViewBinding(MyPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPhotoActivity_ViewBinding(MyPhotoActivity target, View source) {
    this.target = target;

    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
  }
}
