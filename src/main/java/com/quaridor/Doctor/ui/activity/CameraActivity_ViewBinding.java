/*
 * Connects a CameraActivity to its layout. It looks up the surface view and the crop image into
 * the activity's fields. Clicks on the flashlight, photo and back icons all go to the activity's
 * one onViewClicked, which gets the clicked view so it can tell the three apart. The clicked views
 * are kept in fields only so that unbind can detach their listeners later. Lookups start from the
 * view passed in, so the activity's content view must already be set, and unbind may run only
 * once.
 */
package com.quaridor.Doctor.ui.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class CameraActivity_ViewBinding implements Unbinder {
  private CameraActivity target;

  private View view2131296695;

  private View view2131296728;

  private View view2131296680;

  public CameraActivity_ViewBinding(CameraActivity target) {
    // Uses the window's decor view as the search root, so whatever layout the activity set is
    // covered.
    this(target, target.getWindow().getDecorView());
  }

  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    this.target = target;

    View view;
    target.sfv = Utils.findRequiredViewAsType(source, R.id.cameraSurfaceView, "field 'sfv'", SurfaceView.class);
    target.cropView = Utils.findRequiredViewAsType(source, R.id.camera_crop, "field 'cropView'", ImageView.class);
    // findRequiredView throws if the id is absent, and the quoted description names the member
    // that needed it.
    view = Utils.findRequiredView(source, R.id.iv_flashlight, "method 'onViewClicked'");
    view2131296695 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handed
    // off, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo, "method 'onViewClicked'");
    view2131296728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CameraActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sfv = null;
    target.cropView = null;

    view2131296695.setOnClickListener(null);
    view2131296695 = null;
    view2131296728.setOnClickListener(null);
    view2131296728 = null;
    view2131296680.setOnClickListener(null);
    view2131296680 = null;
  }
}
