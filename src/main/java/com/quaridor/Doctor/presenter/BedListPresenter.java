/*
 * Requests a patient's summary and bed list over the network, hands the results to the bound view,
 * and keeps a per-patient JSON string in a local cache. Both network calls put the same three
 * identifiers into a string map, run the request on the IO scheduler, deliver on the main thread
 * and are tied to the view's lifecycle through bindToLifecycle. The two cache methods build the
 * same key from a fixed prefix plus the patient id, so a stored value is found only when it is
 * read back under the same id.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.BedListModel;
import com.quaridor.Doctor.model.entity.BedListAndInfoEntity;
import com.quaridor.Doctor.ui.view.BedListView;
import com.quaridor.Doctor.utils.ZSPTool;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class BedListPresenter extends BasePresenter<BedListModel, BedListView> {

    public BedListPresenter(BedListModel model, BedListView rootView) {
        super(model, rootView);
    }


    public void getPatientSimpleInfoAndBedList(String hospitalizedId, String patientId, String bedId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("hospitalizedId", hospitalizedId);
        params.put("patientId", patientId);
        params.put("bedId", bedId);
        // Only a response whose data is non-null reaches the view; a null payload ends with no
        // view call, and so does any error, because onError is overridden with an empty body.
        getModel().getPatientSimpleInfoAndBedList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<BedListAndInfoEntity>>(null) {
                    @Override
                    protected void onSuccess(BaseEntity<BedListAndInfoEntity> data) {
                        if (data.getData() != null) {
                            getView().getBedListAndInfo(data.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });


    }

    public void getPatientSimpleInfo(String hospitalizedId, String patientId, String bedId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("hospitalizedId", hospitalizedId);
        params.put("patientId", patientId);
        params.put("bedId", bedId);
        getModel().getPatientSimpleInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<BedListAndInfoEntity.PatientSimpleInfoBean>>(this) {
                    // Replaces the base onNext and forwards the data straight to the view, so the
                    // view can receive null when the response carries no data.
                    @Override
                    public void onNext(BaseEntity<BedListAndInfoEntity.PatientSimpleInfoBean> value) {
                        getView().getPatientSimpleInfo(value.getData());
                    }

                    // After the base handling runs, the view also gets null, so it sees the same
                    // value for a network failure as for an empty response.
                    @Override
                    protected void onNetError(String des) {
                        super.onNetError(des);
                        getView().getPatientSimpleInfo(null);
                    }

                    @Override
                    protected void onSuccess(BaseEntity<BedListAndInfoEntity.PatientSimpleInfoBean> data) {

                    }

                    @Override
                    protected boolean showLoading() {
                        return false;
                    }
                });


    }

    /**
     * A null string is ignored. Otherwise the key is the prefix plus the id, for example id 42
     * gives patientInfo42, and a null id gives patientInfonull under Java string concatenation.
     */
    public void savePatientSimpleInfo(String jsonString, String patientId) {
        if (jsonString == null) {
            return;
        }
        ZSPTool.putJSONCache("patientInfo" + patientId, jsonString);

    }

    public String getPatientInfo(String patientId) {
        return ZSPTool.readJSONCache("patientInfo" + patientId);

    }
}
