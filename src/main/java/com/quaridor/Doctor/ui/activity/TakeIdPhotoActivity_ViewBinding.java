/*
 * Binds the activity's view fields to views in its layout and sends every clickable view's clicks
 * to onViewClicked, in the form of ButterKnife's generated bindings. The constructor looks up each
 * view by id under the given root, and unbind clears the activity's fields and listeners, after
 * which the binding cannot be used again.
 */
package com.quaridor.Doctor.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.ui.widget.camera.CustomCameraPreview;

public class TakeIdPhotoActivity_ViewBinding implements Unbinder {
  private TakeIdPhotoActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener, including the views that have
   * no matching activity field.
   */
  private View viewCameraSurface;
  private View viewFlashlight;
  private View viewTakePicture;
  private View viewRestart;
  private View viewOk;
  private View viewPhoto;
  private View viewBack;

  public TakeIdPhotoActivity_ViewBinding(TakeIdPhotoActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TakeIdPhotoActivity_ViewBinding(final TakeIdPhotoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, quoting the given description, when the id is missing from the
    // layout, and castView checks that the view has the expected type.
    view = Utils.findRequiredView(source, R.id.cameraSurfaceView, "field 'cameraSurfaceView' and method 'onViewClicked'");
    target.cameraSurfaceView = Utils.castView(view, R.id.cameraSurfaceView, "field 'cameraSurfaceView'", CustomCameraPreview.class);
    viewCameraSurface = view;
    // DebouncingOnClickListener drops rapid repeated clicks, and each handler passes the clicked
    // view on so that onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.cropView = Utils.findRequiredViewAsType(source, R.id.camera_crop, "field 'cropView'", ImageView.class);
    target.llTakenPhoto = Utils.findRequiredViewAsType(source, R.id.ll_taken_photo, "field 'llTakenPhoto'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_flashlight, "field 'ivFlashlight' and method 'onViewClicked'");
    target.ivFlashlight = Utils.castView(view, R.id.iv_flashlight, "field 'ivFlashlight'", ImageView.class);
    viewFlashlight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llTakePhoto = Utils.findRequiredViewAsType(source, R.id.ll_take_photo, "field 'llTakePhoto'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_take_picture, "field 'ivTakePicture' and method 'onViewClicked'");
    target.ivTakePicture = Utils.castView(view, R.id.iv_take_picture, "field 'ivTakePicture'", ImageView.class);
    viewTakePicture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.cameraCropContainer = Utils.findRequiredViewAsType(source, R.id.camera_crop_container, "field 'cameraCropContainer'", LinearLayout.class);
    // The retake, confirm, gallery and back views have no activity field, so only their listeners
    // are bound.
    view = Utils.findRequiredView(source, R.id.iv_restart, "method 'onViewClicked'");
    viewRestart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ok, "method 'onViewClicked'");
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo, "method 'onViewClicked'");
    viewPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TakeIdPhotoActivity target = this.target;
    // A second unbind throws, because target is set to null during the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cameraSurfaceView = null;
    target.cropView = null;
    target.llTakenPhoto = null;
    target.ivFlashlight = null;
    target.llTakePhoto = null;
    target.ivTakePicture = null;
    target.cameraCropContainer = null;

    // Removing the listeners drops their references to the activity, so these views no longer keep
    // it reachable.
    viewCameraSurface.setOnClickListener(null);
    viewCameraSurface = null;
    viewFlashlight.setOnClickListener(null);
    viewFlashlight = null;
    viewTakePicture.setOnClickListener(null);
    viewTakePicture = null;
    viewRestart.setOnClickListener(null);
    viewRestart = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
    viewPhoto.setOnClickListener(null);
    viewPhoto = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
