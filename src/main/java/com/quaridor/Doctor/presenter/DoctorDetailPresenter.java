/*
 * Loads the detail card for one applying user and shows it once it arrives. The single request
 * sends applyUserId in a map. The result is handled on the Android main thread and is bound to the
 * view's lifecycle like the other presenters.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.DoctorDetailModel;
import com.quaridor.Doctor.model.entity.DoctorDetailEntity;
import com.quaridor.Doctor.ui.view.DoctorDetailView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/***
 * 打开申请详情
 */
public class DoctorDetailPresenter extends BasePresenter<DoctorDetailModel, DoctorDetailView> {
    public DoctorDetailPresenter(DoctorDetailModel model, DoctorDetailView rootView) {
        super(model, rootView);
    }

    /***
     * 打开申请详情
     */
    public void getDoctorCard(String applyUserId) {
        HashMap<String, String> mQueryMap = new HashMap<>();
        mQueryMap.put("applyUserId", applyUserId);
        // Only applyUserId is sent; the server works out the card from it.
        getModel().getDoctorCard(mQueryMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<DoctorDetailEntity>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<DoctorDetailEntity> entity) {
                        // A null payload is dropped without notice. Otherwise the data goes to the
                        // view's getPatientCard, even though the method is named getDoctorCard.
                        if (entity.getData() != null)
                            getView().getPatientCard(entity.getData());
                    }
                });
    }
}
