/*
 * Shows a dimmed list of LoginPopupEntity rows, where each row offers two tap targets: one selects
 * the entry and the other asks for it to be cleared. The constructor's list is handed to a
 * LoginPopupAdapter when initViews builds the RecyclerView. A single adapter click handler routes
 * each tap by the id of the view it receives to one of two optional listeners, then closes the
 * popup.
 */
package com.quaridor.Doctor.ui.dialog.popupWindow;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.basePopup.BaseCustomPopup;
import com.quaridor.Doctor.model.entity.LoginPopupEntity;
import com.quaridor.Doctor.ui.adapter.LoginPopupAdapter;
import com.quaridor.Doctor.ui.widget.MyDividerITemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class LoginPopup extends BaseCustomPopup {

    private List<LoginPopupEntity> mList;
    private LoginPopupAdapter mAdapter;
    /**
     * Both listeners may stay null, and each add method replaces the previous listener rather than
     * keeping several.
     */
    OnItemSelectListener mListener;
    OnItemClearListener mClearListener;

    public LoginPopup(Context context, List<LoginPopupEntity> list) {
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
        LinearLayoutManager manager = new LinearLayoutManager(view.getContext());
        rvList.setLayoutManager(manager);
        mAdapter = new LoginPopupAdapter(mList);
        //添加分割线
        rvList.addItemDecoration(new MyDividerITemDecoration(view.getContext(), manager.getOrientation()));
        rvList.setAdapter(mAdapter);
        // Only the clear icon and the content text are handled. A click whose view id matches
        // neither case reports nothing and leaves the popup open.
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            switch (view1.getId()) {
                case R.id.iv_login_clear:
                    // The row is read from mAdapter rather than the adapter argument. The callback
                    // is skipped when the row or the listener is null, but the popup is still
                    // dismissed.
                    LoginPopupEntity item1 = mAdapter.getData().get(position);
                    if (null != mClearListener && null != item1)
                        mClearListener.onItemClear(item1);
                    dismiss();
                    break;
                case R.id.tv_content:
                    LoginPopupEntity item = mAdapter.getData().get(position);
                    if (null != mListener && null != item)
                        mListener.onItemSelect(item);
                    dismiss();
                    break;
            }
        });
    }

    public void addOnItemSelectListener(OnItemSelectListener listener) {
        this.mListener = listener;
    }

    public void addOnItemClearListener(OnItemClearListener listener) {
        this.mClearListener = listener;
    }

    public interface OnItemSelectListener {
        void onItemSelect(LoginPopupEntity content);
    }

    public interface OnItemClearListener {
        void onItemClear(LoginPopupEntity content);
    }

}
