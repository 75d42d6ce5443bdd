/*
 * Shows a single-choice list of NomListDialogEntity rows passed in through the fragment arguments,
 * with one row preselected by name. newInstance packs the title, list, type and preselected name
 * into a Bundle, and initView unpacks them before building the adapter and the tap handling. A tap
 * only changes the choice held in mEntity. Pressing the confirm view posts a NomListDialogEvent
 * tagged with the type over EventBus, passes the same choice to the optional listener and closes
 * the dialog.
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
import com.quaridor.Doctor.ui.adapter.NomLandListDialogAdapter;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class NomLandListDialog extends BaseDialogFragment {

    RecyclerView rvList;
    TextView tvTitle;
    TextView tvSure;

    private ArrayList<NomListDialogEntity> mList, mList1;
    private NomLandListDialogAdapter mAdapter;
    /**
     * Current choice: it starts as the preselected row found in getBundle, is replaced on each tap
     * and is read on confirm. Null means nothing is chosen.
     */
    private NomListDialogEntity mEntity;
    /**
     * Caller-supplied tag, copied unchanged into every posted event.
     */
    private int mType;
    private String mTitle;
    private String mSelectName;

    public IDataListener<NomListDialogEntity> mListener;

    public static NomLandListDialog newInstance(String title, ArrayList<NomListDialogEntity> list, int type, String selectName) {
        NomLandListDialog mDialog = new NomLandListDialog();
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
        // With no arguments every field keeps its default value.
        if (bundle == null) {
            return;
        }
        mList = bundle.getParcelableArrayList("list");
        mType = bundle.getInt("type");
        mTitle = bundle.getString("title");
        mSelectName = bundle.getString("selectName");
        // If several rows share the preselected name, the last one wins because later matches
        // overwrite mEntity. If no row matches, mEntity stays null.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getName().equals(mSelectName)) {
                mEntity = mList.get(i);
            }
        }
    }

    @Override
    protected void initView(View view) {
        // The arguments must be read first, because initList hands mList to the adapter.
        getBundle();
        if (!ZDataTool.isNullString(mTitle)) {
            tvTitle.setText(mTitle);
        }
        initList();
        initListener();
    }

    private void initList() {
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new NomLandListDialogAdapter(mList);
        mAdapter.setSelectName(mSelectName);
        rvList.setAdapter(mAdapter);
    }

    @Override
    protected int initWidth() {
        return ZUiUtils.getScreenWidth() / 2;
    }

    /**
     * Needs mAdapter to have been built by initList already.
     */
    @Override
    protected int initHeight() {
        int height = (int) (ZUiUtils.getScreenHeight()*0.7);
        if (mAdapter.getData() != null) {
            int size = mAdapter.getData().size();
            // The height starts at 70% of the screen and shrinks to fit the rows: 44dp per row
            // plus 2.8 rows of room. For example, 5 rows give 44dp × 7.8 = 343.2dp in pixels,
            // which is used only if it is smaller.
            int itemHeight = (int) (ZUiUtils.dp2px(44) * (size + 2+0.8));
            if (height >= itemHeight) {
                height = itemHeight;
            }
        }
        return height;
    }

    private void initListener() {
        rvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                mEntity = mAdapter.getItem(position);
                // A null item clears the choice, because mEntity was already overwritten, and
                // leaves the highlight unchanged.
                if (mEntity == null) {
                    return;
                }
                // The tapped row's name replaces the preselected name from the arguments in the
                // adapter, and its position is recorded as well.
                mAdapter.setSelectName(mEntity.getName());
                mAdapter.setSelect(position);
            }
        });
    }

    public void onViewClicked() {
        if (mEntity == null) {
            // With no choice, the event is still posted, with an empty name and id and a null
            // payload.
            EventBus.getDefault().post(new Event.NomListDialogEvent(mType, "", "", null));
        } else {
            EventBus.getDefault().post(new Event.NomListDialogEvent(mType, mEntity.getName(), mEntity.getId(), mEntity.getEntity()));
        }


        // The listener runs after the event is posted, and it receives null when nothing was
        // chosen.
        if (mListener != null) {
            mListener.getData(mEntity);
        }

        dismiss();

    }


    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void addIDataListener(IDataListener<NomListDialogEntity> dataListener) {
        mListener = dataListener;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_nom_list;
    }
}
