/*
 * Shows a dimmed popup holding a vertical list of NomPopupEntity rows and reports the tapped row
 * to one optional IOnBedSelectListener. The list given to the constructor is kept until initViews
 * builds the RecyclerView and hands it to a NomPopupAdapter. A tap reads the row back from the
 * adapter, passes its name, id and position to the listener, then closes the popup.
 */
package com.quaridor.Doctor.ui.dialog.popupWindow;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.basePopup.BaseCustomPopup;
import com.quaridor.Doctor.model.entity.NomPopupEntity;
import com.quaridor.Doctor.ui.Interface.IOnBedSelectListener;
import com.quaridor.Doctor.ui.adapter.NomPopupAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

public class BedListPopup extends BaseCustomPopup {

    private List<NomPopupEntity> mList;
    private NomPopupAdapter mAdapter;

    /**
     * Optional: it stays null until addOnItemSelectListener is called, and a later call replaces
     * it. Taps still close the popup without it.
     */
    IOnBedSelectListener mListener;

    public BedListPopup(Context context, List<NomPopupEntity> list) {
        super(context);
        this.mList = list;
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
        RecyclerView rvList = view.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(view.getContext()));
        mAdapter = new NomPopupAdapter(mList);
        rvList.setAdapter(mAdapter);
        rvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read from the adapter's own data, so position indexes the list the
                // adapter holds.
                NomPopupEntity item = (NomPopupEntity) adapter.getData().get(position);
                if (null != mListener)
                    mListener.onBedSelect(item.getName(), item.getId(), position);
                // The popup is dismissed whether or not a listener was set.
                dismiss();
            }
        });
    }

    public void addOnItemSelectListener(IOnBedSelectListener listener) {
        this.mListener = listener;
    }

}
