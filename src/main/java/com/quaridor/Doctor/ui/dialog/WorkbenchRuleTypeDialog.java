/*
 * Shows a one-column list of WorkbenchRuleTypeEntity rows in a dialog sized to the screen and to
 * the number of rows. newInstance copies the entries into mList before the dialog is shown.
 * initView hands that same list to the adapter, and initHeight reads its size. A tap dismisses the
 * dialog and then passes the tapped entry's name to the listener set through addITypeListener, if
 * one has been set.
 */
package com.quaridor.Doctor.ui.dialog;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseDialogFragment;
import com.quaridor.Doctor.model.entity.WorkbenchRuleTypeEntity;
import com.quaridor.Doctor.ui.adapter.WorkbenchRuleTypeDialogAdapter;
import com.quaridor.Doctor.ui.widget.MyDividerITemDecoration;
import com.quaridor.Doctor.utils.ZActivityTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作台操作菜单（图标 + 文字）：点一项即关闭，并把该项的名称交给监听。
 */
public class WorkbenchRuleTypeDialog extends BaseDialogFragment {

    /**
     * Filled only by newInstance; the no-argument constructor leaves it empty, and a null list
     * passed to newInstance also gives an empty menu.
     */
    private List<WorkbenchRuleTypeEntity> mList = new ArrayList<>();
    private WorkbenchRuleTypeDialogAdapter mAdapter;
    private MTypeListener mListener;

    public WorkbenchRuleTypeDialog() {
    }

    public static WorkbenchRuleTypeDialog newInstance(List<WorkbenchRuleTypeEntity> list) {
        WorkbenchRuleTypeDialog dialog = new WorkbenchRuleTypeDialog();
        if (list != null) {
            dialog.mList.addAll(list);
        }
        return dialog;
    }

    @Override
    protected void initView(View view) {
        RecyclerView rvList = view.findViewById(R.id.rv_list);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rvList.setLayoutManager(manager);
        rvList.addItemDecoration(new MyDividerITemDecoration(getActivity(), manager.getOrientation()));
        mAdapter = new WorkbenchRuleTypeDialogAdapter(mList);
        rvList.setAdapter(mAdapter);
        rvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                WorkbenchRuleTypeEntity entity = mAdapter.getItem(position);
                // The dialog closes on every tap; a null entry or a missing listener only means
                // nothing is reported.
                dismiss();
                if (mListener != null && entity != null) {
                    mListener.onTypeClick(entity.getName());
                }
            }
        });
    }

    @Override
    protected int initWidth() {
        int screenWidth = ZUiUtils.getScreenWidth();
        // Half the screen width in landscape, 60% otherwise: on a 1080 px wide screen in portrait,
        // (int) (1080 * 0.6) = 648 px.
        return ZActivityTool.isLandscape(getActivity()) ? screenWidth / 2 : (int) (screenWidth * 0.6);
    }

    @Override
    protected int initHeight() {
        // 每行 44dp，另加标题的位置，最高为屏幕高度的 70%
        int maxHeight = (int) (ZUiUtils.getScreenHeight() * 0.7);
        // Example: 5 entries, with 44dp = 132 px, give (int) (132 * (5 + 2.8)) = 1029 px, which is
        // kept unless 70% of the screen height is smaller.
        return Math.min(maxHeight, (int) (ZUiUtils.dp2px(44.0F) * (mList.size() + 2.8)));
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
