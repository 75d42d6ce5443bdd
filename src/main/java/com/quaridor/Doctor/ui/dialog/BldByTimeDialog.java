/*
 * Shows the blood sugar readings for one date and check time, fetched through a presenter, and
 * lets the user pick one to edit. initView reads the type and id arguments, attaches the
 * presenter, sets up the list with a loading placeholder, then requests the data. The presenter
 * answers through getBldSugarByTime, which fills the title and the list. Tapping a reading opens
 * the edit screen with that reading's id and closes the dialog.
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
import com.quaridor.Doctor.model.BldSugarByTimeModel;
import com.quaridor.Doctor.model.entity.BldSugarByTimeEntity;
import com.quaridor.Doctor.presenter.BldSugarByTimePresenter;
import com.quaridor.Doctor.ui.activity.EditBloodActivity;
import com.quaridor.Doctor.ui.adapter.BldByTimeAdapter;
import com.quaridor.Doctor.ui.view.BldSugarByTimeView;
import com.quaridor.Doctor.ui.widget.MyDividerITemDecoration;
import com.quaridor.Doctor.utils.ZActivityTool;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

public class BldByTimeDialog extends BaseDialogFragment<BldSugarByTimePresenter> implements BldSugarByTimeView {

    private BldByTimeAdapter mAdapter;
    TextView tvTitle;
    RecyclerView rvList;
    private String mType;
    private String mID;

    public BldByTimeDialog() {
    }

    /**
     * Fragment arguments survive recreation, unlike constructor parameters. The keys "type" and
     * "id" are read back in getBundle.
     */
    public static BldByTimeDialog newInstance(String type,String id) {
        BldByTimeDialog fragment = new BldByTimeDialog();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }



    private void getBundle() {
        Bundle bundle = getArguments();
        // Without arguments, both fields stay null and are passed to the presenter as null.
        if (bundle == null) {
            return;
        }
        mType = bundle.getString("type");
        mID = bundle.getString("id");
    }

    @Override
    protected void initView(View view) {
        // The order matters: the request needs the arguments, and the list and adapter must exist
        // before results can arrive.
        getBundle();
        setPresenter(new BldSugarByTimePresenter(new BldSugarByTimeModel(), this));
        initList();
        initListener();
        mPresenter.getBldSugarByTime(mID, mType);
    }

    private void initListener() {
        rvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                BldSugarByTimeEntity.ItemsBean entity = mAdapter.getItem(position);
                // getItem yields null for a position outside the data, so a stray touch does
                // nothing.
                if (entity == null) {
                    return;
                }
                // The reading's id travels to the edit screen under the key "id".
                skipEditBldActivity(entity.getBsId());
                dismiss();
            }
        });
    }

    private void skipEditBldActivity(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        ZActivityTool.skipActivity(getContext(), EditBloodActivity.class, bundle);
    }


    @Override
    protected int initWidth() {
        // The dialog takes half the screen width and three quarters of the screen height, so a
        // 1920 by 1080 screen gives 960 by 810.
        return ZUiUtils.getScreenWidth()/2;
    }

    @Override
    protected int initHeight() {
        return ZUiUtils.getScreenHeight()*3/4;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_bld_by_time;
    }

    private void initList() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rvList.setLayoutManager(manager);
        // The adapter starts with no data, and the inflated loading view shows as its empty view
        // until the request returns.
        mAdapter = new BldByTimeAdapter(null);
        rvList.addItemDecoration(new MyDividerITemDecoration(getActivity(), manager.getOrientation()));
        rvList.setAdapter(mAdapter);
        View inflate = LayoutInflater.from(getContext())
                .inflate(R.layout.view_dialog_loading, null);
        mAdapter.setEmptyView(inflate);
    }

    @Override
    public void getBldSugarByTime(BldSugarByTimeEntity bld) {
        String checkTimeDesc = bld.getCheckTimeDesc();
        String date = bld.getDate();
        List<BldSugarByTimeEntity.ItemsBean> items = bld.getItems();
        // The title shows the date followed by the check-time description in parentheses.
        String format = String.format("%s (%s)", date, checkTimeDesc);
        if (!ZDataTool.isNullString(format)){
            tvTitle.setText(format);
        }
        // Results are appended to any rows already present rather than replacing them.
        mAdapter.addData(items);
        // When there are no readings, a blank view replaces the loading placeholder so the
        // placeholder does not stay on screen.
        if (items.isEmpty()) {
            mAdapter.setEmptyView(new View(getContext()));
        }
    }
}
