/*
 * Turns the screen's filter choices into request parameters for outpatient Bs, Bp and patient
 * lists, and also loads departments and organizations; each non-null result goes to
 * OutpatientDataView. Every method follows the same path. It builds a parameter map or id, asks
 * OutpatientDataModel for a stream, and runs that stream on the RxJava IO scheduler. It then
 * switches back to the Android main thread, composes the stream with the base presenter's
 * lifecycle binding for mRootView, and subscribes with a BaseNetSubscriber whose onSuccess
 * forwards the data to the view. The presenter keeps no state beyond the model and view held by
 * BasePresenter, so methods can be called in any order and overlapping calls each deliver
 * separately.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.OutpatientDataModel;
import com.quaridor.Doctor.model.entity.ChildrenOrgEntity;
import com.quaridor.Doctor.model.entity.MemEntity;
import com.quaridor.Doctor.model.entity.OrgDirectEntity;
import com.quaridor.Doctor.model.entity.OutPatientPatientEntity;
import com.quaridor.Doctor.model.entity.OutpatientBpEntity;
import com.quaridor.Doctor.model.entity.OutpatientBsEntity;
import com.quaridor.Doctor.ui.view.OutpatientDataView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class OutpatientDataPresenter extends BasePresenter<OutpatientDataModel, OutpatientDataView> {


    public OutpatientDataPresenter(OutpatientDataModel mModel, OutpatientDataView mRootView) {
        super(mModel, mRootView);
    }

    /**
     * Requests one page of the Bs list with every value sent as a string. pageNum and pageSize
     * become text by concatenation, so page 2 of size 20 goes out as "2" and "20". Null filter
     * strings are put into the raw map as they are.
     */
    public void outpatientBsList(String doctorId, String sectorId, String startTime, String endTime ,String searchVal, int pageNum, int pageSize) {
        HashMap map = new HashMap();
        map.put("doctorId", doctorId);
        map.put("sectorId", sectorId);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("searchVal", searchVal);
        map.put("pageNum", "" + pageNum);
        map.put("pageSize", "" + pageSize);

        // subscribeOn sends the request to the IO scheduler and observeOn brings the answer back
        // to the main thread, which onSuccess needs because it calls into the view.
        getModel().outpatientBsList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<OutpatientBsEntity>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<OutpatientBsEntity> value) {
                        // A response without data is dropped silently, so the view keeps whatever
                        // list it already shows instead of receiving null.
                        if (value.getData() != null) {
                            getView().outpatientBsList(value.getData());
                        }
                    }
                });
    }

    /**
     * Sends the same seven keys as outpatientBsList, only inserted in another order, which makes
     * no difference to a HashMap; the answer is delivered as an OutpatientBpEntity.
     */
    public void outpatientBpList(String doctorId, String sectorId, String startTime, String endTime, String searchVal, int pageNum, int pageSize) {
        HashMap map = new HashMap();
        map.put("doctorId", doctorId);
        map.put("sectorId", sectorId);
        map.put("startTime", startTime);
        map.put("searchVal", searchVal);
        map.put("pageNum", ""+pageNum);
        map.put("pageSize", ""+pageSize);
        map.put("endTime", endTime);
        getModel().outpatientBpList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<OutpatientBpEntity>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<OutpatientBpEntity> value) {
                        if (value.getData() != null) {
                            getView().outpatientBpList(value.getData());
                        }
                    }
                });
    }

    /**
     * Same parameter set again, with the result delivered as an OutPatientPatientEntity through
     * the view's outpatientPatientList.
     */
    public void outpatientPatientList(String doctorId, String sectorId, String startTime, String endTime, String searchVal, int pageNum,int pageSize) {
        HashMap map = new HashMap();
        map.put("doctorId", doctorId);
        map.put("sectorId", sectorId);
        map.put("startTime", startTime);
        map.put("searchVal", searchVal);
        map.put("pageNum", ""+pageNum);
        map.put("pageSize", ""+pageSize);
        map.put("endTime", endTime);

        getModel().outpatientPatientList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<OutPatientPatientEntity>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<OutPatientPatientEntity> value) {
                        // Null data ends here with no callback, matching the other list requests.
                        if (value.getData() != null) {
                            getView().outpatientPatientList(value.getData());
                        }
                    }
                });
    }
    /**
     * 获取科室列表
     */
    public void getMem() {
        // Takes no filters: the department list comes from the model's getBelong call and reaches
        // the view through getMemInfo.
        getModel().getBelong()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<List<MemEntity>>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<List<MemEntity>> value) {
                        if (value.getData() != null) {
                            getView().getMemInfo(value.getData());
                        }
                    }
                });
    }

    /**
     * 获取所有组织
     * @param id
     *          组织id
     */
    public void getOrgDirect(String id, int sort) {
        // sort is captured by the anonymous subscriber and handed back unchanged with the list, so
        // the view can tell pending calls apart; a call with sort 1 ends in getOrgDirect(list, 1).
        getModel().getOrgDirect(id, sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<List<OrgDirectEntity>>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<List<OrgDirectEntity>> value) {
                        if (value.getData() != null) {
                            getView().getOrgDirect(value.getData(), sort);
                        }
                    }
                });
    }

    /**
     * debarOrgType is fixed to the same comma-separated value on every call; only parentOrgId
     * comes from the caller.
     */
    public void getChildrenOrgs(String parentOrgId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("debarOrgType", "1,2,4,5,6");
        map.put("parentOrgId", parentOrgId);
        getModel().getChildrenOrgs(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<ChildrenOrgEntity>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<ChildrenOrgEntity> value) {
                        if (value.getData() != null) {
                            getView().getChildrenOrgs(value.getData());
                        }
                    }

                    // Only delegates, so network errors are handled exactly as BaseNetSubscriber
                    // handles them.
                    @Override
                    protected void onNetError(String msg) {
                        super.onNetError(msg);
                    }
                });
    }

}
