/*
 * Drives the friend-request screen. Each public method packs its arguments into a string map, asks
 * NewFriendModel for the matching request, runs it on an RxJava io thread and delivers the result
 * to NewFriendView on the Android main thread. getNewFriendList pages through pending requests and
 * forwards only non-null data. addFriend accepts one request by its record id and hands the whole
 * response to the view.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.NewFriendModel;
import com.quaridor.Doctor.model.entity.NewFriendContainerEntity;
import com.quaridor.Doctor.ui.view.NewFriendView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class NewFriendPresenter extends BasePresenter<NewFriendModel, NewFriendView> {
    public NewFriendPresenter(NewFriendModel model, NewFriendView rootView) {
        super(model, rootView);
    }

    /**
     * 获取新的好友申请
     *
     * @param showLoading 是否显示加载框
     * @param pageNumber  当前页
     * @param pageSize    每页条数
     */
    public void getNewFriendList(boolean showLoading, int pageNumber, int pageSize) {
        // Paging values travel as strings, so pageNumber 2 with pageSize 20 becomes pageNum="2"
        // and pageSize="20".
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(pageNumber));
        map.put("pageSize", String.valueOf(pageSize));
        getModel().getNewFriendList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<NewFriendContainerEntity>>(this) {
                    // Returns the captured argument, so each call decides whether a loading
                    // indicator appears instead of the subscriber fixing it.
                    @Override
                    protected boolean showLoading() {
                        return showLoading;
                    }

                    @Override
                    protected void onSuccess(BaseEntity<NewFriendContainerEntity> successData) {
                        // A response without data is dropped, so the view gets no callback in that
                        // case.
                        if (successData.getData() != null)
                            getView().getNewFriendList(successData.getData());
                    }
                });
    }

    /**
     * 添加好友
     *
     * @param applyRecordId 申请记录id
     */
    public void addFriend(String applyRecordId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("applyRecordId", applyRecordId);
        getModel().addFriend(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this) {
                    @Override
                    protected void onSuccess(BaseEntity successData) {
                        // Unlike the list call, there is no null check here, so the view receives
                        // the raw BaseEntity even when it carries no data.
                        getView().addFriend(successData);
                    }
                });
    }

}
