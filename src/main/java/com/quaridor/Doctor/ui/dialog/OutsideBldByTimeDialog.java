/*
 * Reads the record id from the arguments and builds the list with a loading view as its empty
 * state. It then asks BloodAllPresenter for the records, and the presenter answers through
 * getAllBldByTime, which sets the title and rows. The dialog is sized to half the screen width and
 * three quarters of its height.
 */
package com.quaridor.Doctor.ui.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseDialogFragment;
import com.quaridor.Doctor.model.BloodAllModel;
import com.quaridor.Doctor.model.entity.BldSugarByTimeEntity;
import com.quaridor.Doctor.presenter.BloodAllPresenter;
import com.quaridor.Doctor.ui.adapter.BldByTimeAdapter;
import com.quaridor.Doctor.ui.view.BloodAllView;
import com.quaridor.Doctor.ui.widget.MyDividerITemDecoration;
import com.quaridor.Doctor.utils.ZUiUtils;

/**
 * 院外（出院）患者某一时段的血糖记录列表，只看不改。与 BldByTimeDialog 同一布局，
 * 数据来自 external/patient/getBldSugarLeaveChecktime/{bsId}。
 */
public class OutsideBldByTimeDialog extends BaseDialogFragment<BloodAllPresenter> implements BloodAllView {

    private TextView tvTitle;
    private BldByTimeAdapter mAdapter;
    /**
     * This stays null when there are no arguments, and it is still passed to the presenter as it
     * is.
     */
    private String mID;

    public OutsideBldByTimeDialog() {
    }

    public static OutsideBldByTimeDialog newInstance(String id) {
        OutsideBldByTimeDialog fragment = new OutsideBldByTimeDialog();
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        if (getArguments() != null) {
            mID = getArguments().getString("id");
        }
        tvTitle = view.findViewById(R.id.tv_title);
        RecyclerView rvList = view.findViewById(R.id.rv_list);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rvList.setLayoutManager(manager);
        rvList.addItemDecoration(new MyDividerITemDecoration(getActivity(), manager.getOrientation()));
        // The list starts without data, so the empty view is what shows until the result arrives.
        mAdapter = new BldByTimeAdapter(null);
        rvList.setAdapter(mAdapter);
        // 结果回来之前显示加载中
        mAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_dialog_loading, null));
        setPresenter(new BloodAllPresenter(new BloodAllModel(), this));
        // The request is sent from initView, so it goes out each time the dialog's view is built.
        mPresenter.getAllBldByTime(mID);
    }

    @Override
    public void getAllBldByTime(BldSugarByTimeEntity bld) {
        // The title is the date followed by the check-time description in parentheses, as in "date
        // (description)".
        tvTitle.setText(String.format("%s (%s)", bld.getDate(), bld.getCheckTimeDesc()));
        mAdapter.setNewData(bld.getItems());
        // When the result has no rows, a blank view replaces the loading view so the spinner does
        // not stay up.
        if (mAdapter.getData().isEmpty()) {
            mAdapter.setEmptyView(new View(getContext()));
        }
    }

    @Override
    protected int initWidth() {
        // On a 1280-pixel-wide screen this gives 640.
        return ZUiUtils.getScreenWidth() / 2;
    }

    @Override
    protected int initHeight() {
        // On an 800-pixel-tall screen this gives 600; the multiplication comes first so integer
        // division loses less.
        return ZUiUtils.getScreenHeight() * 3 / 4;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_bld_by_time;
    }
}
