/*
 * Fetches one page of temperature records for a hospital stay and gives the container entity to
 * the view. The paging numbers are sent as decimal strings, so pageNum 2 with pageSize 20 sends
 * "2" and "20".
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.TempDataListModel;
import com.quaridor.Doctor.model.entity.TempDataListContainerEntity;
import com.quaridor.Doctor.ui.view.TempDataListView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class TempDataListPresenter extends BasePresenter<TempDataListModel, TempDataListView> {
    public TempDataListPresenter(TempDataListModel model, TempDataListView rootView) {
        super(model, rootView);
    }

    public void getTempDataList(final boolean showLoading, int pageNum, int pageSize, String hospitalizedId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        params.put("hospitalizedId", hospitalizedId);
        // beginTime and endTime are sent as empty strings rather than left out, so the request
        // always carries both keys with no range in them.
        params.put("beginTime", "");
        params.put("endTime", "");
        getModel().getTempDataList(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<TempDataListContainerEntity>>(this) {
                    // Returns the caller's flag, so each call decides whether the base subscriber
                    // shows its loading indicator.
                    @Override
                    protected boolean showLoading() {
                        return showLoading;
                    }

                    @Override
                    protected void onSuccess(BaseEntity<TempDataListContainerEntity> entity) {
                        // getData() is passed unchecked, so a response without data reaches the
                        // view as null.
                        getView().getTempDataList(entity.getData());
                    }
                });
    }
}
