/*
 * Fetches one page of deleted temperature records for a hospital stay and passes the container
 * entity to the view. The request map holds only the page number, page size and hospitalized id,
 * with no time-range keys.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.TempDeletedModel;
import com.quaridor.Doctor.model.entity.TempDeletedContainerEntity;
import com.quaridor.Doctor.ui.view.TempDeletedView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class TempDeletedPresenter extends BasePresenter<TempDeletedModel, TempDeletedView> {
    public TempDeletedPresenter(TempDeletedModel model, TempDeletedView rootView) {
        super(model, rootView);
    }

    /**
     * pageNum and pageSize become strings by concatenation, so 1 and 10 become "1" and "10".
     * showLoading is final so the anonymous subscriber can return it.
     */
    public void getTempDeletedData(final boolean showLoading, int pageNum, int pageSize, String hospitalizedId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        params.put("hospitalizedId", hospitalizedId);
        getModel().getTempDeletedData(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<TempDeletedContainerEntity>>(this) {
                    @Override
                    protected boolean showLoading() {
                        return showLoading;
                    }

                    @Override
                    protected void onSuccess(BaseEntity<TempDeletedContainerEntity> entity) {
                        // getData() is passed unchecked, so a response without data reaches the
                        // view as null.
                        getView().getTempDeletedData(entity.getData());
                    }
                });
    }
}
