/*
 * Shows a list of MemEntity rows in a popup, hands the tapped row to one optional IDataListener
 * through getData, then closes. Its RecyclerView and MemPopupAdapter are built in initViews from
 * the list given to the constructor.
 */
package com.quaridor.Doctor.ui.dialog.popupWindow;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.basePopup.BaseCustomPopup;
import com.quaridor.Doctor.model.entity.MemEntity;
import com.quaridor.Doctor.ui.Interface.IDataListener;
import com.quaridor.Doctor.ui.adapter.MemPopupAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

public class MemPopup extends BaseCustomPopup {

    private List<MemEntity> mList;
    private MemPopupAdapter mAdapter;

    /**
     * Null until addOnItemSelectListener is called; a later call replaces it.
     */
    private IDataListener<MemEntity> mListener;
    private RecyclerView rvList;

    public MemPopup(Context context, List<MemEntity> listMem) {
        super(context);
        this.mList = listMem;
    }

    @Override
    protected void initAttributes() {
        setContentView(R.layout.popup_nom_list);
        // Passes false to setFocusAndOutsideEnable and uses a darker 0.5 dim, where the other
        // popups here pass true and 0.1.
        setFocusAndOutsideEnable(false)
                .setBackgroundDimEnable(true)
                .setDimValue(.5f);
    }

    @Override
    protected void initViews(View view) {
        init(view);
    }

    private void init(View view) {
        rvList = view.findViewById(R.id.rv_list);
        LinearLayoutManager manager = new LinearLayoutManager(view.getContext());
        rvList.setLayoutManager(manager);
        mAdapter = new MemPopupAdapter(mList);
        rvList.setAdapter(mAdapter);
        rvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast relies on the adapter holding MemEntity rows. The popup is dismissed
                // whether or not a listener is set.
                MemEntity item = (MemEntity) adapter.getData().get(position);
                if (null != mListener)
                    mListener.getData(item);
                dismiss();
            }
        });
    }

    public void addOnItemSelectListener(IDataListener<MemEntity> listener) {
        this.mListener = listener;
    }


}
