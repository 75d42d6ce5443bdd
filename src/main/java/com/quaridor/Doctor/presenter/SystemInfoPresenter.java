/*
 * Requests system information for device type G35 using a fingerprint. It then either shows a
 * latest-version toast or passes the returned data to the system info view. The request keeps only
 * the first emission in each second, is subscribed on IO, observed on the main thread and bound to
 * the root view's lifecycle.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.SystemInfoModel;
import com.quaridor.Doctor.model.entity.G35SystemEntity;
import com.quaridor.Doctor.ui.dialog.ZToast;
import com.quaridor.Doctor.ui.view.SystemInfoView;
import com.quaridor.Doctor.utils.ZLog;
import com.quaridor.Doctor.utils.ZUiUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SystemInfoPresenter extends BasePresenter<SystemInfoModel, SystemInfoView> {
    public SystemInfoPresenter(SystemInfoModel model, SystemInfoView rootView) {
        super(model, rootView);
    }

    public void getSystemInfo(String fingerPint) {
        HashMap<String, String> params = new HashMap<>();
        // devType is fixed to "G35" and marked to an empty string, so only the fingerprint changes
        // between calls.
        params.put("devType", "G35");
        params.put("fingerprint", fingerPint);
        params.put("marked", "");
        getModel().getSystem(params)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<G35SystemEntity>>(this) {

                    @Override
                    protected boolean showLoading() {
                        return true;
                    }

                    @Override
                    public void onNext(BaseEntity<G35SystemEntity> entity) {
                        super.onNext(entity);
                    }

                    @Override
                    protected void onSuccess(BaseEntity<G35SystemEntity> entity) {
                        try {
                            // A message equal to "2" shows the latest_version string as a toast
                            // and skips the view. Any other message hands the data, which may be
                            // null, to the view. A null message throws inside the try, and that
                            // exception, like any thrown by the view, is logged with ZLog and goes
                            // no further.
                            if (entity.getMessage().equals("2")) {
                                ZToast.showToast(ZUiUtils.getString(R.string.latest_version));
                            } else {
                                getView().getSystemInfo(entity.getData());
                            }
                        } catch (Exception e) {
                            ZLog.e("zdw", e.toString());
                        }

                    }

                    // The body is empty and does not call super, so network errors here reach
                    // neither the view nor the base handling.
                    @Override
                    protected void onNetError(String msg) {
                    }
                });

    }

}
