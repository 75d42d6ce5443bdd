/*
 * Connects the edit-profile screen to EditUserInfoModel. Each public method sends one request,
 * runs it on the io scheduler and delivers its result on the Android main thread. The stream
 * passes through bindToLifecycle(mRootView) before it is subscribed. Results reach the view
 * through updateInfoSuccess after a profile save and through getChildrenOrgs for the organisation
 * list. No state is kept between calls, so the two methods can be called in any order.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.EditUserInfoModel;
import com.quaridor.Doctor.model.entity.ChildrenOrgEntity;
import com.quaridor.Doctor.model.requestParms.UpdateDoctorParams;
import com.quaridor.Doctor.ui.view.EditUserInfoView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class EditUserInfoPresenter extends BasePresenter<EditUserInfoModel,EditUserInfoView> {

    public EditUserInfoPresenter(EditUserInfoModel m, EditUserInfoView rootView) {
        super(m, rootView);
    }

    /**
     * 更新个人信息
     * @param updateDoctorEntity
     */
    public void updateUserInfo(UpdateDoctorParams updateDoctorEntity){
        // The view receives the whole BaseEntity, and its data is not checked here.
        getModel().updateUserInfo(updateDoctorEntity)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView)).subscribe(new BaseNetSubscriber<BaseEntity>(this) {
            @Override
            protected void onSuccess(BaseEntity baseEntity) {
                getView().updateInfoSuccess(baseEntity);
            }
        });

    }

    /**
     * 获取医院信息
     * @param debarOrgType
     * @param parentOrgId
     */
    public void getChildrenOrgs(String debarOrgType,String parentOrgId){
        HashMap<String,String> params = new HashMap<>();
        params.put("debarOrgType",debarOrgType);
        params.put("parentOrgId",parentOrgId);
        getModel().getChildrenOrgs(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView)).subscribe(new BaseNetSubscriber<BaseEntity<ChildrenOrgEntity>>(this) {
            @Override
            protected void onSuccess(BaseEntity<ChildrenOrgEntity> baseEntity) {
                // A response with null data reaches no view callback, so the view is not told in
                // that case.
                if(baseEntity.getData() != null){
                    getView().getChildrenOrgs(baseEntity.getData());
                }
            }
        });
    }

}
