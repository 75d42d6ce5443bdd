/*
 * Loads a page of detail entries for one patient and one bloodSugarId from HealthDetailModel. It
 * flattens the day-grouped response into a single list for HealthDetailView. Each day contributes
 * a header entry built with type 1 and its date, followed by that day's items. The view receives
 * both the raw container and the flat list.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.HealthDetailModel;
import com.quaridor.Doctor.model.entity.HealthDetailContainerEntity;
import com.quaridor.Doctor.model.entity.HealthDetailEntity;
import com.quaridor.Doctor.ui.view.HealthDetailView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HealthDetailPresenter extends BasePresenter<HealthDetailModel, HealthDetailView> {

    public HealthDetailPresenter(HealthDetailModel m, HealthDetailView rootView) {
        super(m, rootView);
    }

    public void getBldSugarLeaveDetails(final boolean loading, String patientId,String bldSugarId, int currentNum, int pageSize) {
        HashMap<String,String> params = new HashMap<>();
        params.put("patientId",patientId);
        params.put("bloodSugarId",bldSugarId);
        params.put("pageNum", String.valueOf(currentNum));
        params.put("pageSize", String.valueOf(pageSize));
        getModel().getBldSugarLeaveDetails(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView)).subscribe(new BaseNetSubscriber<BaseEntity<HealthDetailContainerEntity>>(this,false) {
            @Override
            protected void onSuccess(BaseEntity<HealthDetailContainerEntity> healthLeaveDataEntityBaseEntity) {
                List<HealthDetailEntity> healthLeaveDataEntities = new ArrayList<>();
                // getData() and its list are read without null checks, so the response must carry
                // both. An empty list gives the view an empty flat list.
                List<HealthDetailContainerEntity.Bean> beans = healthLeaveDataEntityBaseEntity.getData().getList();
                int size = beans.size();
                for(int i = 0 ;i < size;i++){
                    HealthDetailContainerEntity.Bean bean = beans.get(i);
                    List<HealthDetailEntity> list = bean.getItems();
                    String date = bean.getDate();
                    // 日期标题行
                    healthLeaveDataEntities.add(new HealthDetailEntity(1,date));
                    healthLeaveDataEntities.addAll(list);
                }
                getView().getBldSugarLeaveDetails(healthLeaveDataEntityBaseEntity.getData(),healthLeaveDataEntities);
            }

            @Override
            protected boolean showLoading() {
                // This request reports false to showLoading in every case.
                return false;
            }
        });
    }
}
