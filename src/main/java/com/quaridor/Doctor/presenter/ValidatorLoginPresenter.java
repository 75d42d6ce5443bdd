/*
 * Sends a login-validity request through the model with the loading indicator turned off.
 * onSuccess does nothing, so a successful reply never reaches the view.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.ValidatorLoginModel;
import com.quaridor.Doctor.ui.view.ValidatorLoginView;

import retrofit2.Response;

public class ValidatorLoginPresenter extends BasePresenter<ValidatorLoginModel, ValidatorLoginView> {

    public ValidatorLoginPresenter(ValidatorLoginModel mModel, ValidatorLoginView mView) {
        super(mModel, mView);
    }

    public void validatorLoginAvail() {
        // No subscribeOn or observeOn is set, so the threading follows the model's stream.
        getModel().validatorLoginAvail()
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<Response<Object>>(this) {
                    @Override
                    protected boolean showLoading() {
                        return false;
                    }

                    @Override
                    protected void onSuccess(Response<Object> data) {
                    }
                });
    }


}
