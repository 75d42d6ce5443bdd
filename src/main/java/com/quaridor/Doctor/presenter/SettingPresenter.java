/*
 * Loads setting details and organization info for the settings view and submits password changes.
 * Each method calls the model, subscribes on the IO scheduler, observes on the Android main thread
 * and binds the stream to the root view's lifecycle. It then calls the matching view method from
 * onSuccess. The three requests are independent, and no state is kept between them.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.SettingModel;
import com.quaridor.Doctor.model.entity.OrgTreeEntity;
import com.quaridor.Doctor.model.entity.SettingDetailEntity;
import com.quaridor.Doctor.ui.view.SettingView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SettingPresenter extends BasePresenter<SettingModel, SettingView> {

    public SettingPresenter(SettingModel model, SettingView rootView) {
        super(model, rootView);
    }

    /**
     * userId goes straight to the model rather than through a parameter map. This subscriber gets
     * a second false argument, unlike the ones in getOrgInfo and changePwd, and the view is called
     * only for non-null data.
     */
    public void getSettingDetails(String userId) {
        getModel().getSettingDetails(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<SettingDetailEntity>>(this, false) {
                    @Override
                    protected void onSuccess(BaseEntity<SettingDetailEntity> entity) {
                        if (entity.getData() != null) {
                            getView().getSettingDetails(entity.getData());
                        }
                    }
                });
    }

    public void getOrgInfo(String orgId) {

        getModel().getOrgInfo(orgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<OrgTreeEntity>>(this) {

                    @Override
                    protected void onSuccess(BaseEntity<OrgTreeEntity> entity) {
                        OrgTreeEntity data = entity.getData();
                        // A null payload returns without calling the view.
                        if (data == null)
                            return;
                        getView().getOrgInfo(data);

                    }
                });
    }

    /**
     * All four values, including confirmPwd, are sent as given; whether the new password matches
     * the confirmation is not compared here.
     */
    public void changePwd(String userId, String oldPwd, String newPwd, String confirmPwd) {
        HashMap<String, String> params = new HashMap<>();
        params.put("oldPwd", oldPwd);
        params.put("newPwd", newPwd);
        params.put("confirmPwd", confirmPwd);
        params.put("userId", userId);
        getModel().changePwd(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this) {

                    @Override
                    protected void onSuccess(BaseEntity entity) {
                        // The whole response wrapper, not only its data, is handed to the view.
                        getView().changePwd(entity);

                    }
                });
    }

}
