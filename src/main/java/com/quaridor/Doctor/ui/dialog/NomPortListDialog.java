/*
 * Shows a single-choice list dialog without a preselected choice object. The name passed in only
 * seeds the adapter's highlight, and mEntity stays null until a row is tapped. The Bundle built by
 * newInstance is read in initView, and then the adapter and the tap handling are set up.
 * Confirming posts a NomListDialogEvent carrying the type and the tapped row, or empty values when
 * nothing was tapped, and then closes the dialog.
 */
package com.quaridor.Doctor.ui.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseDialogFragment;
import com.quaridor.Doctor.event.Event;
import com.quaridor.Doctor.model.entity.NomListDialogEntity;
import com.quaridor.Doctor.ui.Interface.IDataListener;
import com.quaridor.Doctor.ui.adapter.NomPortListDialogAdapter;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class NomPortListDialog extends BaseDialogFragment {

    RecyclerView rvList;
    TextView tvTitle;
    TextView tvSure;

    private ArrayList<NomListDialogEntity> mList;
    private NomPortListDialogAdapter mAdapter;
    /**
     * Set only by a tap; a name passed in at creation never fills it.
     */
    private NomListDialogEntity mEntity;
    private int mType;
    private String mTitle;
    private String mSelectName;

    public IDataListener<NomListDialogEntity> mListener;

    public static NomPortListDialog newInstance(String title, ArrayList<NomListDialogEntity> list, int type, String selectName) {
        NomPortListDialog mDialog = new NomPortListDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("list", list);
        bundle.putInt("type", type);
        bundle.putString("title", title);
        bundle.putString("selectName", selectName);
        mDialog.setArguments(bundle);
        return mDialog;
    }

    private void getBundle() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        mList = bundle.getParcelableArrayList("list");
        mType = bundle.getInt("type");
        mTitle = bundle.getString("title");
        mSelectName = bundle.getString("selectName");

    }

    @Override
    protected void initView(View view) {
        // The arguments must be read before initList hands mList to the adapter.
        getBundle();
        if (!ZDataTool.isNullString(mTitle)) {
            tvTitle.setText(mTitle);
        }
        initList();
        initListener();
    }

    private void initList() {
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new NomPortListDialogAdapter(mList);
        rvList.setAdapter(mAdapter);
        mAdapter.setSelectName(mSelectName);
    }

    /**
     * The size is fixed at three quarters of the screen width and half its height, whatever the
     * row count.
     */
    @Override
    protected int initWidth() {
        return ZUiUtils.getScreenWidth() * 3 / 4;
    }

    @Override
    protected int initHeight() {
        return ZUiUtils.getScreenHeight() / 2;
    }

    private void initListener() {
        rvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears the name passed in at creation, then records the tapped position with the
                // adapter.
                mAdapter.setSelectName("");
                mAdapter.setSelect(position);
                // Confirming without any tap reports no choice, even when a name was passed in.
                mEntity = mAdapter.getData().get(position);
            }
        });
    }

    public void onViewClicked() {
        if (mEntity == null) {
            // With nothing tapped, the event has an empty name and id and a null payload, and the
            // listener is not called.
            EventBus.getDefault().post(new Event.NomListDialogEvent(mType, "", "", null));
        } else {

            // With a choice, the listener is called before the event is posted.
            if (mListener != null) {
                mListener.getData(mEntity);
            }

            EventBus.getDefault().post(new Event.NomListDialogEvent(mType, mEntity.getName(), mEntity.getId(), mEntity.getEntity()));
        }

        dismiss();


    }


    /**
     * Only one listener is kept; a later call replaces it.
     */
    public void addIDataListener(IDataListener<NomListDialogEntity> dataListener) {
        mListener = dataListener;
    }


    @Override
    protected int getLayoutId() {
        // Uses the same layout as NomLandListDialog, so both bind the same ids.
        return R.layout.dialog_nom_list;
    }
}
