/*
 * Encodes a string into a QR code bitmap of the given width and hands it to the QR code view. A
 * single-item Flowable is bound to the root view's lifecycle, subscribed on the IO scheduler and
 * observed on the main thread. The encoding itself happens inside the Consumer.
 */
package com.quaridor.Doctor.presenter;

import android.graphics.Bitmap;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.QRCodeModel;
import com.quaridor.Doctor.ui.view.QRCodeView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class QRCodePresenter extends BasePresenter<QRCodeModel, QRCodeView> {
    public QRCodePresenter(QRCodeModel model, QRCodeView rootView) {
        super(model, rootView);
    }

    public void createQRCode(String content, int width){
        Flowable.just(1)
                .compose(bindToLifecycle(mRootView))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // accept runs after observeOn, so this synchronous encode executes on the
                        // Android main thread.
                        Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(content, width);
                        getView().setQRCode(bitmap);
                    }
                });
    }

}
