/*
 * Loads the list the model returns from getBelong, caches it as JSON under a key built from the
 * doctor id, then passes it to the view. Also switches to another member, saving the returned user
 * info through ZSPTool before notifying the view. Both requests run on an io thread, deliver on
 * the main thread and are tied to the view's lifecycle.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.MemModel;
import com.quaridor.Doctor.model.entity.MemEntity;
import com.quaridor.Doctor.model.entity.UserInfo;
import com.quaridor.Doctor.ui.view.MemView;
import com.quaridor.Doctor.utils.ZSPTool;
import com.quaridor.Doctor.utils.Zcache.ZCacheUtil;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MemPresenter extends BasePresenter<MemModel, MemView> {
    public MemPresenter(MemModel model, MemView rootView) {
        super(model, rootView);
    }

    public void getMem() {
        getModel().getBelong()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<List<MemEntity>>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<List<MemEntity>> entity) {
                        if (entity.getData() != null) {
                            // The cache key is mem followed by the doctor id, so each doctor keeps
                            // a separate list. The cache is written before the view sees the data.
                            ZCacheUtil.put("mem" + MainApplication.getInstance().getDoctorId(), new Gson().toJson(entity.getData()));
                            getView().getMemInfo(entity.getData());
                        }
                    }
                });
    }

    public void switchingMem(String memberId) {
        getModel().switchingMem(memberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<UserInfo>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<UserInfo> entity) {
                        final UserInfo userInfo = entity.getData();
                        if (userInfo == null) {
                            return;
                        }
                        // extra is cleared before the object is saved under fileKey/userinfo, so
                        // that field is not persisted.
                        userInfo.setExtra(null);
                        //保存用户信息
                        ZSPTool.saveObj("fileKey", "userinfo", userInfo);
                        // The whole response entity is passed rather than the saved UserInfo, and
                        // only when the data was non-null.
                        getView().switchMem(entity);
                    }
                });
    }
}
