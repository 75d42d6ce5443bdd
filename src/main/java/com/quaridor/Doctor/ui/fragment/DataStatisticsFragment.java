/*
 * Shows a three-column grid of statistics categories taken from a fixed two-entry string array and
 * opens DataStatisticsActivity for the tapped one. The tapped position is passed both as the
 * numeric type and, through the same array, as its label, so array order decides which statistics
 * each cell opens. The WorkbenchView callbacks are implemented empty.
 */
package com.quaridor.Doctor.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseFragment;
import com.quaridor.Doctor.event.AddPatientEvent;
import com.quaridor.Doctor.model.WorkbenchModel;
import com.quaridor.Doctor.model.entity.WorkbenchContainerEntity;
import com.quaridor.Doctor.model.entity.WorkbenchEntity;
import com.quaridor.Doctor.model.entity.WorkbenchGridEntity;
import com.quaridor.Doctor.presenter.WorkbenchPresenter;
import com.quaridor.Doctor.ui.activity.DataStatisticsActivity;
import com.quaridor.Doctor.ui.adapter.WorkbenchDataStatisticsAdapter;
import com.quaridor.Doctor.ui.view.WorkbenchView;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.Arrays;
import java.util.List;

public class DataStatisticsFragment extends BaseFragment<WorkbenchPresenter> implements WorkbenchView {

    RecyclerView rvGrid;
    private WorkbenchDataStatisticsAdapter mAdapter;

    public static BaseFragment newInstance() {
        return new DataStatisticsFragment();
    }

    /**
     * Built when the instance is created, before initView; index 0 holds the patient_statistics
     * string and index 1 the bg_statistics string, and these indices become the type extra.
     */
    private String[] array = new String[]{ZUiUtils.getString(R.string.patient_statistics), ZUiUtils.getString(R.string.bg_statistics)};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_data_statistics;
    }

    @Override
    protected void initView(View view) {
        setPresenter(new WorkbenchPresenter(new WorkbenchModel(), this));

        initList();
        initListener();
    }

    private void initListener() {
        rvGrid.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity, DataStatisticsActivity.class);
                // Example: tapping the second cell sends type 1 and the bg_statistics label.
                intent.putExtra("type", position);
                intent.putExtra("str_type", array[position]);
                startActivity(intent);
            }
        });
    }

    private void initList() {
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        rvGrid.setLayoutManager(layoutManager);
        // Arrays.asList wraps the array without copying, so the adapter's positions line up with
        // the array indices used by the click listener.
        mAdapter = new WorkbenchDataStatisticsAdapter(Arrays.asList(array));
        rvGrid.setAdapter(mAdapter);

    }

    /**
     * Results from WorkbenchPresenter are ignored on this screen.
     */
    @Override
    public void getListData(WorkbenchContainerEntity containerEntity) {

    }

    @Override
    public void loadListDataCache(List<WorkbenchEntity> list) {

    }

    @Override
    public void getGridData(List<WorkbenchGridEntity> list) {

    }

    @Override
    public void loadGridDataCache(List<WorkbenchGridEntity> list) {

    }

    @Override
    public void attention(BaseEntity entity) {

    }

    @Override
    public void addSinglePatientSuccess(int groupPosition, AddPatientEvent entity, String id, String key, WorkbenchGridEntity gridData) {

    }
}
