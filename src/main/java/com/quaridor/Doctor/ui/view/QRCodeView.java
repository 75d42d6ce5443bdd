/*
 * Declares one callback that receives the code as an Android Bitmap.
 */
package com.quaridor.Doctor.ui.view;

import android.graphics.Bitmap;

import com.quaridor.Doctor.base.BaseView;

public interface QRCodeView extends BaseView {
    void setQRCode(Bitmap result);
}
