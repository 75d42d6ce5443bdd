/*
 * Lists the strings passed to newInstance, one per row. A tap dismisses the dialog first and then
 * hands the row text to the listener set with addITypeListener; with no listener, the tap only
 * closes it. The height grows with the number of rows up to a cap.
 */
package com.quaridor.Doctor.ui.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseDialogFragment;
import com.quaridor.Doctor.ui.adapter.BldTypeDialogAdapter;
import com.quaridor.Doctor.ui.widget.MyDividerITemDecoration;
import com.quaridor.Doctor.utils.ZActivityTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;

/**
 * 菜单类型选择（血糖/血压/ABPM…）：点一行即关闭，并把该行的文字交给监听。
 */
public class RuleTypeDialog extends BaseDialogFragment {

    /**
     * This is null when no list argument was passed, and the adapter is built with it as it is.
     */
    private ArrayList<String> mList;
    private BldTypeDialogAdapter mAdapter;
    private MTypeListener mListener;

    public RuleTypeDialog() {
    }

    public static RuleTypeDialog newInstance(ArrayList<String> list) {
        RuleTypeDialog dialog = new RuleTypeDialog();
        Bundle args = new Bundle();
        args.putStringArrayList("list", list);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void initView(View view) {
        if (getArguments() != null) {
            mList = getArguments().getStringArrayList("list");
        }
        RecyclerView rvList = view.findViewById(R.id.rv_list);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rvList.setLayoutManager(manager);
        rvList.addItemDecoration(new MyDividerITemDecoration(getActivity(), manager.getOrientation()));
        mAdapter = new BldTypeDialogAdapter(mList);
        rvList.setAdapter(mAdapter);
        rvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                String type = mAdapter.getItem(position);
                // The dialog is dismissed before the callback runs, so the listener always sees it
                // already closing.
                dismiss();
                // A tap that finds no item at that position still closes the dialog but reports
                // nothing.
                if (mListener != null && type != null) {
                    mListener.onTypeClick(type);
                }
            }
        });
    }

    @Override
    protected int initWidth() {
        int screenWidth = ZUiUtils.getScreenWidth();
        // A 1280-pixel-wide landscape screen gives 640; an 800-pixel-wide portrait screen gives
        // 480.
        return ZActivityTool.isLandscape(getActivity()) ? screenWidth / 2 : (int) (screenWidth * 0.6);
    }

    @Override
    protected int initHeight() {
        // 每行 44dp，另加标题的位置，最高为屏幕高度的 70%
        int maxHeight = (int) (ZUiUtils.getScreenHeight() * 0.7);
        // If the adapter doesn't exist yet, rows is 0 and the height covers only the 2.8 extra row
        // heights.
        int rows = mAdapter == null ? 0 : mAdapter.getData().size();
        // For example, 5 rows give 44dp × 7.8 = 343.2dp in pixels, unless that is taller than the
        // 70% cap.
        return Math.min(maxHeight, (int) (ZUiUtils.dp2px(44.0F) * (rows + 2.8)));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_blood_type;
    }

    public void addITypeListener(MTypeListener listener) {
        mListener = listener;
    }

    public interface MTypeListener {
        void onTypeClick(String type);
    }
}
