/*
 * Binds the scanner view, the manual-input text and the tip text of the camera scan screen. Clicks
 * on the manual-input text go to onViewClicked, which closes the activity. unbind clears the three
 * fields and detaches that listener, and calling it twice throws.
 */
package com.quaridor.Doctor.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.quaridor.Doctor.R;

public class QRCodeScanActivity_ViewBinding implements Unbinder {
  private QRCodeScanActivity target;

  /**
   * Kept here so unbind can still remove the listener after the activity's field is nulled.
   */
  private View tvSnInputView;

  public QRCodeScanActivity_ViewBinding(QRCodeScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QRCodeScanActivity_ViewBinding(final QRCodeScanActivity target, View source) {
    this.target = target;

    target.mQRCodeView = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'mQRCodeView'", ZXingView.class);
    View view;
    // One lookup serves both the field and the click binding. The later cast throws if the view is
    // not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_sn_input, "field 'tvSnInput' and method 'onViewClicked'");
    target.tvSnInput = Utils.castView(view, R.id.tv_sn_input, "field 'tvSnInput'", TextView.class);
    tvSnInputView = view;
    // The debouncing listener suppresses rapid repeat clicks, so the activity is not asked to
    // finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    QRCodeScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQRCodeView = null;
    target.tvSnInput = null;
    target.tvTip = null;

    tvSnInputView.setOnClickListener(null);
    tvSnInputView = null;
  }
}
