/*
 * Sends a friend request for another user through AddFriendApplyModel and hands the server reply
 * to AddFriendApplyView.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.AddFriendApplyModel;
import com.quaridor.Doctor.ui.view.AddFriendApplyView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class AddFriendApplyPresenter extends BasePresenter<AddFriendApplyModel, AddFriendApplyView> {
    public AddFriendApplyPresenter(AddFriendApplyModel model, AddFriendApplyView rootView) {
        super(model, rootView);
    }

    /**
     * tealId is sent as bizFriendId and friendType as its decimal string, so 2 becomes "2". The
     * request runs on the io scheduler and the callback on the Android main thread. Only onSuccess
     * is overridden, so every other outcome is left to BaseNetSubscriber.
     */
    public void addFriendApply(String tealId, int friendType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("bizFriendId", tealId);
        map.put("bizFriendType", String.valueOf(friendType));
        getModel().addFriendApply(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this) {
                    @Override
                    protected void onSuccess(BaseEntity baseEntity) {
                        getView().addFriendApply(baseEntity);
                    }
                });

    }
}
