/*
 * Shows eight meal-type choices in a two-column grid and, on confirm, passes the adapter's current
 * selection to a listener as a NomPopupEntity of display text and id. initView rebuilds the list
 * every time the view is created, with ids "1" to "8" in display order. The adapter owns the
 * selection state, and onViewClicked only reads getSelectStr and getSelectID from it.
 */
package com.quaridor.Doctor.ui.dialog;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseDialogFragment;
import com.quaridor.Doctor.model.entity.DetectionTypeEntity;
import com.quaridor.Doctor.model.entity.NomPopupEntity;
import com.quaridor.Doctor.ui.Interface.IDataListener;
import com.quaridor.Doctor.ui.adapter.DetectionDialogAdapter;
import com.quaridor.Doctor.utils.ZDeviceTool;

import java.util.ArrayList;
import java.util.List;

public class DetectionTypeDialog extends BaseDialogFragment {
    TextView tvTitle;
    RecyclerView rvList;
    TextView tvSure;

    private DetectionDialogAdapter mAdapter;

    IDataListener<NomPopupEntity> mListener;

    public static com.quaridor.Doctor.ui.dialog.DetectionTypeDialog newInstance() {
        return new com.quaridor.Doctor.ui.dialog.DetectionTypeDialog();
    }

    @Override
    protected void initView(View view) {
        initList();
    }

    private void initList() {
        List<DetectionTypeEntity> list = new ArrayList<>();
        list.add(new DetectionTypeEntity(getString(R.string.reports_meal_type1), false, "1"));
        list.add(new DetectionTypeEntity(getString(R.string.reports_meal_type2), false, "2"));
        list.add(new DetectionTypeEntity(getString(R.string.reports_meal_type3), false, "3"));
        list.add(new DetectionTypeEntity(getString(R.string.reports_meal_type4), false, "4"));
        list.add(new DetectionTypeEntity(getString(R.string.reports_meal_type5), false, "5"));
        list.add(new DetectionTypeEntity(getString(R.string.reports_meal_type6), false, "6"));
        list.add(new DetectionTypeEntity(getString(R.string.reports_meal_type7), false, "7"));
        list.add(new DetectionTypeEntity(getString(R.string.reports_meal_type8), false, "8"));
        // Two columns fill a dialog that is half the screen wide, and the adapter receives that
        // same half-width value.
        rvList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mAdapter = new DetectionDialogAdapter(list, ZDeviceTool.getScreenWidth(getActivity()) / 2);
        rvList.setAdapter(mAdapter);
    }

    @Override
    protected int initWidth() {
        return ZDeviceTool.getScreenWidth(getActivity()) / 2;
    }

    @Override
    protected int initHeight() {
        // Height is also taken from screen width, so the dialog is square; a 1920-wide screen
        // gives 960 by 960.
        return ZDeviceTool.getScreenWidth(getActivity()) / 2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_detection_type;
    }

    public void onViewClicked() {
        if (mListener != null) {
            // Whatever the adapter returns when nothing is chosen is passed on unchanged, because
            // this class does not check it.
            mListener.getData(new NomPopupEntity(mAdapter.getSelectStr(), mAdapter.getSelectID()));
        }
        dismiss();
    }

    public void setOnDataListener(IDataListener<NomPopupEntity> listener) {
        mListener = listener;
    }

}
