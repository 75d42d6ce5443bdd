/*
 * Fetches outside blood sugar data, with no parameters, on the io thread and hands it to the view
 * on the main thread, tied to the view's lifecycle.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.BsOutsideModel;
import com.quaridor.Doctor.model.entity.BsOutsideEntity;
import com.quaridor.Doctor.ui.view.BsOutsideView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BsOutsidePresenter extends BasePresenter<BsOutsideModel, BsOutsideView> {

    public BsOutsidePresenter(BsOutsideModel model, BsOutsideView rootView) {
        super(model, rootView);
    }

    public void getOutsideBs() {
        getModel().getOutsideBs().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle(mRootView)).subscribe(new BaseNetSubscriber<BaseEntity<BsOutsideEntity>>(this) {
            @Override
            protected void onSuccess(BaseEntity<BsOutsideEntity> entity) {
                // A null payload leaves the view untouched, with no callback at all.
                if (entity.getData() != null) {
                    getView().getOutSideBs(entity.getData());
                }
            }

            @Override
            protected boolean showLoading() {
                return false;
            }
        });
    }
}
