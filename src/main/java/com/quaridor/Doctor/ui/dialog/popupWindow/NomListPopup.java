/*
 * Shows a dimmed, divided list of NomPopupEntity rows and reports the tapped row's name, id and
 * position, along with the type fixed at construction, to one optional IOnItemSelectListener
 * before closing. The constructor stores the list, context and type. initViews builds the
 * RecyclerView, its LinearLayoutManager and the NomPopupAdapter, and MoveToPosition later reuses
 * that manager to bring a given row into view.
 */
package com.quaridor.Doctor.ui.dialog.popupWindow;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.basePopup.BaseCustomPopup;
import com.quaridor.Doctor.model.entity.NomPopupEntity;
import com.quaridor.Doctor.ui.Interface.IOnItemSelectListener;
import com.quaridor.Doctor.ui.adapter.NomPopupAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

public class NomListPopup extends BaseCustomPopup {

    private List<NomPopupEntity> mList;
    private NomPopupAdapter mAdapter;

    IOnItemSelectListener mListener;
    /**
     * This value is not used by the list itself; it is only passed back to the listener in each
     * select callback.
     */
    private int mType;
    private RecyclerView rvList;
    private LinearLayoutManager manager;

    private Context context;

    public NomListPopup(Context context, List<NomPopupEntity> list, int type) {
        super(context);
        this.mList = list;
        this.context = context;
        this.mType = type;
    }

    @Override
    protected void initAttributes() {
        setContentView(R.layout.popup_nom_list);
        setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(.1f);
    }

    @Override
    protected void initViews(View view) {
        init(view);
    }

    private void init(View view) {
        rvList = view.findViewById(R.id.rv_list);
        manager = new LinearLayoutManager(view.getContext());
        rvList.setLayoutManager(manager);
        rvList.addItemDecoration(new DividerItemDecoration(context, manager.getOrientation()));
        mAdapter = new NomPopupAdapter(mList);
        rvList.setAdapter(mAdapter);
        rvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                NomPopupEntity item = (NomPopupEntity) adapter.getData().get(position);
                if (null != mListener)
                    mListener.onSelect(item.getName(), item.getId(), mType, position);
                dismiss();
            }
        });
    }

    public void addOnItemSelectListener(IOnItemSelectListener listener) {
        this.mListener = listener;
    }

    /**
     * Needs init to have run first, because manager and rvList are only assigned there. A row at
     * or before the first visible one, or past the last visible one, is reached with
     * scrollToPosition. A row between them is already on screen and is scrolled the rest of the
     * way by its top offset.
     */
    public void MoveToPosition(int n) {
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            rvList.scrollToPosition(n);
        } else if (n <= lastItem) {
            // Child views are indexed from the first visible row. For example, with rows 3 to 8
            // visible, n = 5 reads child 2 and scrolls by its top so row 5 lands at the top.
            int top = rvList.getChildAt(n - firstItem).getTop();
            rvList.scrollBy(0, top);
        } else {
            rvList.scrollToPosition(n);
        }
    }

}
