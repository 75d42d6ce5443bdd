/*
 * Asks the server whether an app upgrade is available for a given typeNum and passes the
 * UpgradeEntity to the view when data is present. The subscriber is built with null instead of the
 * presenter. Its onNext adds a toast with the server message for any status other than 200.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.UpdateCheckModel;
import com.quaridor.Doctor.model.entity.UpgradeEntity;
import com.quaridor.Doctor.ui.dialog.ZToast;
import com.quaridor.Doctor.ui.view.UpdateCheckView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class UpdateCheckPresenter extends BasePresenter<UpdateCheckModel,UpdateCheckView>{
    public UpdateCheckPresenter(UpdateCheckModel model, UpdateCheckView rootView) {
        super(model, rootView);
    }

    public void updateApp(int typeNum){
        HashMap<String,String> map = new HashMap<>();
        map.put("typeNum" ,String.valueOf(typeNum));
        // The request runs on the io scheduler, the result arrives on the main thread, and the
        // subscription is bound to the view's lifecycle.
        getModel().upgrade(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<UpgradeEntity>>(null) {
                    @Override
                    protected void onSuccess(BaseEntity<UpgradeEntity> entity) {
                        // A null data field skips the view call, so "no upgrade data" leaves the
                        // view unchanged.
                        if (entity.getData() != null){
                        getView().updateApp(entity.getData());
                        }
                    }

                    @Override
                    public void onNext(BaseEntity<UpgradeEntity> entity) {
                        // super.onNext runs first, so the base class's handling finishes before
                        // the toast. A 200 status shows no toast.
                        super.onNext(entity);
                        if (entity.getStatus() != 200){
                            ZToast.showToast(entity.getMessage());
                        }
                    }
                });
    }
}
