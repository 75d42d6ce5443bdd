/*
 * Fetches one page of quality-control records, filtered by time range, status and search key, and
 * hands the page entity to ControlListView. getRecordList builds the request map and runs the
 * model call on the io scheduler, with the result delivered on the main thread.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.ControlListModel;
import com.quaridor.Doctor.model.entity.ControlListEntity;
import com.quaridor.Doctor.ui.view.ControlListView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ControlListPresenter extends BasePresenter<ControlListModel, ControlListView> {

    public ControlListPresenter(ControlListModel model, ControlListView view) {
        super(model, view);
    }

    /**
     * 获取质控列表
     *
     * @param loading     是否显示loading框
     * @param startTime   开始时间	string
     * @param endTime     结束时间	string
     * @param valueStatus 状态	string
     * @param pageNum     页码	int
     * @param pageSize    页条数	int
     * @param searchKey   搜索关键字	string
     */
    public void getRecordList(boolean loading, String startTime, String endTime, String valueStatus, int pageNum,
                              int pageSize, String searchKey) {
        // All four text filters are put even when null. Only pageNum and pageSize are converted,
        // e.g. 1 and 10 become "1" and "10".
        HashMap<String, String> map = new HashMap<>();
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("valueStatus", valueStatus);
        map.put("searchKey", searchKey);
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        getModel().getRecordList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<ControlListEntity>>(this) {
                    @Override
                    protected boolean showLoading() {
                        // This is a per-call flag that tells BaseNetSubscriber whether to show its
                        // loading dialog.
                        return loading;
                    }

                    @Override
                    protected void onSuccess(BaseEntity<ControlListEntity> baseEntity) {
                        // Null data is dropped and the view is not called. No error override
                        // exists here, so failures go only through BaseNetSubscriber.
                        if (baseEntity.getData() != null) {
                            getView().getRecordList(baseEntity.getData());
                        }
                    }
                });
    }

}
