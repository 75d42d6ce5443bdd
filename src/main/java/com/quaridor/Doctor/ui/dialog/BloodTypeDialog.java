/*
 * Presents a list of strings passed in as arguments, reports the tapped position to a listener,
 * and closes. initView reads the list and hands it to the adapter. The dialog's width depends on
 * orientation, and its height depends on how many items the adapter holds.
 */
package com.quaridor.Doctor.ui.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseDialogFragment;
import com.quaridor.Doctor.ui.Interface.ITypeListener;
import com.quaridor.Doctor.ui.adapter.BldTypeDialogAdapter;
import com.quaridor.Doctor.ui.widget.MyDividerITemDecoration;
import com.quaridor.Doctor.utils.ZActivityTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;

public class BloodTypeDialog extends BaseDialogFragment {

    private ArrayList<String> mList;
    private BldTypeDialogAdapter mAdapter;
    TextView tvTitle;
    RecyclerView rvList;
    private ITypeListener mListener;

    public BloodTypeDialog() {
    }

    /**
     * The list goes into the fragment arguments under "list" so that it survives recreation.
     */
    public static BloodTypeDialog newInstance(ArrayList<String> list) {
        BloodTypeDialog fragment = new BloodTypeDialog();
        Bundle args = new Bundle();
        args.putStringArrayList("list", list);
        fragment.setArguments(args);
        return fragment;
    }

    private void getBundle() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        mList = bundle.getStringArrayList("list");
    }

    @Override
    protected void initView(View view) {
        getBundle();
        initList();
        rvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The dialog closes before the callback runs. Only the index is reported, so the
                // caller maps it back to its own copy of the list.
                dismiss();
                if (mListener != null) {
                    mListener.onTypeClick(position);
                }
            }
        });
    }


    @Override
    protected int initWidth() {
        int screenWidth = ZUiUtils.getScreenWidth();
        // Landscape uses half the screen width and portrait uses 60 percent, so a 1080 px portrait
        // screen gives 648 px.
        if (ZActivityTool.isLandscape(getActivity())) {
            return screenWidth / 2;
        } else {
            return (int) (screenWidth * 0.6);
        }
    }

    @Override
    protected int initHeight() {
        // The height allows one 44 dp row per item plus 2.8 extra rows, capped at 70 percent of
        // the screen height. For example, 3 items give 44 × 5.8 = 255.2 dp converted to px, and a
        // long list falls back to the cap. mAdapter is dereferenced here, so initList must have
        // run first.
        int maxHeight = (int) (ZUiUtils.getScreenHeight() * 0.7);
        if (mAdapter.getData() != null){
            int realHeight = mAdapter.getData().size();
            int dialogHeight = (int) (ZUiUtils.dp2px(44.0F) * (realHeight + 2 + 0.8));
            if (maxHeight >= dialogHeight) {
                return dialogHeight;
            }
        }
        return maxHeight;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_blood_type;
    }

    private void initList() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rvList.setLayoutManager(manager);
        rvList.addItemDecoration(new MyDividerITemDecoration(getActivity(), manager.getOrientation()));
        // Built from the argument list, which stays null when no arguments were set.
        mAdapter = new BldTypeDialogAdapter(mList);
        rvList.setAdapter(mAdapter);
    }

    public void addITypeListener(ITypeListener listener) {
        mListener = listener;
    }

}
