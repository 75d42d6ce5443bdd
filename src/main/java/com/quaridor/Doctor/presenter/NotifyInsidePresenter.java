/*
 * Backs the in-app message screen: it fetches the unread count, pages the message list with an
 * optional type filter, loads one message's detail and deletes messages by id. Each call builds
 * its parameters, runs the NotifyInsideModel request on an io thread and hands results to
 * NotifyInsideView on the main thread. The unread count is the only result kept locally. A
 * successful fetch is cached per doctor id, and a network error falls back to that cached value,
 * so the last known count can still be shown.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.NotifyInsideModel;
import com.quaridor.Doctor.model.entity.NotificationInsideContainerEntity;
import com.quaridor.Doctor.model.entity.NotifyCountEntity;
import com.quaridor.Doctor.model.entity.NotifyInsideDetail;
import com.quaridor.Doctor.ui.view.NotifyInsideView;
import com.quaridor.Doctor.utils.Zcache.ZCacheUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class NotifyInsidePresenter extends BasePresenter<NotifyInsideModel, NotifyInsideView> {

    public NotifyInsidePresenter(NotifyInsideModel model, NotifyInsideView rootView) {
        super(model, rootView);
    }


    /**
     * 获取消息未读条数
     */
    public void notViewCount() {
        getModel().getInsideNotViewCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<NotifyCountEntity>>(this, false) {
                    @Override
                    protected void onSuccess(BaseEntity<NotifyCountEntity> successData) {
                        NotifyCountEntity notifyCountEntity = successData.getData();
                        if (notifyCountEntity == null) return;
                        getView().getInsideNotViewCount(notifyCountEntity);
                        // The cache key joins a fixed prefix with the doctor id, so doctor id 42
                        // gives "worker_count42" and counts for different doctors on one device
                        // stay apart. The view is updated before the cache write, so a slow write
                        // never delays the display.
                        ZCacheUtil.put("worker_count" + MainApplication.getInstance().getDoctorId(), notifyCountEntity);
                    }

                    @Override
                    protected void onNetError(String errorMsg) {
                        // Runs the base error handling first, then shows the count last cached
                        // under this doctor's key. Nothing is shown if nothing is stored under
                        // that key.
                        super.onNetError(errorMsg);
                        NotifyCountEntity notifyCountEntity = ZCacheUtil.get("worker_count" + MainApplication.getInstance().getDoctorId(), NotifyCountEntity.class);
                        if (notifyCountEntity == null) return;
                        getView().getInsideNotViewCount(notifyCountEntity);
                    }
                });
    }

    /**
     * 获取站内信列表
     *
     * @param type 消息类型，不加该字段查询全部
     */
    public void getInsideNotifyList(boolean showLoading, int pageNumber, int pageSize, Integer type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(pageNumber));
        map.put("pageSize", String.valueOf(pageSize));
        // type is optional. A null type leaves the key out so all types are queried, while type 3
        // adds type="3".
        if (type != null) map.put("type", String.valueOf(type));
        getModel().getInsideNotifyList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<NotificationInsideContainerEntity>>(this) {
                    @Override
                    protected boolean showLoading() {
                        return showLoading;
                    }

                    @Override
                    protected void onSuccess(BaseEntity<NotificationInsideContainerEntity> successData) {
                        if (successData.getData() != null)
                            getView().getInsideNotifyList(successData.getData());
                    }
                });
    }

    /**
     * 获取站内信详情
     *
     * @param id 站内信id
     */
    public void getInsideNotifyDetail(String id) {
        // The id goes straight to the model as an argument rather than through a parameter map.
        getModel().getInsideNotifyDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<NotifyInsideDetail>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<NotifyInsideDetail> successData) {
                        if (successData.getData() != null)
                            getView().getInsideNotifyDetail(successData.getData());
                    }
                });
    }


    /**
     * 删除站内消息
     *
     * @param ids 站内信id集合
     */
    public void deleteNotify(String ids) {
        HashMap<String, String> map = new HashMap<>();
        // All ids travel in one string; how several ids are joined is left to the caller.
        map.put("ids", ids);
        getModel().deleteNotify(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this, true) {
                    @Override
                    protected void onSuccess(BaseEntity successData) {
                        // The response body is ignored, and the view is only told that the
                        // deletion succeeded.
                        getView().deleteNotify();
                    }
                });

    }
}
