/*
 * Fetches pages of ABPM records and the monitor device list, and ignores a monitor report. Each
 * call runs the model's observable on the io scheduler and delivers results on the main thread.
 * Each success callback hands data to the view. There is no throttle, loading override or failure
 * callback here, so any error handling is left to BaseNetSubscriber.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.AbpmNormalModel;
import com.quaridor.Doctor.model.entity.AbpmListEntity;
import com.quaridor.Doctor.model.entity.MonitorDeviceEntity;
import com.quaridor.Doctor.ui.view.AbpmNormalView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class AbpmNormalPresenter extends BasePresenter<AbpmNormalModel, AbpmNormalView> {

    public AbpmNormalPresenter(AbpmNormalModel model, AbpmNormalView view) {
        super(model, view);
    }

    /**
     * Builds the query map. hospitalId is sent as "sn" and pid as "numberTimes". The page values
     * are sent as decimal strings, so pageNo 2 and pageSize 20 become "2" and "20".
     */
    public void getAbpmList(String hospitalId, String pid, String hospitalizedId, int pageNo, int pageSize) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sn", hospitalId);
        map.put("numberTimes", pid);
        map.put("hospitalizedId", hospitalizedId);
        map.put("pageNum", pageNo + "");
        map.put("pageSize", pageSize + "");
        getModel().getAbpmList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<AbpmListEntity>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<AbpmListEntity> o) {
                        AbpmListEntity responseData = o.getData();
                        // A response without data is dropped: the view receives nothing, not even
                        // an empty list with a total of zero.
                        if (responseData == null) return;
                        getView().getAbpmList(responseData.getList(), responseData.getTotal());
                    }
                });
    }

    public void getMonitorDeviceList(String hospitalId) {
        getModel().getMonitorDeviceList(hospitalId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<List<MonitorDeviceEntity>>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<List<MonitorDeviceEntity>> o) {
                        List<MonitorDeviceEntity> list = o.getData();
                        // A null device list ends the callback without calling the view, so the
                        // view keeps whatever list it last showed.
                        if (list == null) return;
                        getView().getMonitorDeviceList(list);
                    }
                });
    }

    public void ignoreAbpmMonitor(String reportId) {
        getModel().ignoreAbpmMonitor(reportId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this) {
                    @Override
                    protected void onSuccess(BaseEntity o) {
                        // Only success is reported. This presenter never calls
                        // ignoreMonitor(false), whatever the response.
                        getView().ignoreMonitor(true);
                    }
                });
    }

}
