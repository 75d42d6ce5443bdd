/*
 * Loads one page of MoveRoundsEntity data for a date range and search key and passes it to the
 * view. The request runs on an io thread, results arrive on the main thread, and the subscription
 * is bound to the view's lifecycle.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.MoveRoundsModel;
import com.quaridor.Doctor.model.entity.MoveRoundsEntity;
import com.quaridor.Doctor.model.requestParms.MoveRoundsParams;
import com.quaridor.Doctor.ui.view.MoveRoundsView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MoveRoundsPresenter extends BasePresenter<MoveRoundsModel, MoveRoundsView> {
    public MoveRoundsPresenter(MoveRoundsModel model, MoveRoundsView rootView) {
        super(model, rootView);
    }

    //移动查房获取查房列表
    public void getMoveRoundsData(final boolean showLoading, String startDate,String endDate,int pageNum ,int pageSize ,String searchKey) {
        // All arguments are packed into a MoveRoundsParams object instead of a map, in the order
        // start date, end date, page number, page size, search key.
        MoveRoundsParams params = new MoveRoundsParams(startDate, endDate, pageNum, pageSize, searchKey);
        getModel().getMoveRoundsData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<MoveRoundsEntity>>(this) {
                    @Override
                    protected boolean showLoading() {
                        return showLoading;
                    }

                    @Override
                    protected void onSuccess(BaseEntity<MoveRoundsEntity> entity) {
                        // Null data is dropped without calling the view.
                        if (entity.getData() != null) {
                            getView().getMoveRoundsData(entity.getData());
                        }
                    }

                });
    }
}
