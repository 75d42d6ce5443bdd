/*
 * Fetches outpatient totals and per-doctor records for one doctor, department and time range, and
 * also loads the department list and organization tree used to pick those filters. Each non-null
 * result goes to OutpatientStatisticsView. All requests follow one path. Parameters go into a
 * String map and the OutpatientStatisticsModel stream runs on the IO scheduler. Results come back
 * on the Android main thread under the base presenter's lifecycle binding for mRootView, and a
 * BaseNetSubscriber forwards getData() to the matching view method. Nothing is stored between
 * calls, so they are independent and their answers may arrive in any order.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.OutpatientStatisticsModel;
import com.quaridor.Doctor.model.entity.ChildrenOrgEntity;
import com.quaridor.Doctor.model.entity.DoctorRecordEntity;
import com.quaridor.Doctor.model.entity.MemEntity;
import com.quaridor.Doctor.model.entity.OrgDirectEntity;
import com.quaridor.Doctor.model.entity.OutpatientTotalEntity;
import com.quaridor.Doctor.ui.view.OutpatientStatisticsView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class OutpatientStatisticsPresenter extends BasePresenter<OutpatientStatisticsModel, OutpatientStatisticsView> {


    public OutpatientStatisticsPresenter(OutpatientStatisticsModel mModel, OutpatientStatisticsView mRootView) {
        super(mModel, mRootView);
    }

    /**
     * The four filter values are sent as given, including nulls. doctorRecord uses the same four
     * keys, so one filter selection can drive both requests.
     */
    public void outpatientTotal(String doctorId, String sectorId, String startTime, String endTime) {
        HashMap<String, String> map = new HashMap<>();
        map.put("doctorId", doctorId);
        map.put("sectorId", sectorId);
        map.put("startTime", startTime);
        map.put("endTime", endTime);

        getModel().outpatientTotal(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<OutpatientTotalEntity>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<OutpatientTotalEntity> value) {
                        // A response with null data is dropped, and the view keeps its previous
                        // totals.
                        if (value.getData() != null) {
                            getView().outpatientTotal(value.getData());
                        }
                    }
                });
    }

    /**
     * The result is a list: a response with null data is dropped, while an empty list still
     * reaches the view.
     */
    public void doctorRecord(String doctorId, String sectorId, String startTime, String endTime) {
        HashMap<String, String> map = new HashMap<>();
        map.put("doctorId", doctorId);
        map.put("sectorId", sectorId);
        map.put("startTime", startTime);
        map.put("endTime", endTime);

        getModel().doctorRecord(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<List<DoctorRecordEntity>>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<List<DoctorRecordEntity>> value) {
                        if (value.getData() != null) {
                            getView().doctorRecord(value.getData());
                        }
                    }
                });
    }
    /**
     * 获取科室列表
     */
    public void getMem() {
        // The department list comes from the model's getBelong call and is delivered through
        // getMemInfo when non-null.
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
        // sort is captured by the subscriber and handed back unchanged, so a call with sort 2 ends
        // in getOrgDirect(list, 2).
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
     * debarOrgType is the same fixed comma-separated value on every call; only parentOrgId varies.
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

                    // Only delegates, so errors get the base handling.
                    @Override
                    protected void onNetError(String msg) {
                        super.onNetError(msg);
                    }
                });
    }

}
