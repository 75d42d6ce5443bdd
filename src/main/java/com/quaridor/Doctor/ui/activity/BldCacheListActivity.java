/*
 * Shows cached measurement and patient-registration records in a list whose index 0 is a pinned
 * header row, followed by the records the presenter loads. initView sets the title, builds the
 * list with its header, creates BldCachePresenter and asks it for the records, then wires the
 * touch listeners; the presenter answers through getBldCacheList. A tap opens the record's stored
 * request and response in CacheDetailActivity. A long press picks a delete path from the record's
 * fields, confirms with a SimpleDialog, removes the row, and deletes the data through the
 * presenter or directly through DBFlow. Deleting a registered patient also frees that patient's
 * bed in the per-doctor cache.
 */
package com.quaridor.Doctor.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
import com.quaridor.Doctor.ui.adapter.BldCacheListAdapter;
import com.quaridor.Doctor.ui.dialog.SimpleDialog;
import com.quaridor.Doctor.ui.view.BldCacheView;
import com.quaridor.Doctor.utils.ZActivityTool;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.Zcache.ZCacheUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;

/**
 * View side of BldCachePresenter; the three callbacks other than getBldCacheList do nothing on
 * this screen.
 */
public class BldCacheListActivity extends BaseActivity<BldCachePresenter> implements BldCacheView {


    @BindView(R.id.rv_list)
    RecyclerView rvList;


    /**
     * Holds the header row at index 0 and then the records, so every position passed to the delete
     * helpers is an index into this adapter.
     */
    private BldCacheListAdapter mAdapter;


    @Override
    protected void initView() {
        // initList must run before initPresenter, because the presenter's getBldCacheList callback
        // appends to mAdapter.
        setUpTitle(R.string.unuploaded_data);
        initList();
        initPresenter();
        initListener();
    }

    private void initListener() {
        rvList.addOnItemTouchListener(new OnItemLongClickListener() {
            @Override
            public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is checked only after the cast; position 0 is the header row that
                // addTop inserts, so it is never deleted.
                BldMeasureTab bldMeasureTab = (BldMeasureTab) mAdapter.getItem(position);
                if (position != 0 && bldMeasureTab != null) {
                    // 登记患者
                    if (ZDataTool.isNullString(bldMeasureTab.patientId) && !ZDataTool.isNullString(bldMeasureTab.name)) {
                        deleteAddPatient(bldMeasureTab, position);

                    } else if (bldMeasureTab.val.contains("type_pre_measure")) {
                        deleteSinglePre(bldMeasureTab.createTime, position);

                    } else if (bldMeasureTab.val.contains("type_temp_measure")) {
                        deleteTemp(bldMeasureTab.createTime, position);
                    } else {
                        // 血糖仪
                        deleteBld(bldMeasureTab, position);
                    }

                }
            }
        });

        rvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                BldMeasureTab bldMeasureTab = (BldMeasureTab) mAdapter.getItem(position);
                // The header row (type 1) has no record to show.
                if (bldMeasureTab == null || bldMeasureTab.getItemType() != 0) {
                    return;
                }
                // Hands the stored request and response text to the detail screen under the keys
                // "requst" and "response".
                Bundle bundle = new Bundle();
                bundle.putString("requst", bldMeasureTab.request);
                bundle.putString("response", bldMeasureTab.response);
                ZActivityTool.skipActivity(BldCacheListActivity.this, CacheDetailActivity.class, bundle);
            }
        });
    }

    /**
     * The position is captured when the dialog opens and is used when the user confirms, so the
     * row must still sit at that index. On confirm the row is removed and the presenter deletes
     * the record by its createTime.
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
     * Same flow as deleteSinglePre, but for temperature records, and the presenter's deleteTemp
     * does the storage delete.
     */
    private void deleteTemp(String createTime, int position) {
        SimpleDialog simpleDialog = SimpleDialog.newInstance("删除体温", "是否删除该体温");
        simpleDialog.show(this);
        simpleDialog.setOnBtnClickListener(() -> {
            mAdapter.remove(position);
            getPresenter().deleteTemp(createTime);

        });
    }

    /**
     * The literal patientId "patientId" marks a leave-hospital record and only changes the dialog
     * wording; both kinds are deleted the same way.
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
            // Deletes every BldMeasureTab row whose non-null createTime equals this record's, so
            // createTime serves as the record key. Posting RefreshBldCacheCount afterwards lets
            // subscribers recount the cache.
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
        SimpleDialog simpleDialog = SimpleDialog.newInstance(getString(R.string.delete_patient), getString(R.string.is_delete_patient_));
        simpleDialog.show(this);
        simpleDialog.setOnBtnClickListener(new IOnBtnClickListener() {
            @Override
            public void onSureClick() {
                // Removes the registration row keyed by createTime, then the list row. It frees
                // the bed in the cached ward data, and finally posts DeletePatientItem with the
                // patient's name plus a count refresh.
                SQLite.delete().from(AddPatientTab.class)
                        .where(AddPatientTab_Table.createTime.isNotNull(),
                                AddPatientTab_Table.createTime.eq(bldMeasureTab.createTime)
                        ).query();
                mAdapter.remove(position);
                BldCacheListActivity.this.saveChildrenEntityCache(bldMeasureTab.name);
                EventBus.getDefault().post(new DeletePatientItem(bldMeasureTab.name));
                EventBus.getDefault().post(new Event.RefreshBldCacheCount());
            }
        });
    }

    private void saveChildrenEntityCache(String name) {
        // Reads the ward cache stored under "childrenEntity" plus the doctor id; the same key is
        // used to write it back below.
        AddPatientCacheEntity addPatientCacheEntity = ZCacheUtil.get("childrenEntity" + MainApplication.getInstance().getDoctorId(), AddPatientCacheEntity.class);
        List<BedEntity> bedList = addPatientCacheEntity.getSectorList().getBedList();
        int position = -1;
        // The loop does not stop at a match, so if two beds carry the same patient name, the last
        // one wins. With no match the method returns and leaves the cache untouched.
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
        // The index is computed on the list after the bed was removed, so it is always a valid
        // insert index (0 to size).
        int position1 = getPosition(entity.getName(), bedList);
        // Resets the bed to unselected, isOccupy 2 and no patient name, which marks it free for
        // getPosition's checks.
        entity.setSelect(false);
        entity.setIsOccupy(2);
        entity.setPatientName("");
        bedList.add(position1, entity);

        ZCacheUtil.put("childrenEntity" + MainApplication.getInstance().getDoctorId(), addPatientCacheEntity);

    }

    /**
     * Finds where a freed bed should go among the free beds (isOccupy 2) so that numeric names
     * stay ascending. The first free bed with a smaller number whose next neighbour is missing,
     * occupied or larger gives i+1. For example, free beds "1","3","5" and name "4": at i=0, 4>1
     * but the next bed 3 is not >4, so the scan goes on; at i=1, 4>3 and 5>4, so the result is 2.
     * A non-numeric name, or no smaller bed, returns 0. Once the name is numeric, free bed names
     * must parse as integers.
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
        // The presenter gets a fresh model and this activity as its view; its list result comes
        // back through getBldCacheList.
        setPresenter(new BldCachePresenter(new BldCacheModel(), this));
        getPresenter().getBldCacheList();
    }


    private void initList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(linearLayoutManager);
        // Starts with no data; the header row is added by addTop below.
        mAdapter = new BldCacheListAdapter(null);
        rvList.setAdapter(mAdapter);
        // Builder(1) pins rows of item type 1, which is the header row.
        PinnedHeaderItemDecoration decor = new PinnedHeaderItemDecoration.Builder(1)
                .enableDivider(false)
                .disableHeaderClick(false)
                .create();
        rvList.addItemDecoration(decor);
        // addTop runs before addEmptyView, so the header exists before any records arrive.
        setLoadMoreView(mAdapter);
        addTop();
        addEmptyView(mAdapter);
    }



    @Override
    protected void addTop() {
        super.addTop();
        // BldMeasureTab(1) builds the header item of type 1, which the click listener and the
        // pinned decoration both rely on.
        mAdapter.addData(new BldMeasureTab(1));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bld_cache_list;
    }


    @Override
    public void getBldCacheList(List<BldMeasureTab> bldMeasureTabs) {
        // Appends without clearing, so the header stays at index 0. A null or empty result leaves
        // only the header.
        if (bldMeasureTabs != null && bldMeasureTabs.size() != 0) {
            mAdapter.addData(bldMeasureTabs);
            addEmptyView(mAdapter);
        }
    }

    /**
     * Intentionally no action on this screen.
     */
    @Override
    public void getBldCacheCount(int count) {


    }


    @Override
    public void submitCacheSuccess() {

    }

    @Override
    public void addPatientSuccess() {

    }


}
