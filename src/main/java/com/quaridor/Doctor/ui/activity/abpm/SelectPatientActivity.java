/*
 * Lists inpatients and starts device binding for the one picked. initView sets the presenter,
 * builds the list and listeners, then searches once. The presenter answers through getListData,
 * which puts a header row before the patients. Tapping a patient row opens BindDeviceActivity for
 * a result, and a RESULT_OK answer closes this screen too, so both leave together.
 */
package com.quaridor.Doctor.ui.activity.abpm;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.model.SelectPatientModel;
import com.quaridor.Doctor.model.entity.WorkbenchContainerEntity;
import com.quaridor.Doctor.model.entity.WorkbenchEntity;
import com.quaridor.Doctor.presenter.SelectPatientPresenter;
import com.quaridor.Doctor.ui.adapter.SelectPatientListAdapter;
import com.quaridor.Doctor.ui.view.SelectPatientView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态血压 - 选择患者：列出在院患者（可按床号、姓名搜索），点一位患者进入 BindDeviceActivity 绑定记录仪，
 * 绑定成功后一并关闭。
 */
public class SelectPatientActivity extends BaseActivity<SelectPatientPresenter> implements SelectPatientView {
    /**
     * onActivityResult matches this request code to know the answer came from BindDeviceActivity.
     */
    private static final int REQUEST_BIND = 1001;

    private EditText etSearch;
    private RecyclerView rvList;
    private SelectPatientListAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_patient;
    }

    @Override
    protected void initView() {
        setUpTitle("选择患者");
        etSearch = findViewById(R.id.et_search_input);
        rvList = findViewById(R.id.rv_list);
        // The presenter is set before the search at the end of initView, because search calls
        // mPresenter directly.
        setPresenter(new SelectPatientPresenter(new SelectPatientModel(), this));
        initList();
        initListener();
        search(true);
    }

    private void initList() {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data until getListData supplies rows.
        mAdapter = new SelectPatientListAdapter(null);
        rvList.setAdapter(mAdapter);
        setEmptyView(mAdapter);
    }

    private void initListener() {
        findViewById(R.id.iv_search).setOnClickListener(v -> search(true));
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search and done keyboard actions both run a search and consume the event;
                // other actions return false, so the editor handles them.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                    search(true);
                    return true;
                }
                return false;
            }
        });
        rvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows come from getListData, where position 0 always holds the header.
                WorkbenchEntity item = mAdapter.getItem(position);
                // 表头行不能选
                if (item == null || item.getItemType() != 0) return;
                Bundle bundle = new Bundle();
                bundle.putString("hospitalizedId", item.getHospitalizedId());
                bundle.putString("patientId", item.getPatientId());
                Intent intent = new Intent(SelectPatientActivity.this, BindDeviceActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_BIND);
            }
        });
    }

    private void search(boolean showLoading) {
        // The query is the trimmed search text, so "  12 " searches for "12", and an all-space
        // entry sends an empty query.
        mPresenter.getPatientList(showLoading, etSearch.getText().toString().trim());
    }

    /**
     * 第一行是表头（类型 1），后面是患者
     */
    @Override
    public void getListData(WorkbenchContainerEntity result) {
        List<WorkbenchEntity> data = new ArrayList<>();
        data.add(new WorkbenchEntity(WorkbenchEntity.TYPE_HEADER));
        // A null list still yields the header row on its own.
        if (result.getList() != null) {
            data.addAll(result.getList());
        }
        mAdapter.setNewData(data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancelled bind, keeps this list open for another pick.
        if (requestCode == REQUEST_BIND && resultCode == RESULT_OK) {
            finish();
        }
    }
}
