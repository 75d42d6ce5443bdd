/*
 * Asks the model for an integer flag, unboxes it and passes it to the view once the response
 * arrives, unsubscribing with the view's lifecycle.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.HisModel;
import com.quaridor.Doctor.ui.view.HisView;

public class HisPresenter extends BasePresenter<HisModel, HisView> {
    public HisPresenter(HisModel model, HisView rootView) {
        super(model, rootView);
    }

    public void isHis() {
        // No subscribeOn or observeOn is applied here, so threading is whatever the model's
        // observable already uses.
        getModel().isHis()
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<Integer>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<Integer> entity) {
                        int i = entity.getData();
                        getView().isHis(i);

                    }

                });
    }
}
