/*
 * A dialog fragment that shows a list of BedEntity items, lets the user pick one, and on confirm
 * passes the pick to a listener unless that bed is occupied. newInstance packs a title, the list
 * and a "type" that is used as the index selected at start, with -1 meaning none. initView reads
 * these, fills the list and applies the starting selection. Item clicks then update the chosen
 * entity, its position and its occupied flag. onViewClicked, wired by NomBedDialog_ViewBinding,
 * uses those values and always closes the dialog.
 */
package com.quaridor.Doctor.ui.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseDialogFragment;
import com.quaridor.Doctor.model.entity.BedEntity;
import com.quaridor.Doctor.ui.adapter.BedDialogAdapter;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;

public class NomBedDialog extends BaseDialogFragment {

    private ArrayList<BedEntity> mList;
    private BedDialogAdapter mAdapter;
    /**
     * Index selected at start, taken from the "type" argument.
     */
    private int mType;
    /**
     * True when the chosen bed's getIsOccupy() is 1, which blocks the callback.
     */
    private boolean isOccupy;
    private String mTitle;
    private int mWidth;
    private BedEntity mEntity;
    /**
     * Index now selected. It is -1 only when nothing was preselected and no item has been tapped.
     */
    private int mPosition;

    public static NomBedDialog newInstance(String title, ArrayList<BedEntity> list, int type) {
        NomBedDialog dialogFragment = new NomBedDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("list", list);
        bundle.putInt("type", type);
        bundle.putString("title", title);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    private void getBundle() {
        Bundle bundle = getArguments();
        if (bundle == null) return;
        mList = bundle.getParcelableArrayList("list");
        // With no arguments, mType keeps its default of 0, so the first item becomes preselected.
        mType = bundle.getInt("type");
        mTitle = bundle.getString("title");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_nom_list;
    }

    @Override
    protected void initView(View view) {
        getBundle();
        // The layout's own title stays unless ZDataTool.isNullString rejects mTitle.
        if (!ZDataTool.isNullString(mTitle))
            tvTitle.setText(mTitle);
        initList();
        initListener();
    }

    private void initList() {
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new BedDialogAdapter(mList);
        rvList.setAdapter(mAdapter);
    }

    @Override
    protected int initWidth() {
        // Half the screen width; on a 1920x1080 screen that is 960.
        return ZUiUtils.getScreenWidth() / 2;
    }

    @Override
    protected int initHeight() {
        // Three quarters of the screen height; 1080 gives 810.
        return ZUiUtils.getScreenHeight() * 3 / 4;
    }

    private void initListener() {
        // mPosition starts at the preselection, so confirming without a tap reports that item.
        mPosition = mType;
        if (mType != -1) {
            mAdapter.setSelect(mType);
            // mType must be a valid index into the list, or get throws.
            mEntity = mAdapter.getData().get(mType);
            isOccupy = mEntity.getIsOccupy() == 1;
        }

        rvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                mEntity = mAdapter.getData().get(position);
                // Occupancy follows the current selection. Only a value of 1 counts as
                // occupied.
                isOccupy = mEntity.getIsOccupy() == 1;
                // Moves the adapter's highlight to the tapped row.
                mAdapter.setSelect(position);
                mPosition = position;
            }
        });
    }

    RecyclerView rvList;
    TextView tvTitle;
    TextView tvSure;

    public void onViewClicked() {
        // An occupied bed, no listener, or no selection skips the callback, but the dialog closes
        // in every case.
        if (mPosition != -1 && mListener != null && !isOccupy)
            mListener.onData(mEntity, mPosition);
        dismiss();
    }

    public interface OnDataSelectListener {
        void onData(BedEntity entity, int position);
    }

    /**
     * Holds only one listener; a later addIDataListener call replaces the earlier one.
     */
    public OnDataSelectListener mListener;

    public void addIDataListener(OnDataSelectListener listener) {
        mListener = listener;
    }
}
