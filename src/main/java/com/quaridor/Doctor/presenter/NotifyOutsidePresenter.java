/*
 * Backs the external message and recent-chat screens. Its network methods fetch the unread count,
 * a page of recent chat partners, a page of external messages with an optional type filter, and
 * one message's detail. Each runs the NotifyOutsideModel request on an io thread and passes
 * non-null data to NotifyOutsideView on the main thread. saveList and getList keep a local copy of
 * the recent chat list as JSON under a key tied to the logged-in user. A caller stores a fetched
 * page with saveList and restores it later with getList.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.NotifyOutsideModel;
import com.quaridor.Doctor.model.entity.LatelySendMsgFriendEntity;
import com.quaridor.Doctor.model.entity.NotificationOutsideContainerEntity;
import com.quaridor.Doctor.model.entity.NotifyCountEntity;
import com.quaridor.Doctor.model.entity.NotifyOutsideDetail;
import com.quaridor.Doctor.ui.view.NotifyOutsideView;
import com.quaridor.Doctor.utils.ZSPTool;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class NotifyOutsidePresenter extends BasePresenter<NotifyOutsideModel, NotifyOutsideView> {

    public NotifyOutsidePresenter(NotifyOutsideModel model, NotifyOutsideView rootView) {
        super(model, rootView);
    }

    /**
     * 获取未读消息条数
     */
    public void notViewCount() {
        getModel().notViewCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<NotifyCountEntity>>(this, false) {
                    @Override
                    protected void onSuccess(BaseEntity<NotifyCountEntity> successData) {
                        NotifyCountEntity notifyCountEntity = successData.getData();
                        if (notifyCountEntity == null) return;
                        // Only the number is passed on, not the whole entity. Unlike the in-app
                        // presenter, nothing is cached here and no error fallback is defined.
                        getView().notifyCount(notifyCountEntity.getNotViewCount());
                    }
                });
    }


    /**
     * 最近会话好友
     */
    public void latelySendMsgFriend(boolean isShow, int page, int pageSize) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(page));
        map.put("pageSize", String.valueOf(pageSize));
        // Results are not saved automatically; a caller that wants the offline copy has to pass
        // the list to saveList itself.
        getModel().latelySendMsgFriend(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<LatelySendMsgFriendEntity>>(this) {
                    @Override
                    protected boolean showLoading() {
                        return isShow;
                    }

                    @Override
                    protected void onSuccess(BaseEntity<LatelySendMsgFriendEntity> successData) {
                        if (successData.getData() != null)
                            getView().getMsgData(successData.getData());
                    }
                });
    }


    /**
     * 获取站外信列表
     *
     * @param type 消息类型
     */
    public void getOutsideNotifyList(boolean showLoading, int pageNumber, int pageSize, Integer type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(pageNumber));
        map.put("pageSize", String.valueOf(pageSize));
        // A null type omits the filter key, and any non-null value is sent as its decimal string.
        if (type != null) map.put("type", String.valueOf(type));
        getModel().getOutsideNotifyList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<NotificationOutsideContainerEntity>>(this) {
                    @Override
                    protected boolean showLoading() {
                        return showLoading;
                    }

                    @Override
                    protected void onSuccess(BaseEntity<NotificationOutsideContainerEntity> successData) {
                        if (successData.getData() != null) {
                            getView().getOutsideNotifyList(successData.getData());
                        }
                    }
                });
    }


    /**
     * 获取站外信详情
     *
     * @param id 站外信id
     */
    public void getInsideNotifyDetail(String id) {
        // Requests the external message detail by id and forwards it only when data is present.
        getModel().getOutsideNotifyDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<NotifyOutsideDetail>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<NotifyOutsideDetail> successData) {
                        if (successData.getData() != null)
                            getView().getOutsideNotifyDetail(successData.getData());
                    }
                });
    }

    public void saveList(List<LatelySendMsgFriendEntity.ListBean> listBeans) {
        // A null list is ignored, so an existing cache is not overwritten. An empty list is still
        // written, as the JSON "[]".
        if (listBeans == null) return;
        Gson gson = new Gson();
        String s = gson.toJson(listBeans);
        // The key is "OnlineChatList" plus the user info id, so each logged-in user has a separate
        // cache. getList must build exactly the same key to read it back.
        ZSPTool.putJSONCache("OnlineChatList" + MainApplication.getInstance().getUserInfoId(), s);
    }

    public List<LatelySendMsgFriendEntity.ListBean> getList() {
        // Reads with the same per-user key that saveList writes.
        String json = ZSPTool.readJSONCache("OnlineChatList" + MainApplication.getInstance().getUserInfoId());
        Gson gson = new Gson();
        // The TypeToken keeps ListBean as the element type, which a plain List.class would lose to
        // erasure. If the stored string is null, Gson returns null, so callers must handle a null
        // list.
        return gson.fromJson(json, new TypeToken<List<LatelySendMsgFriendEntity.ListBean>>() {
        }.getType());
    }
}
