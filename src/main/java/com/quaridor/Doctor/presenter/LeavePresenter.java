/*
 * Reports a bed id to the model and calls the view's isLeave callback whether the request succeeds
 * or errors, so the screen moves on either way.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.LeaveModel;
import com.quaridor.Doctor.ui.view.LeaveView;

public class LeavePresenter extends BasePresenter<LeaveModel, LeaveView> {
    public LeavePresenter(LeaveModel model, LeaveView rootView) {
        super(model, rootView);
    }

    public void isLeave(int bedId) {
        getModel().isLeave(bedId)
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this) {
                    @Override
                    protected void onSuccess(BaseEntity entity) {
                        getView().isLeave();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base error handling runs first and the view is then still notified,
                        // so an error does not stop the flow.
                        super.onError(e);
                        getView().isLeave();
                    }
                });
    }
}
