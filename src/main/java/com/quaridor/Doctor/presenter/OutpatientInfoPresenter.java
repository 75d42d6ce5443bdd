/*
 * Loads one outpatient record and its paged Bs and Bp histories for OutpatientInfoView, and sends
 * edits of that patient back through OutpatientInfoModel. Each call builds its parameters,
 * throttles the stream, runs it on the IO scheduler and observes it on the Android main thread.
 * The stream is bound to mRootView's lifecycle through BasePresenter and subscribed with a
 * BaseNetSubscriber that asks for the loading indicator. Unlike the list presenters, onSuccess
 * here passes getData() to the view even when it is null. The three read calls give onNetError an
 * empty body, so their network errors reach neither the base handler nor the view; only the update
 * call keeps the base error handling.
 */
package com.quaridor.Doctor.presenter;

import android.text.TextUtils;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.OutpatientInfoModel;
import com.quaridor.Doctor.model.entity.OutpatientInfoEntity;
import com.quaridor.Doctor.model.entity.OutpatientPatientBpListEntity;
import com.quaridor.Doctor.model.entity.OutpatientPatientBsListEntity;
import com.quaridor.Doctor.ui.view.OutpatientInfoView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class OutpatientInfoPresenter extends BasePresenter<OutpatientInfoModel, OutpatientInfoView> {


    public OutpatientInfoPresenter(OutpatientInfoModel mModel, OutpatientInfoView mRootView) {
        super(mModel, mRootView);
    }

    /**
     * throttleFirst lets through only the first emission in each one-second window; anything else
     * the stream emits within that second is discarded.
     */
    public void getOutpatientInfo(String id) {
        getModel().getOutpatientInfo(id)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<OutpatientInfoEntity>>(this) {
                    // Returning true asks BaseNetSubscriber to show its loading indicator for this
                    // request.
                    @Override
                    protected boolean showLoading() {
                        return true;
                    }
                    @Override
                    protected void onSuccess(BaseEntity<OutpatientInfoEntity> value) {
                        // There is no null check, so a response without data reaches the view as
                        // getOutpatientInfo(null) and the view must cope with that.
                        getView().getOutpatientInfo(value.getData());
                    }

                    // Overrides onNext only to delegate, so the base class's onNext still decides
                    // when onSuccess runs.
                    @Override
                    public void onNext(BaseEntity<OutpatientInfoEntity> value) {
                        super.onNext(value);
                    }

                    // Empty body: the base onNetError is not called, so a failed request produces
                    // no callback at all.
                    @Override
                    protected void onNetError(String msg) {

                    }
                });
    }

    /**
     * The patient id is sent under the key otPatientId, and the paging numbers are turned into
     * strings, e.g. page 1 of size 10 sends "1" and "10".
     */
    public void outpatientPatientBsList(String id, int pageNum, int pageSize) {
        HashMap map = new HashMap();
        map.put("otPatientId", id);
        map.put("pageNum", "" + pageNum);
        map.put("pageSize", "" + pageSize);
        getModel().outpatientPatientBsList(map)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<OutpatientPatientBsListEntity>>(this) {
                    @Override
                    protected boolean showLoading() {
                        return true;
                    }
                    @Override
                    protected void onSuccess(BaseEntity<OutpatientPatientBsListEntity> value) {
                        // Null data is passed through here as well.
                        getView().outpatientPatientBsList(value.getData());
                    }

                    @Override
                    public void onNext(BaseEntity<OutpatientPatientBsListEntity> value) {
                        super.onNext(value);
                    }

                    @Override
                    protected void onNetError(String msg) {

                    }
                });
    }

    /**
     * Same shape as the Bs history request: the same keys, throttle, loading indicator and silent
     * network errors, delivered as an OutpatientPatientBpListEntity.
     */
    public void outpatientPatientBpList(String id, int pageNum, int pageSize) {
        HashMap map = new HashMap();
        map.put("otPatientId", id);
        map.put("pageNum", "" + pageNum);
        map.put("pageSize", "" + pageSize);
        getModel().outpatientPatientBpList(map)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<OutpatientPatientBpListEntity>>(this) {
                    @Override
                    protected boolean showLoading() {
                        return true;
                    }

                    @Override
                    protected void onSuccess(BaseEntity<OutpatientPatientBpListEntity> value) {
                        getView().outpatientPatientBpList(value.getData());
                    }

                    @Override
                    public void onNext(BaseEntity<OutpatientPatientBpListEntity> value) {
                        super.onNext(value);
                    }

                    @Override
                    protected void onNetError(String msg) {

                    }
                });
    }

    /**
     * height and weight are sent only when TextUtils.isEmpty reports them non-empty, so null or ""
     * leaves the key out entirely rather than sending a blank. Every other field, null or not, is
     * always put into the map.
     */
    public void outpatientPatientUpdate(String id, String name, String phone, String height, String weight, String categoryId, String categoryName) {
        HashMap<String, String> map = new HashMap<>();
        map.put("categoryId", categoryId);
        map.put("categoryName", categoryName);
        if (!TextUtils.isEmpty(height)) {
            map.put("height", height);
        }

        map.put("id", id);
        map.put("mobile", phone);
        map.put("name", name);
        if (!TextUtils.isEmpty(weight)) {
            map.put("weight", weight);
        }
        getModel().outpatientPatientUpdate(map)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this) {
                    @Override
                    protected boolean showLoading() {
                        return true;
                    }

                    @Override
                    protected void onSuccess(BaseEntity value) {
                        // The whole BaseEntity reaches the view, not just its data, so the view
                        // can inspect the response itself.
                        getView().outpatientPatientUpdate(value);
                    }

                    @Override
                    public void onNext(BaseEntity value) {
                        super.onNext(value);
                    }

                    // Unlike the read calls, this one passes errors on to the base handler.
                    @Override
                    protected void onNetError(String msg) {
                        super.onNetError(msg);
                    }
                });
    }

}
