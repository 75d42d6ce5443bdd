/*
 * Binds the scanner view and sends clicks on both the tip and manual-input texts to the activity's
 * single onViewClicked(View), which switches on view id. The activity keeps no field for either
 * text. unbind clears the scanner field, detaches both listeners, and throws if called twice.
 */
package com.quaridor.Doctor.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.quaridor.Doctor.R;

public class QRCodeScanG35Activity_ViewBinding implements Unbinder {
  private QRCodeScanG35Activity target;

  /**
   * Held only so unbind can detach the listener; the activity has no matching field.
   */
  private View tvTipView;

  private View tvSnInputView;

  public QRCodeScanG35Activity_ViewBinding(QRCodeScanG35Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QRCodeScanG35Activity_ViewBinding(final QRCodeScanG35Activity target, View source) {
    this.target = target;

    target.mQRCodeView = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'mQRCodeView'", ZXingView.class);
    View view;
    // Throws if tv_tip is missing from the layout, even though it is used only for its click.
    view = Utils.findRequiredView(source, R.id.tv_tip, "method 'onViewClicked'");
    tvTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can tell the two texts apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sn_input, "method 'onViewClicked'");
    tvSnInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QRCodeScanG35Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQRCodeView = null;

    // Detaching the listeners stops later clicks from reaching the activity after the bindings are
    // cleared.
    tvTipView.setOnClickListener(null);
    tvTipView = null;
    tvSnInputView.setOnClickListener(null);
    tvSnInputView = null;
  }
}
