/*
 * Fetches blood-sugar pie chart data for a hospitalization over a date range, optionally filtered
 * by check time type, and forwards it to the view when present.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.LineBloodModel;
import com.quaridor.Doctor.model.entity.BloodPieEntity;
import com.quaridor.Doctor.ui.view.LineBloodView;
import com.quaridor.Doctor.utils.ZDataTool;

import java.util.HashMap;

public class LinePresenter extends BasePresenter<LineBloodModel,LineBloodView> {
    public LinePresenter(LineBloodModel model, LineBloodView rootView) {
        super(model, rootView);
    }

    //饼状图的获取数据
    public void getPieData(String startDate ,String endDate ,String checkTimeType ,String hospitalizedId ){
        HashMap<String, String> map = new HashMap<>();
        map.put("startDate",startDate);
        map.put("endDate",endDate);
        // checkTimeType is sent only when ZDataTool.isNullString returns false for it; otherwise
        // the key is left out of the request entirely.
        if(!ZDataTool.isNullString(checkTimeType)){
            map.put("checkTimeType",checkTimeType);
        }
        map.put("hospitalizedId",hospitalizedId);
        // No subscribeOn or observeOn is applied, so the model's observable decides the threads.
        getModel().getBloodSugarPieData(map)
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<BloodPieEntity>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<BloodPieEntity> entity) {
                        // A response with no data returns here without calling the view.
                        if(entity.getData() ==null)
                            return;
                        getView().getPieData(entity.getData());
                    }
                });
    }
}
