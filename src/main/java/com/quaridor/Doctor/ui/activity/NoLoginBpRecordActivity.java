/*
 * Shows the blood-pressure readings kept in the local NibpTab table and labels each one high, low
 * or normal. initView sets the title and builds the list with its divider and empty view before
 * loading data, so the adapter exists when rows arrive. The load is a one-item Flowable whose
 * consumer runs the DBFlow query; observeOn places that consumer on the main thread. The adapter
 * data is replaced only when rows exist, and the inner adapter formats each row.
 */
package com.quaridor.Doctor.ui.activity;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.db.NibpTab;
import com.quaridor.Doctor.ui.widget.MyDividerITemDecoration;
import com.quaridor.Doctor.utils.ZDataTool;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 未登录血压记录界面
 */

public class NoLoginBpRecordActivity extends BaseActivity {
    /**
     * Set by the generated binding class from R.id.rv_list; it is null before binding and after
     * unbind.
     */
    RecyclerView rvList;
    private NoLoginBpAdapter mAdapter;

    @Override
    protected void initView() {
        setUpTitle(R.string.bp_records);
        initList();
        initControlData();
    }

    private void initList() {
        LinearLayoutManager mManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(mManager);
        // Starts with null data; the list fills only after initControlData finds rows.
        mAdapter = new NoLoginBpAdapter(null);
        rvList.addItemDecoration(new MyDividerITemDecoration(this, mManager.getOrientation()));
        rvList.setAdapter(mAdapter);
        setEmptyView(mAdapter);
    }

    private void initControlData() {
        Flowable.just(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) {
                        List<NibpTab> list = SQLite.select().from(NibpTab.class).queryList();
                        // An empty table leaves the adapter untouched, so the empty view set in
                        // initList stays visible.
                        if (list.size() > 0) {
                            mAdapter.setNewData(list);
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_no_login_bp_record;
    }

    class NoLoginBpAdapter extends BaseQuickAdapter<NibpTab, BaseViewHolder> {

        NoLoginBpAdapter(@Nullable List<NibpTab> data) {
            super(R.layout.adapter_no_login_bp_record, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NibpTab item) {
            // Time and pulse show as empty text when ZDataTool.isNullString reports them so;
            // systolic and diastolic are joined as "SYS/DIA", for example "120/80".
            String time = item.time;
            String sysValue = item.SYS;
            String diaValue = item.DIA;
            String prValue = item.PR;
            helper.setText(R.id.tv_measure_time, ZDataTool.isNullString(time) ? "" : time)
                    .setText(R.id.tv_sys_dia, sysValue + "/" + diaValue)
                    .setText(R.id.tv_hr, ZDataTool.isNullString(prValue) ? "" : prValue);
            // A systolic value above 140 or a diastolic value above 90 reads as high, and this is
            // checked first. Otherwise a systolic value below 90 reads as low; diastolic is never
            // checked for low. For example, 150/80 and 130/95 are high, 85/60 is low and 120/80 is
            // normal.
            if (Double.parseDouble(sysValue) > 140 || Double.parseDouble(diaValue) > 90) {
                helper.setText(R.id.tv_situation, R.string.few_high);
            } else if (Double.parseDouble(sysValue) < 90) {
                helper.setText(R.id.tv_situation, R.string.low_little);
            } else {
                helper.setText(R.id.tv_situation, R.string.normal);
            }
        }
    }
}
