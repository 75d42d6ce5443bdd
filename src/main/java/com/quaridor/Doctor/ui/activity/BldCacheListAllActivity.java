/*
 * Shows every cached measurement and registration record, both uploaded and not, under a pinned
 * header row, with a toolbar action that empties uploaded data. initView reveals that action,
 * builds the list, creates BldCachePresenter and asks it for all records, then adds the tap
 * listener. Each presenter result arrives in getBldCacheList, which rebuilds the whole list from
 * the header down. submitCacheSuccess and the confirm button of the empty-data dialog call back
 * into the presenter; submitCacheSuccess reloads the list on the main thread. The inner adapter
 * renders each record's time, names, a data line chosen by its input way and val marker, and its
 * upload status.
 */
package com.quaridor.Doctor.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.db.AddPatientTab;
import com.quaridor.Doctor.db.AddPatientTab_Table;
import com.quaridor.Doctor.db.BldMeasureTab;
import com.quaridor.Doctor.db.BldMeasureTab_Table;
import com.quaridor.Doctor.event.DeletePatientItem;
import com.quaridor.Doctor.event.Event;
import com.quaridor.Doctor.model.BldCacheModel;
import com.quaridor.Doctor.model.entity.AddPatientCacheEntity;
import com.quaridor.Doctor.model.entity.BedEntity;
import com.quaridor.Doctor.presenter.BldCachePresenter;
import com.quaridor.Doctor.ui.Interface.IOnBtnClickListener;
import com.quaridor.Doctor.ui.dialog.CommonDialog;
import com.quaridor.Doctor.ui.dialog.SimpleDialog;
import com.quaridor.Doctor.ui.view.BldCacheView;
import com.quaridor.Doctor.utils.ZActivityTool;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.quaridor.Doctor.utils.Zcache.ZCacheUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

public class BldCacheListAllActivity extends BaseActivity<BldCachePresenter> implements BldCacheView {


    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_right)
    TextView tvRight;


    /**
     * Index 0 is always the header row; getBldCacheList re-adds it after each reset.
     */
    private BldCacheListAllAdapter mAdapter;


    @Override
    protected void initView() {
        setUpTitle(R.string.off_line_data);
        // The right-hand title view is hidden by default in the shared layout; here it becomes the
        // empty-data button handled by onViewClicked.
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(R.string.empty);
        initList();
        initPresenter();
        initListener();
    }


    private void initListener() {
        rvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                BldMeasureTab bldMeasureTab = (BldMeasureTab) mAdapter.getItem(position);

                // Only real records (type 0) that are not yet uploaded (status null) open the
                // detail screen. Taps on the header or on uploaded rows do nothing.
                if (bldMeasureTab.getItemType() == 0 && bldMeasureTab.status == null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("requst", bldMeasureTab.request);
                    bundle.putString("response", bldMeasureTab.response);
                    ZActivityTool.skipActivity(BldCacheListAllActivity.this, CacheDetailActivity.class, bundle);
                }
            }
        });
    }

    /**
     * Asks for confirmation, then removes the row at the position captured now and has the
     * presenter delete the blood-pressure record by createTime.
     */
    private void deleteSinglePre(String createTime, int position) {
        SimpleDialog simpleDialog = SimpleDialog.newInstance(getString(R.string.delete_bp), getString(R.string.is_delete_bp_));
        simpleDialog.show(this);
        simpleDialog.setOnBtnClickListener(() -> {
            mAdapter.remove(position);
            getPresenter().deleteSinglePre(createTime);

        });
    }


    /**
     * The literal patientId "patientId" only switches the dialog to leave-hospital wording. On
     * confirm, every BldMeasureTab row with the same createTime is deleted, the row is removed,
     * and subscribers are told to recount.
     */
    private void deleteBld(BldMeasureTab bldMeasureTab, int position) {
        SimpleDialog simpleDialog;
        if (bldMeasureTab.patientId.equals("patientId")) {
            simpleDialog = SimpleDialog.newInstance(getString(R.string.delete_leave_hospital), getString(R.string.is_delete_leave_hospital_));
        } else {
            simpleDialog = SimpleDialog.newInstance(getString(R.string.delete_suger), getString(R.string.is_delete_suger_));
        }
        simpleDialog.show(this);
        simpleDialog.setOnBtnClickListener(() -> {
            SQLite.delete().from(BldMeasureTab.class)
                    .where(BldMeasureTab_Table.createTime.isNotNull(),
                            BldMeasureTab_Table.createTime.eq(bldMeasureTab.createTime)
                    ).query();
            mAdapter.remove(position);
            EventBus.getDefault().post(new Event.RefreshBldCacheCount());
        });
    }


    /**
     * 删除登记患者
     */
    private void deleteAddPatient(BldMeasureTab bldMeasureTab, int position) {
        // On confirm, deletes the registration row keyed by createTime and removes the list row.
        // It then frees the patient's bed in the cache before posting DeletePatientItem and a
        // count refresh.
        SimpleDialog simpleDialog = SimpleDialog.newInstance(getString(R.string.delete_patient), getString(R.string.is_delete_patient_));
        simpleDialog.show(this);
        simpleDialog.setOnBtnClickListener(new IOnBtnClickListener() {
            @Override
            public void onSureClick() {
                SQLite.delete().from(AddPatientTab.class)
                        .where(AddPatientTab_Table.createTime.isNotNull(),
                                AddPatientTab_Table.createTime.eq(bldMeasureTab.createTime)
                        ).query();
                mAdapter.remove(position);
                BldCacheListAllActivity.this.saveChildrenEntityCache(bldMeasureTab.name);
                EventBus.getDefault().post(new DeletePatientItem(bldMeasureTab.name));
                EventBus.getDefault().post(new Event.RefreshBldCacheCount());
            }
        });
    }

    private void saveChildrenEntityCache(String name) {
        // Loads the ward cache for the current doctor; the same key is used for the write-back at
        // the end.
        AddPatientCacheEntity addPatientCacheEntity = ZCacheUtil.get("childrenEntity" + MainApplication.getInstance().getDoctorId(), AddPatientCacheEntity.class);
        List<BedEntity> bedList = addPatientCacheEntity.getSectorList().getBedList();
        int position = -1;
        // Keeps the last bed whose patient name matches, because the loop does not break. If
        // nothing matches, the cache is left as it was.
        for (int i = 0; i < bedList.size(); i++) {
            if (name.equals(bedList.get(i).getPatientName())) {
                position = i;
            }
        }
        if (position < 0) {
            return;
        }
        BedEntity entity = bedList.get(position);
        bedList.remove(position);
        // The bed is removed first so the index returned fits the shortened list. The bed is then
        // reset to free (isOccupy 2, no patient, unselected) and reinserted there.
        int position1 = getPosition(entity.getName(), bedList);
        entity.setSelect(false);
        entity.setIsOccupy(2);
        entity.setPatientName("");
        bedList.add(position1, entity);

        ZCacheUtil.put("childrenEntity" + MainApplication.getInstance().getDoctorId(), addPatientCacheEntity);

    }

    /**
     * Returns the index just after the first free bed whose number is below the freed bed's and
     * whose next neighbour is occupied, missing or numbered higher, so free beds stay in ascending
     * order. For example, free "2","7" and an occupied bed after them, with name "9": at i=0, the
     * next bed 7 is not >9; at i=1, the next bed is occupied, so the result is 2. A non-numeric
     * name gives 0.
     */
    private int getPosition(String name, List<BedEntity> entitys) {
        int position = 0;
        for (int i = 0; i < entitys.size(); i++) {
            BedEntity bedEntity = entitys.get(i);
            String bedName = bedEntity.getName();
            if (bedEntity.getIsOccupy() == 2) {
                if (ZDataTool.isNumber(name)) {
                    int bedNameInt = Integer.parseInt(name);
                    if (bedNameInt > Integer.parseInt(bedName)) {
                        // past the last bed: append at the end
                        if (i + 1 >= entitys.size()) {
                            position = i + 1;
                            break;
                        }
                        if (entitys.get(i + 1).getIsOccupy() == 2) {
                            if (Integer.parseInt(entitys.get(i + 1).getName()) > bedNameInt) {
                                position = i + 1;
                                break;
                            }
                        } else {
                            position = i + 1;
                            break;
                        }

                    }
                }
            }
        }
        return position;
    }


    private void initPresenter() {
        setPresenter(new BldCachePresenter(new BldCacheModel(), this));
        // Loads all cached records rather than only the ones shown on BldCacheListActivity.
        getPresenter().getBldCacheAllList();
    }


    private void initList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(linearLayoutManager);
        mAdapter = new BldCacheListAllAdapter(null);
        rvList.setAdapter(mAdapter);
        PinnedHeaderItemDecoration decor = new PinnedHeaderItemDecoration.Builder(1)//参数为想要作为分组的type
                .enableDivider(false)       //是否绘制分割线
                .disableHeaderClick(false)
                .create();
        rvList.addItemDecoration(decor);
        setLoadMoreView(mAdapter);
        // No empty view is added here; getBldCacheList adds one when a result comes back empty.
        addTop();
    }

    @Override
    protected void addTop() {
        super.addTop();
        mAdapter.addData(new BldMeasureTab(1));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bld_cache_list;
    }


    @Override
    public void getBldCacheList(List<BldMeasureTab> bldMeasureTabs) {
        // Clears every row and re-adds the header, so each result replaces the list instead of
        // appending. An empty result shows the empty view under the header.
        mAdapter.setNewData(null);
        addTop();
        if (bldMeasureTabs != null && bldMeasureTabs.size() != 0) {
            mAdapter.addData(bldMeasureTabs);
        } else {
            addEmptyView(mAdapter);
        }
    }

    @Override
    public void getBldCacheCount(int count) {


    }


    @Override
    public void submitCacheSuccess() {
        // Emits one value that is moved through the io scheduler to the main thread. The emission
        // is tied to the activity lifecycle by bindToLifecycle, and the reload is requested from
        // there.
        Flowable.just(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        getPresenter().getBldCacheAllList();

                    }
                });

    }


    @OnClick(R.id.tv_right)
    public void onViewClicked() {

        // Nothing is deleted unless the user presses the right-hand confirm button.
        new CommonDialog(this)
                .title(getString(R.string.tip))
                .message(getString(R.string.tip_empty_data))
                .leftText(getString(R.string.cancel))
                .rightText(getString(R.string.sure))
                .setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getPresenter().deleteAllUploadedData();

                    }
                })
                .builder().show();

    }

    @Override
    public void addPatientSuccess() {

    }


    /**
     * Two row types: 1 for the header layout and 0 for a record row; addItemType must map each
     * type before rows are bound.
     */
    class BldCacheListAllAdapter extends BaseMultiItemQuickAdapter<BldMeasureTab, BaseViewHolder> {

        private BldCacheListAllAdapter(List<BldMeasureTab> data) {
            super(data);
            addItemType(1, R.layout.adapter_bld_cache_all_head);
            addItemType(0, R.layout.adapter_bld_cache_all_list);
        }

        @Override
        protected void convert(BaseViewHolder helper, BldMeasureTab item) {
            // Only type 0 is bound; the header layout is shown as inflated.
            switch (item.getItemType()) {
                case 0:
                    // Stripes rows by adapter position. The header takes position 0, so the first
                    // record, at position 1, gets color_ffffff and the next gets color_eeeeee.
                    if (helper.getAdapterPosition() % 2 == 1) {
                        helper.setBackgroundColor(R.id.ll_item, ZUiUtils.getColor(R.color.color_ffffff));

                    } else {
                        helper.setBackgroundColor(R.id.ll_item, ZUiUtils.getColor(R.color.color_eeeeee));

                    }

                    String creatTime = item.createTime;
                    String name = item.name;
                    String measureName = item.measureName;
                    String data = item.val;

                    // Empty or unknown type codes give an empty label, so the data line simply
                    // omits it.
                    String bsData = getBldType(item.bloodSugarType);

                    helper.setText(R.id.tv_time, ZDataTool.isNullString(creatTime) ? "" : creatTime);
                    helper.setText(R.id.tv_name, ZDataTool.isNullString(name) ? "" : name);
                    helper.setText(R.id.tv_measuring_name, ZDataTool.isNullString(measureName) ? "" : measureName);

                    // Input way "3" is a refused test. The line shows the data label, the type
                    // label, and either the stored refuseReason or the refuse_test text.
                    if (!ZDataTool.isNullString(item.inputWay) && item.inputWay.equals("3")) {
                        if (!ZDataTool.isNullString(item.refuseReason)) {
                            helper.setText(R.id.tv_data, String.format("%s:%s %s", mContext.getString(R.string.data), bsData, item.refuseReason));

                        } else {
                            helper.setText(R.id.tv_data, String.format("%s:%s %s", mContext.getString(R.string.data), bsData, mContext.getString(R.string.refuse_test)));
                        }
                    } else {
                        // The marker inside val picks the wording; markers are stripped before
                        // display, and a registration shows only the create_patient text.
                        if (!ZDataTool.isNullString(data) && data.equals("type_add_patient")) {
                            helper.setText(R.id.tv_data, mContext.getString(R.string.create_patient));
                        } else if (!ZDataTool.isNullString(data) && data.contains("type_leave_hospital")) {
                            // For example, val "12type_leave_hospital" shows "12", then the bed
                            // text, then the leave_hos text.
                            helper.setText(R.id.tv_data, String.format("%s%s%s", data.replace("type_leave_hospital", ""), mContext.getString(R.string.bed), mContext.getString(R.string.leave_hos)));
                        } else if (!ZDataTool.isNullString(data) && data.contains("type_pre_measure")) {
                            helper.setText(R.id.tv_data, data.replace("type_pre_measure", ""));
                        } else if (!ZDataTool.isNullString(data) && data.contains("type_temp_measure")) {
                            helper.setText(R.id.tv_data, data.replace("type_temp_measure", ""));
                        } else {
                            // For example, type "1" and val "6.5" show the data label, a colon,
                            // the reports_meal_type1 text and then "6.5".
                            helper.setText(R.id.tv_data, String.format("%s:%s%s", mContext.getString(R.string.data), bsData, data));
                        }
                    }


                    // A null status means not uploaded; it picks both the status colour here and
                    // the status text below.
                    if (item.status == null) {
                        helper.setTextColor(R.id.tv_status, ZUiUtils.getColor(R.color.color_ff6600));

                    } else {
                        //已上传
                        helper.setTextColor(R.id.tv_status, ZUiUtils.getColor(R.color.color_1ABC9C));
                    }

                    helper.setText(R.id.tv_status, item.status == null ? mContext.getString(R.string.not_upload) : mContext.getString(R.string.uploaded));


                    break;

            }
        }

        /**
         * Maps the codes "0" to "9" to label strings; a null, empty or unlisted code returns "".
         */
        private String getBldType(String type) {

            if (ZDataTool.isNullString(type)) {
                return "";
            }
            String curType = "";
            switch (type) {
                case "0":
                    curType = mContext.getString(R.string.special_pattern);
                    break;
                case "1":
                    curType = mContext.getString(R.string.reports_meal_type1);
                    break;
                case "2":
                    curType = mContext.getString(R.string.reports_meal_type2);
                    break;
                case "3":
                    curType = mContext.getString(R.string.reports_meal_type3);
                    break;
                case "4":
                    curType = mContext.getString(R.string.reports_meal_type4);
                    break;
                case "5":
                    curType = mContext.getString(R.string.reports_meal_type5);
                    break;
                case "6":
                    curType = mContext.getString(R.string.reports_meal_type6);
                    break;
                case "7":
                    curType = mContext.getString(R.string.reports_meal_type7);
                    break;
                case "8":
                    curType = mContext.getString(R.string.reports_meal_type8);
                    break;
                case "9":
                    curType = mContext.getString(R.string.random);
                    break;
            }
            return curType;
        }
    }
}
