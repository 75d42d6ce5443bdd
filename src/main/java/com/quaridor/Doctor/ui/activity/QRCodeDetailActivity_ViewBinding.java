/*
 * Looks up the four views of the QR detail screen by id and assigns them to the activity's
 * package-visible fields. unbind clears those fields again.
 */
package com.quaridor.Doctor.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.ui.widget.CircleImageView;

public class QRCodeDetailActivity_ViewBinding implements Unbinder {
  private QRCodeDetailActivity target;

  public QRCodeDetailActivity_ViewBinding(QRCodeDetailActivity target) {
    // This single-argument form searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public QRCodeDetailActivity_ViewBinding(QRCodeDetailActivity target, View source) {
    this.target = target;

    // The lookup throws if the id is absent or the view has another type. The quoted text only
    // names the field in that error.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvOrg = Utils.findRequiredViewAsType(source, R.id.tv_org, "field 'tvOrg'", TextView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
  }

  @Override
  public void unbind() {
    QRCodeDetailActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvOrg = null;
    target.ivQrCode = null;
  }
}
