/*
 * Uploads records that were cached locally in the DBFlow database and builds the pending and full
 * lists and counts that the view shows. submitAddPatient is the entry point. While any pending
 * add-patient row exists for the current hospital, it sends only that row and runs itself again
 * 500 ms after a 200 or 403 reply. Once no such row is left, it sends cached blood, blood-pressure
 * and temperature rows, one request per second for each list. Each reply either sets the row's
 * status to 1 or saves the request JSON, reply message and a localized failure reason on the row.
 * Pending queries require a null status, so marked rows leave them but stay in the "All" queries
 * until deleteAllUploadedData removes them.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.AppConfig;
import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.db.AddPatientTab;
import com.quaridor.Doctor.db.AddPatientTab_Table;
import com.quaridor.Doctor.db.BldMeasureTab;
import com.quaridor.Doctor.db.BldMeasureTab_Table;
import com.quaridor.Doctor.db.PreMeasureTab;
import com.quaridor.Doctor.db.PreMeasureTab_Table;
import com.quaridor.Doctor.db.TempMeasureTab;
import com.quaridor.Doctor.db.TempMeasureTab_Table;
import com.quaridor.Doctor.event.Event;
import com.quaridor.Doctor.model.BldCacheModel;
import com.quaridor.Doctor.model.entity.UserInfo;
import com.quaridor.Doctor.model.requestParms.AddPatientParams;
import com.quaridor.Doctor.model.requestParms.BatchAddBloodParams;
import com.quaridor.Doctor.ui.view.BldCacheView;
import com.quaridor.Doctor.utils.ZLog;
import com.quaridor.Doctor.utils.ZTimeTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.google.gson.Gson;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter that sends uploads through BldCacheModel and reports results through BldCacheView
 * callbacks. It queries and updates the database tables directly instead of going through the
 * model.
 */
public class BldCachePresenter extends BasePresenter<BldCacheModel, BldCacheView> {

    private int OTHERBLD = 2;

    public BldCachePresenter(BldCacheModel model, BldCacheView view) {
        super(model, view);
    }

    /**
     * Sends each row of the given list as its own request, spaced one second apart. The interval
     * emits 0, 1, 2, … starting at once, and limit(count) stops it after count ticks, so three
     * rows start their requests at 0 s, 1 s and 2 s. The requests are asynchronous, so the spacing
     * is between request starts, not completions. The list is read by index on every tick, so it
     * must not shrink while the ticks run.
     */
    public void batchAddBloodSugarData(BatchAddBloodParams params) {
        int count = params.getBsList().size();
        Flowable.interval(0L, 1L, TimeUnit.SECONDS).distinct().limit(count).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSubscriber<Long>() {
            @Override
            public void onNext(Long aLong) {

                // Each tick value is the index of the row to send. limit(count) keeps the highest
                // index at count-1.
                int position = aLong.intValue();
                BldMeasureTab tab = params.getBsList().get(position);
                // 上传之前先清空这几个字段的数据
                tab.request = "";
                tab.response = "";
                tab.failureReason = "";

                // A row whose patientId holds the literal text "patientId" goes to the discharge
                // call instead. Every other row is wrapped in a one-element params object, so
                // addBloodSugarData records its result on exactly that row.
                if (tab.patientId.equals("patientId")) {
                    leaveHospital(tab);
                } else {
                    List<BldMeasureTab> list = new ArrayList<>();
                    list.add(tab);
                    BatchAddBloodParams params = new BatchAddBloodParams(list);
                    addBloodSugarData(params);
                }

            }

            // Errors and completion of the tick stream are ignored. The outcome of each row is
            // written by the upload callbacks, not here.
            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Blood-pressure counterpart of batchAddBloodSugarData, with the same one-second pacing by
     * tick index. The list comes from getBldPreCacheList, so it holds only pending rows of the
     * current hospital.
     */
    private void batchAddBloodPreData(List<PreMeasureTab> list) {

        int count = list.size();
        Flowable.interval(0L, 1L, TimeUnit.SECONDS).distinct().limit(count).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSubscriber<Long>() {
            @Override
            public void onNext(Long aLong) {

                int position = aLong.intValue();
                // The cleared request/response/failureReason values exist only in memory until a
                // callback calls update() or the row is marked uploaded.
                final PreMeasureTab tab = list.get(position);
                // 上传之前先清空这几个字段的数据
                tab.request = "";
                tab.response = "";
                tab.failureReason = "";
                addBp(tab);
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 护士巡查录入血压数据的接口
     *
     * @param tab 缓存的血压数据
     */
    private void addBp(final PreMeasureTab tab) {

        // The form body is built from the cached row's fields. A null field is stored as a null
        // map value, and Gson's default serialization leaves it out of the request JSON saved on
        // failure.
        HashMap<String, String> body = new HashMap<>();
        body.put("diastolicPressure", tab.diastolicPressure);
        body.put("systolicPressure", tab.systolicPressure);
        body.put("heartRate", tab.heartRate);
        body.put("doctorId", tab.doctorId);
        body.put("hospitalizedId", tab.hospitalizedId);
        body.put("inputWay", tab.inputWay);
        body.put("measureTime", tab.measureTime);
        body.put("patientId", tab.patientId);
        body.put("remarks", tab.remarks);

        // The subscription is bound to the view lifecycle. If the view is gone before the reply
        // arrives, neither callback runs and the row stays pending with its previous stored
        // failure data.
        getModel().addBp(body).compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this) {

                    @Override
                    public void onNext(BaseEntity entity) {

                        // Status 200 marks every pressure row with this createTime as uploaded.
                        // Any other status keeps the row pending and persists the request JSON,
                        // the server message and a reason: the server-exception text for 500, the
                        // data-error text for anything else.
                        int status = entity.getStatus();
                        if (200 == status) {
                            deleteSinglePre(tab.createTime);
                        } else {
                            tab.request = new Gson().toJson(body);
                            tab.response = entity.getMessage();
                            if (500 == status) {
                                tab.failureReason = ZUiUtils.getString(R.string.Server_exception);
                            } else {
                                tab.failureReason = ZUiUtils.getString(R.string.data_error);
                            }
                            tab.update();
                        }
                    }

                    // A network failure also keeps the row pending. It stores the error message as
                    // the response and the network-error text as the reason, so the row can be
                    // retried on the next submit.
                    @Override
                    protected void onNetError(String msg) {

                        tab.request = new Gson().toJson(body);
                        tab.response = msg;
                        tab.failureReason = ZUiUtils.getString(R.string.network_error);
                        tab.update();
                    }

                    @Override
                    protected void onSuccess(BaseEntity entity) {

                    }

                    @Override
                    protected boolean showLoading() {
                        // This upload and the temperature upload return true here. The
                        // blood-sugar, discharge and add-patient uploads return false.
                        return true;
                    }
                });
    }

    /**
     * Runs the whole upload order. Example with two pending patients: call 1 sends P1 and gets
     * 200, so P1 is marked. 500 ms later call 2 sends P2 and gets 200. Call 3 finds no patient row
     * and starts the blood, pressure and temperature batches. If P1 fails instead, only
     * submitOtherBld runs. P1 stays pending and is picked again first on the next call, so the
     * pressure and temperature rows wait.
     */
    public void submitAddPatient() {

        ZLog.e("zdw", "submitAddPatient-----------");
        // Null means no add-patient row with a measureId and a null status exists for the current
        // hospital. Only then may the measurement uploads run.
        AddPatientTab addpData = getAddPatientTab();

        if (addpData == null) {

            // Null when the pending blood query returns an empty list.
            BatchAddBloodParams data = getCacheBld();
            // 如果添加病人缓存里面没有数据话,才允许执行后续操作
            if (data != null) {

                batchAddBloodSugarData(data);
                ZLog.e("zdw", "batchAddBloodSugarData-----------");
            }

            // 执行其他数据上传
            List<PreMeasureTab> preData = getBldPreCacheList();
            if (preData != null && preData.size() > 0) {
                batchAddBloodPreData(preData);
            }

            // Temperature rows are sent last in the code order. All three batches run their own
            // interval timers at the same time, so their requests interleave.
            List<TempMeasureTab> tempData = getTempCacheList();
            if (tempData != null && tempData.size() > 0) {
                batchAddTempData(tempData);
            }

        } else {
            // The request comes entirely from the cached row. The hospitalizedId goes into setId
            // and the stored measureId (the logged-in doctor's id saved with the row) goes into
            // setRegisterId.
            final AddPatientParams params = new AddPatientParams();
            params.setId(addpData.hospitalizedId);
            params.setPatientId(addpData.patientId);
            params.setAge(addpData.age);
            params.setAllergy(addpData.allergy);
            params.setBedId(addpData.bedId);
            params.setBirthdayTime(addpData.birthdayTime);
            params.setCategoryId(addpData.categoryId);
            params.setComplication(addpData.complication);
            params.setDiagnosis(addpData.diagnosis);
            params.setDoctorId(addpData.doctorId);
            params.setHeight(addpData.height);
            params.setHospitalNumber(addpData.hospitalNumber);
            params.setHospitalTime(addpData.hospitalTime);
            params.setIdCard(addpData.idCard);
            params.setMobile(addpData.mobile);
            params.setName(addpData.name);
            params.setNurseId(addpData.nurseId);
            params.setNursingLevel(addpData.nursingLevel);
            params.setSectorId(addpData.sectorId);
            params.setSex(addpData.sex);
            params.setWeight(addpData.weight);
            params.setRegisterId(addpData.measureId);

            // Unlike the measurement uploads, this call sets the io and main-thread schedulers
            // itself before binding to the view lifecycle.
            getModel().addPatient(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle(mRootView))
                    .subscribe(new BaseNetSubscriber<BaseEntity>(this, 1, 1) {

                        @Override
                        public void onNext(BaseEntity entity) {

                            int status = entity.getStatus();
                            // On 200 the row is marked uploaded by its createTime and the next
                            // pending patient is picked after 500 ms. On 403 every cached
                            // add-patient row with the same idCard is removed and the view is told
                            // addPatientSuccess. The flow then continues the same way.
                            if (status == 200) {
                                deleteSinglePatient(addpData);
                                delaySubmitAddPatient();
                            } else if (status == 403) {
                                deleteSinglePatientData(addpData);
                                delaySubmitAddPatient();
                                getView().addPatientSuccess();
                            } else {
                                // Any other status keeps the row pending with its request, message
                                // and reason. Control then passes to submitOtherBld, so the blood
                                // rows it selects can still go out while this patient row blocks
                                // the main path.
                                addpData.request = new Gson().toJson(params);
                                addpData.response = entity.getMessage();
                                if (500 == status) {
                                    addpData.failureReason = ZUiUtils.getString(R.string.Server_exception);
                                } else {
                                    addpData.failureReason = ZUiUtils.getString(R.string.data_error);
                                }
                                addpData.update();
                                // 如果上传失败这个时候在检测数据库里面是否有需要上传的泵体数据或者“泵体+床”类型的
                                submitOtherBld();
                            }
                        }

                        @Override
                        protected void onNetError(String msg) {

                            // The base-class network error handling runs first here; addBp and
                            // addTemp skip it. The row keeps its failure data, and only the blood
                            // rows selected by submitOtherBld are sent afterwards.
                            super.onNetError(msg);
                            addpData.request = new Gson().toJson(params);
                            addpData.response = msg;
                            addpData.failureReason = ZUiUtils.getString(R.string.network_error);
                            addpData.update();
                            // 如果上传失败这个时候在检测数据库里面是否有需要上传的泵体数据或者“泵体+床”类型的
                            submitOtherBld();

                        }

                        @Override
                        protected void onSuccess(BaseEntity entity) {

                        }

                        @Override
                        protected boolean showLoading() {
                            return false;
                        }
                    });
        }
    }

    /**
     * 提交泵体数据
     *
     * @param params
     */
    public void addBloodSugarData(BatchAddBloodParams params) {

        // The result is recorded on the first row only. This matches the one-row lists that
        // batchAddBloodSugarData builds for every row it sends.
        final BldMeasureTab bldMeasureTab = params.getBsList().get(0);
        getModel().batchAddBloodSugarData(params).compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this, 1, 1) {

                    @Override
                    public void onNext(BaseEntity entity) {

                        try {
                            // A null reply is ignored and the row is left as it was. Exceptions
                            // from the database update or string lookup are caught and logged, so
                            // they do not reach the subscriber.
                            if (entity == null) {
                                return;
                            }
                            int status = entity.getStatus();
                            if (status == 200) {
                                // deleteSingleBld matches by createTime alone, so every blood row
                                // with that createTime is marked uploaded.
                                deleteSingleBld(bldMeasureTab.getBldId(), bldMeasureTab.getCreateTime());
                                // The shared static AppConfig.CONNECTTIMEOUT is set to 30 after a
                                // success and after a network error, but not after a non-200
                                // reply.
                                AppConfig.CONNECTTIMEOUT = 30;
                            } else {
                                bldMeasureTab.request = new Gson().toJson(params);
                                bldMeasureTab.response = entity.getMessage();
                                if (500 == status) {
                                    bldMeasureTab.failureReason = ZUiUtils.getString(R.string.Server_exception);
                                } else {
                                    bldMeasureTab.failureReason = ZUiUtils.getString(R.string.data_error);
                                }
                                bldMeasureTab.update();

                            }
                        } catch (Exception e) {
                            ZLog.e("zdw", e.toString());
                        }
                    }

                    @Override
                    protected void onNetError(String msg) {

                        try {
                            AppConfig.CONNECTTIMEOUT = 30;
                            bldMeasureTab.request = new Gson().toJson(params);
                            bldMeasureTab.failureReason = ZUiUtils.getString(R.string.network_error);
                            bldMeasureTab.response = msg;
                            bldMeasureTab.update();
                        } catch (Exception e) {
                            ZLog.e("zdw", e.toString());
                        }
                    }

                    @Override
                    protected void onSuccess(BaseEntity entity) {

                    }

                    @Override
                    protected boolean showLoading() {
                        return false;
                    }
                });
    }

    /**
     * 当用户点击补录之后，提交到网络的数据类型是泵体+出院的情况，上传出院接口
     *
     * @param tab
     */
    public void leaveHospital(final BldMeasureTab tab) {
        // Discharge body. The server's doctorId field is filled from the row's measureId, and the
        // row's doctorId field is not used.
        final HashMap<String, String> body = new HashMap<>();
        body.put("hospitalizedId", tab.hospitalizedId);
        body.put("doctorId", tab.measureId);
        body.put("remarks", tab.remarks);

        getModel().leaveHospital(body).compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this, 1, 1) {

                    @Override
                    public void onNext(BaseEntity entity) {

                        super.onNext(entity);

                        // Same outcome handling as the blood-sugar upload: status 200 marks the
                        // row by createTime, and any other status saves the request, message and a
                        // 500-or-other reason.
                        int status = entity.getStatus();
                        if (200 == status) {
                            deleteSingleBld(tab.bldId, tab.createTime);
                        } else {
                            tab.request = new Gson().toJson(body);
                            tab.response = entity.getMessage();
                            if (500 == status) {
                                tab.failureReason = ZUiUtils.getString(R.string.Server_exception);
                            } else {
                                tab.failureReason = ZUiUtils.getString(R.string.data_error);
                            }
                            tab.update();
                        }
                    }

                    @Override
                    protected void onNetError(String msg) {

                        super.onNetError(msg);
                        tab.request = new Gson().toJson(body);
                        tab.response = msg;
                        tab.failureReason = ZUiUtils.getString(R.string.network_error);
                        tab.update();
                    }

                    @Override
                    protected void onSuccess(BaseEntity entity) {

                    }

                    @Override
                    protected boolean showLoading() {
                        return false;
                    }
                });
    }

    /**
     * Marks rows as uploaded by setting status to 1 rather than deleting them, matching on
     * createTime only. Marked rows drop out of the pending queries but remain in getCacheBldAll.
     * The EventBus event lets subscribers refresh the pending count.
     */
    public void deleteSingleBld(String bldId, String createTime) {

        SQLite.update(BldMeasureTab.class).set(BldMeasureTab_Table.status.eq(1))
                .where(BldMeasureTab_Table.createTime.eq(createTime)).execute();
        getView().submitCacheSuccess();

        EventBus.getDefault().post(new Event.RefreshBldCacheCount());
    }

    public void deleteSinglePre(String createTime) {
        // Same marking as for blood rows. Because it also calls submitCacheSuccess and posts the
        // refresh event, the view is notified once for each uploaded pressure row.
        SQLite.update(PreMeasureTab.class).set(PreMeasureTab_Table.status.eq(1))
                .where(PreMeasureTab_Table.createTime.eq(createTime)).execute();
        getView().submitCacheSuccess();
        EventBus.getDefault().post(new Event.RefreshBldCacheCount());
    }

    /**
     * 添加病人上传成功后,把该条数据标记为已上传
     */
    private void deleteSinglePatient(AddPatientTab tab) {

        // Sets status to 1 for the add-patient row with this createTime. No view callback or
        // refresh event is sent; the rerun of submitAddPatient continues the flow.
        SQLite.update(AddPatientTab.class).set(AddPatientTab_Table.status.eq(1))
                .where(AddPatientTab_Table.createTime.eq(tab.createTime)).execute();
    }

    // 删除身份证号相同的添加病人缓存数据
    private void deleteSinglePatientData(AddPatientTab tab) {
        // Removes the matching rows outright, including ones already marked uploaded. It matches
        // on idCard only, with no hospital filter.
        SQLite.delete(AddPatientTab.class).where(AddPatientTab_Table.idCard.eq(tab.idCard)).query();
    }

    /**
     * 提交泵体数据以及泵体+床的数据
     */
    private void submitOtherBld() {

        // 如果存在当前泵体数据, 执行上传操作判断过程
        List<BldMeasureTab> bldList = SQLite.select().from(BldMeasureTab.class)
                .where(BldMeasureTab_Table.cacheStatus.isNotNull(), BldMeasureTab_Table.cacheStatus.notEq(1), BldMeasureTab_Table.status.isNull(), BldMeasureTab_Table.hospitalId.eq(MainApplication.getInstance().getHospitalId()))
                .queryList();
        // Only pending blood rows of the current hospital whose cacheStatus is set and not 1 are
        // sent. An empty result does nothing. A non-empty one goes through the one-per-second
        // batch, while pressure and temperature rows are not sent on this path.
        if (bldList == null || bldList.size() == 0) {

        } else {
            BatchAddBloodParams params = new BatchAddBloodParams(bldList);
            batchAddBloodSugarData(params);
        }
    }

    /**
     * 延时提交数据
     */
    private void delaySubmitAddPatient() {

        // With no scheduler given, Flowable.timer emits on RxJava's computation scheduler, so the
        // rerun of submitAddPatient starts off the main thread. This subscription is not bound to
        // the view lifecycle and fires even if the view has been closed.
        Flowable.timer(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                submitAddPatient();
            }
        });
    }

    // 用户点击补录操作，检测数据库中是否存在添加病人完整信息的数据
    private AddPatientTab getAddPatientTab() {

        String hospitalId = MainApplication.getInstance().getHospitalId();
        // querySingle returns null when no row matches. When several match, the query sets no
        // order, so the database decides which pending patient comes first.
        AddPatientTab addpData = SQLite.select().from(AddPatientTab.class)
                .where(AddPatientTab_Table.measureId.isNotNull(), AddPatientTab_Table.status.isNull(),
                        AddPatientTab_Table.hospitalId.eq(hospitalId))
                .querySingle();
        return addpData;
    }

    /**
     * Returns null for an empty result. If the query throws, the initial empty list is kept and
     * wrapped, so the caller gets a non-null params object with no rows.
     */
    private BatchAddBloodParams getCacheBld() {
        List<BldMeasureTab> cacheList = new ArrayList<>();
        try {
            cacheList = SQLite.select().from(BldMeasureTab.class)
                    .where(BldMeasureTab_Table.measureId.isNotNull(), BldMeasureTab_Table.status.isNull(),
                            BldMeasureTab_Table.hospitalId.eq(MainApplication.getInstance().getHospitalId()))
                    .queryList();

            if (cacheList != null && cacheList.size() == 0) {
                return null;
            }
        } catch (Exception e) {
            ZLog.e("zdw", e.toString());
        }
        return new BatchAddBloodParams(cacheList);
    }


    /**
     * Same as getCacheBld without the status filter, so it includes blood rows already marked
     * uploaded. It is used only for the full list.
     */
    private BatchAddBloodParams getCacheBldAll() {
        List<BldMeasureTab> cacheList = new ArrayList<>();
        try {
            cacheList = SQLite.select().from(BldMeasureTab.class)
                    .where(BldMeasureTab_Table.measureId.isNotNull(),
                            BldMeasureTab_Table.hospitalId.eq(MainApplication.getInstance().getHospitalId()))
                    .queryList();

            if (cacheList != null && cacheList.size() == 0) {
                return null;
            }
        } catch (Exception e) {
            ZLog.e("zdw", e.toString());
        }
        return new BatchAddBloodParams(cacheList);
    }

    /**
     * 获取待上传的数据的数量
     */
    public void getBldCacheCount() {

        // Only the dummy 0 is emitted on the io scheduler. observeOn moves the consumer, and every
        // database query inside it, onto the main thread.
        Flowable.just(0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView)).subscribe(integer -> {

                    // Total equals pending blood plus add-patient plus pressure plus temperature
                    // rows. Each helper returns null when its table has nothing pending, so that
                    // part stays 0. Example: 3 blood, 1 patient, 0 pressure and 2 temperature rows
                    // give 6.
                    int bldCount = 0;
                    int patCount = 0;
                    int temCount = 0;
                    int preCount = 0;

                    BatchAddBloodParams data = getCacheBld();
                    if (null != data) {
                        List<BldMeasureTab> tabs = data.getBsList();
                        if (null != tabs) {
                            bldCount = tabs.size();
                        }
                    }

                    // The add-patient rows arrive already converted into BldMeasureTab display
                    // items, one per non-null pending row.
                    List<BldMeasureTab> pList = getPatientCache();
                    if (pList != null && pList.size() > 0) {
                        patCount = pList.size();
                    }

                    List<BldMeasureTab> preList = getBldPreCache();
                    if (preList != null && preList.size() > 0) {
                        preCount = preList.size();
                    }
                    List<BldMeasureTab> tempList = getTempCache();
                    if (tempList != null && tempList.size() > 0) {
                        temCount = tempList.size();
                    }

                    int count = bldCount + patCount + preCount + temCount;

                    getView().getBldCacheCount(count);

                });
    }

    /**
     * 查询待上传的数据列表
     */
    public void getBldCacheList() {
        Flowable.just(0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView)).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {

                // The three non-blood helpers are queried before the blood rows, all on the main
                // thread for the same reason as in getBldCacheCount.
                List<BldMeasureTab> pList = getPatientCache();
                List<BldMeasureTab> datas = new ArrayList<>();
                List<BldMeasureTab> preList = getBldPreCache();
                List<BldMeasureTab> tempList = getTempCache();

                BatchAddBloodParams params = getCacheBld();
                // With pending blood rows, the other groups are appended to the blood list in the
                // order patients, pressure, temperature, and the view gets one combined list.
                // Without blood rows, the view is called once for each non-empty group, in the
                // order pressure, patients, temperature, and not at all when every group is empty.
                if (params != null) {
                    List<BldMeasureTab> bldList = params.getBsList();
                    if (pList != null && pList.size() > 0) {
                        bldList.addAll(pList);
                    }
                    if (preList != null && preList.size() > 0) {
                        bldList.addAll(preList);
                    }
                    if (tempList != null && tempList.size() > 0) {
                        bldList.addAll(tempList);
                    }
                    getView().getBldCacheList(bldList);
                } else {
                    if (preList != null && preList.size() > 0) {
                        getView().getBldCacheList(preList);
                    }
                    if (pList != null && pList.size() > 0) {
                        getView().getBldCacheList(pList);
                    }
                    if (tempList != null && tempList.size() > 0) {
                        getView().getBldCacheList(tempList);
                    }
                }
            }
        });
    }

    /**
     * 查询全部缓存数据列表
     */
    public void getBldCacheAllList() {
        Flowable.just(0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView)).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {

                // Full variant: none of these queries filter on status, so uploaded rows (status
                // 1) appear next to pending ones.
                BatchAddBloodParams params = getCacheBldAll();
                List<BldMeasureTab> pList = getPatientCacheAll();
                List<BldMeasureTab> datas = new ArrayList<>();
                List<BldMeasureTab> preList = getBldPreCacheAll();
                List<BldMeasureTab> tempList = getTempCacheAll();

                if (params != null) {
                    List<BldMeasureTab> bldList = params.getBsList();
                    if (pList != null && pList.size() > 0) {
                        bldList.addAll(pList);
                    }
                    if (preList != null && preList.size() > 0) {
                        bldList.addAll(preList);
                    }
                    if (tempList != null && tempList.size() > 0) {
                        bldList.addAll(tempList);
                    }
                    // The combined list is sorted newest first as a whole. In the branch without
                    // blood rows, each group is sorted and sent on its own.
                    getView().getBldCacheList(ListSort(bldList));
                } else {
                    // Each helper returns null only when its query found nothing, so the view gets
                    // null exactly when all three tables are empty. A helper that caught an
                    // exception returns an empty list instead, which produces no view call in the
                    // branch below.
                    if (preList == null && pList == null && tempList == null) {
                    /*
                     *选中 上传所有数据---没有数据的情况
                     */
                        getView().getBldCacheList(null);
                    } else {
                        if (preList != null && preList.size() > 0) {
                            getView().getBldCacheList(ListSort(preList));
                        }
                        if (tempList != null && tempList.size() > 0) {
                            getView().getBldCacheList(ListSort(tempList));
                        }

                        if (pList != null && pList.size() > 0) {
                            getView().getBldCacheList(ListSort(pList));
                        }
                    }
                }
            }
        });
    }

    /**
     * 按创建时间倒序排列
     */
    private List<BldMeasureTab> ListSort(List<BldMeasureTab> bldList) {
        // Sorts the given list in place and returns that same list. createTime is parsed with the
        // pattern yyyy-MM-dd HH:mm:ss. A null or unparsable value makes the pair compare as equal,
        // so such rows keep no defined position.
        Collections.sort(bldList, new Comparator<BldMeasureTab>() {
            @Override
            public int compare(BldMeasureTab o1, BldMeasureTab o2) {
                try {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date dt1 = simpleDateFormat.parse(o1.getCreateTime());
                    Date dt2 = simpleDateFormat.parse(o2.getCreateTime());
                    // Returning -1 when o1 is later puts newer rows first. Example: on the same
                    // day, 10:05:00 sorts before 09:59:59.
                    if (dt1.getTime() > dt2.getTime()) {
                        return -1;
                    } else if (dt1.getTime() < dt2.getTime()) {
                        return 1;
                    } else {
                        return 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return 0;
            }
        });
        return bldList;
    }

    // 用户点击补录操作，检测数据库中是否存在未上传的添加病人信息
    private List<BldMeasureTab> getPatientCache() {

        // Converts pending add-patient rows into BldMeasureTab items so they can share one list
        // with the measurements. val carries the marker type_add_patient instead of a reading, and
        // status is not copied, so it stays null. Returns null when nothing is pending, and the
        // list built so far if an exception is caught.
        List<AddPatientTab> patList;
        List<BldMeasureTab> slugarTabList = new ArrayList<>();

        try {
            patList = SQLite.select().from(AddPatientTab.class).where(AddPatientTab_Table.measureId.isNotNull(),
                    AddPatientTab_Table.status.isNull(),
                    AddPatientTab_Table.hospitalId.eq(MainApplication.getInstance().getHospitalId()))
                    .queryList();

            if (patList != null && patList.size() == 0) {
                return null;
            }

            // Null entries from the query are skipped rather than added, so the returned size may
            // be smaller than the query result.
            for (AddPatientTab item : patList) {
                if (item == null) {
                    continue;
                } else {

                    BldMeasureTab slugar = new BldMeasureTab();
                    slugar.createTime = item.createTime;
                    slugar.name = item.name;
                    slugar.measureName = item.doctorName;
                    slugar.failureReason = item.failureReason;
                    slugar.response = item.response;
                    slugar.request = item.request;
                    slugar.val = "type_add_patient";
                    slugarTabList.add(slugar);
                }
            }
        } catch (Exception e) {
            ZLog.e("zdw", e.toString());
        }

        return slugarTabList;
    }

    /**
     * 查询全部添加病人的缓存数据，用来显示到页面
     */
    private List<BldMeasureTab> getPatientCacheAll() {

        // Full variant of getPatientCache. It has no status filter and copies status, so each item
        // shows 1 once uploaded and null while pending.
        List<AddPatientTab> patList;
        List<BldMeasureTab> slugarTabList = new ArrayList<>();

        try {
            String hospitalId = MainApplication.getInstance().getHospitalId();
            patList = SQLite.select().from(AddPatientTab.class).where(AddPatientTab_Table.measureId.isNotNull(),
                    AddPatientTab_Table.hospitalId.eq(hospitalId))
                    .queryList();

            if (patList != null && patList.size() == 0) {
                return null;
            }

            for (AddPatientTab item : patList) {
                if (item == null) {
                    continue;
                } else {

                    BldMeasureTab slugar = new BldMeasureTab();
                    slugar.createTime = item.createTime;
                    slugar.name = item.name;
                    slugar.measureName = item.doctorName;
                    slugar.failureReason = item.failureReason;
                    slugar.response = item.response;
                    slugar.request = item.request;
                    slugar.status = item.status;
                    slugar.val = "type_add_patient";
                    slugarTabList.add(slugar);
                }
            }
        } catch (Exception e) {
            ZLog.e("zdw", e.toString());
        }

        return slugarTabList;
    }


    // 用户点击补录操作，检测数据库中是否存在已经添加血压的信息
    private List<BldMeasureTab> getBldPreCache() {

        // Converts pending blood-pressure rows for display. val joins the type_pre_measure marker
        // with the readings; for example systolic 120, diastolic 80 and heart rate 72 give
        // "type_pre_measure血压:120/80 心率:72". Returns null when none are pending.
        List<PreMeasureTab> bldList;
        List<BldMeasureTab> dataList = new ArrayList<>();

        try {
            bldList = SQLite.select().from(PreMeasureTab.class).where(PreMeasureTab_Table.doctorId.isNotNull(),
                    PreMeasureTab_Table.status.isNull(), PreMeasureTab_Table.hospitalId.eq(MainApplication.getInstance().getHospitalId()))
                    .queryList();

            if (bldList != null && bldList.size() == 0) {
                return null;
            }

            for (PreMeasureTab item : bldList) {
                if (item == null) {
                    continue;
                } else {

                    BldMeasureTab slugar = new BldMeasureTab();
                    slugar.createTime = item.createTime;
                    slugar.patientId = item.patientId;
                    slugar.name = item.name;
                    slugar.measureName = item.measureName;
                    slugar.failureReason = item.failureReason;
                    slugar.response = item.response;
                    slugar.request = item.request;
                    slugar.val = "type_pre_measure" + "血压:" + item.systolicPressure + "/"
                            + item.diastolicPressure + " 心率:" + item.heartRate;
                    dataList.add(slugar);
                }
            }
        } catch (Exception e) {
            ZLog.e("zdw", e.toString());
        }

        return dataList;
    }


    /**
     * 查询全部血压上传过的，用来显示到页面
     */
    private List<BldMeasureTab> getBldPreCacheAll() {

        // Full variant of getBldPreCache. It drops the status filter and copies status onto each
        // display item.
        List<PreMeasureTab> bldList;
        List<BldMeasureTab> dataList = new ArrayList<>();

        try {
            bldList = SQLite.select().from(PreMeasureTab.class).where(PreMeasureTab_Table.doctorId.isNotNull(),
                   PreMeasureTab_Table.hospitalId.eq(MainApplication.getInstance().getHospitalId()))
                    .queryList();

            if (bldList != null && bldList.size() == 0) {
                return null;
            }

            for (PreMeasureTab item : bldList) {
                if (item == null) {
                    continue;
                } else {

                    BldMeasureTab slugar = new BldMeasureTab();
                    slugar.createTime = item.createTime;
                    slugar.patientId = item.patientId;
                    slugar.name = item.name;
                    slugar.measureName = item.measureName;
                    slugar.failureReason = item.failureReason;
                    slugar.response = item.response;
                    slugar.request = item.request;
                    slugar.status = item.status;
                    slugar.val = "type_pre_measure" + "血压:" + item.systolicPressure + "/"
                            + item.diastolicPressure + " 心率:" + item.heartRate;
                    dataList.add(slugar);
                }
            }
        } catch (Exception e) {
            ZLog.e("zdw", e.toString());
        }

        return dataList;
    }

    // 用户点击补录操作，检测数据库中是否存在已经添加血压的信息
    private List<PreMeasureTab> getBldPreCacheList() {

        // Returns the raw pending pressure rows for upload, using the same filters as
        // getBldPreCache, so the count shown matches what gets sent. Null means none, and an empty
        // list means the query threw.
        List<PreMeasureTab> bldList = new ArrayList<>();

        try {
            bldList = SQLite.select().from(PreMeasureTab.class).where(PreMeasureTab_Table.doctorId.isNotNull(),
                    PreMeasureTab_Table.status.isNull(), PreMeasureTab_Table.hospitalId.eq(MainApplication.getInstance().getHospitalId()))
                    .queryList();

            if (bldList != null && bldList.size() == 0) {
                return null;
            }
        } catch (Exception e) {
            ZLog.e("zdw", e.toString());
        }

        return bldList;
    }

    // 保存添加病人数据到数据库 并且状态为没有上传
    public void saveAddPatient(final AddPatientParams params, final String hospitalizedId, final String patientId) {

        // The row is built and saved in the consumer, which observeOn puts on the main thread.
        // status is left null, so the row counts as pending until an upload reply marks it.
        Flowable.just(0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView)).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {

                AddPatientTab tab = new AddPatientTab();
                tab.hospitalId = MainApplication.getInstance().getHospitalId();
                tab.age = params.getAge();
                tab.allergy = params.getAllergy();
                tab.bedId = params.getBedId();
                tab.birthdayTime = params.getBirthdayTime();
                tab.categoryId = params.getCategoryId();
                tab.complication = params.getComplication();
                tab.diagnosis = params.getDiagnosis();
                tab.doctorId = params.getDoctorId();
                tab.height = params.getHeight();
                tab.hospitalNumber = params.getHospitalNumber();
                tab.hospitalTime = params.getHospitalTime();
                tab.idCard = params.getIdCard();
                tab.mobile = params.getMobile();
                tab.name = params.getName();
                tab.nurseId = params.getNurseId();
                tab.nursingLevel = params.getNursingLevel();
                tab.sectorId = params.getSectorId();
                tab.sex = params.getSex();
                tab.weight = params.getWeight();
                tab.weight = params.getWeight();
                tab.patientId = patientId;
                tab.hospitalizedId = hospitalizedId;
                // createTime is the key later used to mark this row uploaded and to sort it. Two
                // rows saved within the same second share that key.
                tab.createTime = ZTimeTool.getCurrentDateTime("yyyy-MM-dd HH:mm:ss");

                // The request JSON and any response and failure reason carried by params are
                // stored at save time, so the cached list can show them before any upload attempt.
                tab.request = new Gson().toJson(params);
                tab.response = params.getResponse();
                tab.failureReason = params.getFailureReason();
                
                // measureId comes from the logged-in user's doctor id. Without user info it stays
                // null, and every query here that requires measureId not null skips the row, so it
                // is never listed or sent.
                UserInfo userInfo = MainApplication.getInstance().getUserInfo();
                if (null != userInfo) {
                    UserInfo.UserBean doctor = userInfo.getUser();
                    tab.measureId = userInfo.getDoctorId();
                    if (null!=doctor){
                        tab.doctorName = doctor.getRealName();
                    }
                }

                tab.save();
            }
        });
    }

    /**
     * 用户点击删除全部
     */
    public void deleteAllUploadedData() {
        // Removes only rows with a non-null status, which are the ones marked uploaded, from the
        // add-patient, temperature, pressure and blood tables for the current hospital. Pending
        // rows stay. The deletes run synchronously on the caller's thread, and no refresh event is
        // posted.
        SQLite.delete().from(AddPatientTab.class).where(AddPatientTab_Table.createTime.isNotNull(),
                AddPatientTab_Table.status.isNotNull(), AddPatientTab_Table.hospitalId.eq(MainApplication.getInstance()
                        .getHospitalId())).query();

        SQLite.delete().from(TempMeasureTab.class).where(TempMeasureTab_Table.createTime.isNotNull(),
                TempMeasureTab_Table.status.isNotNull(), AddPatientTab_Table.hospitalId.eq(MainApplication.getInstance()
                        .getHospitalId())).query();

        SQLite.delete().from(PreMeasureTab.class).where(PreMeasureTab_Table.createTime.isNotNull(),
                PreMeasureTab_Table.status.isNotNull(), AddPatientTab_Table.hospitalId.eq(MainApplication.getInstance()
                        .getHospitalId())).query();

        SQLite.delete().from(BldMeasureTab.class).where(BldMeasureTab_Table.createTime.isNotNull(),
                BldMeasureTab_Table.status.isNotNull(), AddPatientTab_Table.hospitalId.eq(MainApplication.getInstance()
                        .getHospitalId())).query();

        getView().submitCacheSuccess();
    }

    /**
     * 获取未上传的体温缓存数据
     */
    private List<BldMeasureTab> getTempCache() {
        // Converts pending temperature rows for display. val joins the type_temp_measure marker
        // with the reading, for example 36.5 gives "type_temp_measure体温:36.5". Unlike the other
        // helpers it also returns null when the query returns null.
        List<TempMeasureTab> bldList;
        List<BldMeasureTab> dataList = new ArrayList<>();

        try {
            bldList = SQLite.select().from(TempMeasureTab.class).where(TempMeasureTab_Table.doctorId.isNotNull(),
                    TempMeasureTab_Table.status.isNull(), TempMeasureTab_Table.hospitalId.eq(MainApplication.getInstance().getHospitalId()))
                    .queryList();

            if (bldList == null || bldList.size() == 0) {
                return null;
            }

            for (TempMeasureTab item : bldList) {
                if (item == null) {
                    continue;
                } else {

                    BldMeasureTab slugar = new BldMeasureTab();
                    slugar.createTime = item.createTime;
                    slugar.patientId = item.patientId;
                    slugar.name = item.name;
                    slugar.measureName = item.measureName;
                    slugar.failureReason = item.failureReason;
                    slugar.response = item.response;
                    slugar.request = item.request;
                    slugar.val = "type_temp_measure" + "体温:" + item.val;
                    dataList.add(slugar);
                }
            }
        } catch (Exception e) {
            ZLog.e("zdw", e.toString());
        }

        return dataList;
    }

    // 体温数据上传成功后标记为已上传
    public void deleteTemp(String createTime) {
        // Marks temperature rows with this createTime as uploaded, then notifies the view and
        // posts the count-refresh event, once for each uploaded row.
        SQLite.update(TempMeasureTab.class).set(TempMeasureTab_Table.status.eq(1))
                .where(TempMeasureTab_Table.createTime.eq(createTime)).execute();
        getView().submitCacheSuccess();
        EventBus.getDefault().post(new Event.RefreshBldCacheCount());
    }

    // 用户点击补录操作，检测数据库中是否存在已经添加体温的信息
    private List<TempMeasureTab> getTempCacheList() {

        // Returns the raw pending temperature rows of the current hospital for upload. It gives
        // null when the query finds none, and an empty list if the query throws.
        List<TempMeasureTab> bldList = new ArrayList<>();

        try {
            bldList = SQLite.select().from(TempMeasureTab.class).where(TempMeasureTab_Table.doctorId.isNotNull(),
                    PreMeasureTab_Table.status.isNull(), TempMeasureTab_Table.hospitalId.eq(MainApplication.getInstance().getHospitalId()))
                    .queryList();

            if (bldList != null && bldList.size() == 0) {
                return null;
            }
        } catch (Exception e) {
            ZLog.e("zdw", e.toString());
        }

        return bldList;
    }

    /**
     * Temperature counterpart of the other batches: one addTemp call per second, indexed by the
     * tick value and capped by limit(count).
     */
    private void batchAddTempData(final List<TempMeasureTab> list) {

        int count = list.size();
        Flowable.interval(0L, 1L, TimeUnit.SECONDS).distinct().limit(count).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSubscriber<Long>() {
            @Override
            public void onNext(Long aLong) {

                int position = aLong.intValue();
                TempMeasureTab tab = list.get(position);
                // 上传之前先清空这几个字段的数据
                tab.request = "";
                tab.response = "";
                tab.failureReason = "";

                addTemp(tab);
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 护士巡查录入体温数据的接口
     */
    private void addTemp(final TempMeasureTab tab) {

        // The temperature body carries no doctorId or patientId, unlike the pressure body.
        final HashMap<String, String> params = new HashMap<>();
        params.put("val", tab.val);
        params.put("hospitalizedId", tab.hospitalizedId);
        params.put("inputWay", tab.inputWay);
        params.put("measureTime", tab.measureTime);
        params.put("remarks", tab.remarks);

        getModel().addTemp(params).compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this) {

                    @Override
                    public void onNext(BaseEntity entity) {

                        // Status 200 marks the row uploaded by createTime. Otherwise the request,
                        // message and a 500-or-other reason are saved for display and retry.
                        int status = entity.getStatus();
                        if (200 == status) {
                            deleteTemp(tab.createTime);
                        } else {
                            tab.request = new Gson().toJson(params);
                            tab.response = entity.getMessage();
                            if (500 == status) {
                                tab.failureReason = ZUiUtils.getString(R.string.Server_exception);
                            } else {
                                tab.failureReason = ZUiUtils.getString(R.string.data_error);
                            }
                            tab.update();
                        }
                    }

                    @Override
                    protected void onNetError(String msg) {

                        // A network failure leaves the row pending with the network-error text and
                        // the message stored.
                        tab.request = new Gson().toJson(params);
                        tab.response = msg;
                        tab.failureReason = ZUiUtils.getString(R.string.network_error);
                        tab.update();
                    }

                    @Override
                    protected void onSuccess(BaseEntity entity) {

                    }

                    @Override
                    protected boolean showLoading() {
                        return true;
                    }
                });
    }
    /**
     * 查询全部体温上传过的，用来显示到页面
     */
    private List<BldMeasureTab> getTempCacheAll() {

        // Full variant of getTempCache. It has no status filter and copies status onto each item,
        // and it returns null only for an empty non-null result.
        List<TempMeasureTab> bldList;
        List<BldMeasureTab> dataList = new ArrayList<>();

        try {
            bldList = SQLite.select().from(TempMeasureTab.class).where(TempMeasureTab_Table.doctorId.isNotNull(),
                    TempMeasureTab_Table.hospitalId.eq(MainApplication.getInstance().getHospitalId()))
                    .queryList();

            if (bldList != null && bldList.size() == 0) {
                return null;
            }

            for (TempMeasureTab item : bldList) {
                if (item == null) {
                    continue;
                } else {

                    BldMeasureTab slugar = new BldMeasureTab();
                    slugar.createTime = item.createTime;
                    slugar.patientId = item.patientId;
                    slugar.name = item.name;
                    slugar.measureName = item.measureName;
                    slugar.failureReason = item.failureReason;
                    slugar.response = item.response;
                    slugar.request = item.request;
                    slugar.status = item.status;
                    slugar.val = "type_temp_measure" + "体温:" + item.val;
                    dataList.add(slugar);
                }
            }
        } catch (Exception e) {
            ZLog.e("zdw", e.toString());
        }

        return dataList;
    }
}
