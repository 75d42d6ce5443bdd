/*
 * Requests chart points for one hospital stay between beginTime and endTime and passes the
 * returned list to the view. The three strings are sent unchanged in a map. The request runs on
 * the io scheduler, the result arrives on the main thread, and the subscription is bound to the
 * view's lifecycle.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.TempCoordModel;
import com.quaridor.Doctor.model.entity.TempDataChartEntity;
import com.quaridor.Doctor.ui.view.TempCoordView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TempCoordPresenter extends BasePresenter<TempCoordModel, TempCoordView> {
    public TempCoordPresenter(TempCoordModel model, TempCoordView rootView) {
        super(model, rootView);
    }

    public void getTempDataChart(String beginTime, String endTime, String hospitalizedId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("beginTime", beginTime);
        params.put("endTime", endTime);
        params.put("hospitalizedId", hospitalizedId);
        getModel().getTempDataChart(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<List<TempDataChartEntity>>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<List<TempDataChartEntity>> entity) {
                        // The list from getData() is handed over unchecked, so it can be null when
                        // the response has no data.
                        getView().getTempDataChart(entity.getData());
                    }
                });
    }
}
