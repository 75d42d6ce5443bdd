/*
 * Lets the user pick an organization by drilling down a tree that the settings presenter loads for
 * the id given at creation. mList is a stack of levels. Each level is a SaveOrgTreeEntity holding
 * the nodes shown, the breadcrumb title and the node that opened it, and mIndex points at the
 * level on screen. The root arrives through the presenter's getOrgInfo callback and becomes level
 * 0. Tapping a node with children pushes them as a new level; tapping a leaf reports the adapter's
 * selection to the listener and closes the dialog. The cancel view steps back up a level, and the
 * confirm view reports the current selection once the user is below the root.
 */
package com.quaridor.Doctor.ui.dialog;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseDialogFragment;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.model.SettingModel;
import com.quaridor.Doctor.model.entity.OrgTreeEntity;
import com.quaridor.Doctor.model.entity.SaveOrgTreeEntity;
import com.quaridor.Doctor.model.entity.SettingDetailEntity;
import com.quaridor.Doctor.presenter.SettingPresenter;
import com.quaridor.Doctor.ui.Interface.IDataListener;
import com.quaridor.Doctor.ui.adapter.OrgTreeAdapter;
import com.quaridor.Doctor.ui.view.SettingView;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择组织机构 对话框
 */
public class OrgTreeDialog extends BaseDialogFragment<SettingPresenter> implements SettingView {

    TextView tvTitle;
    TextView tvSure;
    TextView tvCancel;
    TextView tvSelectTitle;
    RecyclerView rvList;

    private OrgTreeAdapter mAdapter;
    private IDataListener<OrgTreeEntity> mListener;
    private List<SaveOrgTreeEntity> mList;
    private String mId;
    /**
     * Index in mList of the level on screen. 0 is the root level, and stepping back from 0 makes
     * it -1.
     */
    private int mIndex = 0;

    public static OrgTreeDialog newInstance(String id) {
        OrgTreeDialog mDialog = new OrgTreeDialog();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        mDialog.setArguments(bundle);
        return mDialog;
    }

    private void getBundle() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        mId = bundle.getString("id");
    }

    @Override
    protected void initView(View view) {
        // The stack is created before the presenter request, so getOrgInfo has a list to add the
        // root level to.
        mList = new ArrayList<>();
        getBundle();
        initPresenter();
        initList();
        initListener();
    }

    private void initListener() {
        rvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is marked as selected before anything else, including a leaf tap that
                // closes the dialog at once.
                mAdapter.select(position);

                OrgTreeEntity entity = (OrgTreeEntity) mAdapter.getItem(position);
                if (entity == null) {
                    return;
                }
                if (mIndex < -1) {
                    tvSelectTitle.setText(R.string.pls_select);
                } else {
                    tvCancel.setVisibility(View.VISIBLE);
                    // getTitle may reset mIndex from -1 to 0, so it must run before the stack is
                    // trimmed and mIndex is used below.
                    String name = getTitle(entity);
                    // This local list shadows the field mList, which is why the stack is reached
                    // through OrgTreeDialog.this below.
                    List<OrgTreeEntity> mList = entity.getChildren();
                    // A node with no children is a leaf, so the selection is reported and the
                    // dialog closes without pushing a level.
                    if (mList == null || mList.size() == 0) {
                        if (mListener != null) {// 点击完毕
                            mListener.getData(mAdapter.getSelectData());
                        }
                        dismiss();
                        return;
                    } else {
                        // 返回上级后重新选择时，丢弃之前的下级记录
                        while (OrgTreeDialog.this.mList.size() > mIndex + 1) {
                            // For example, at mIndex 1 with three levels stored, level 2 is
                            // removed and the new level is then pushed as level 2.
                            OrgTreeDialog.this.mList.remove(OrgTreeDialog.this.mList.size() - 1);
                        }
                        SaveOrgTreeEntity mEntity = new SaveOrgTreeEntity(mList, name, entity);
                        OrgTreeDialog.this.mList.add(mEntity);
                        mIndex++;
                        setData();
                    }
                }

            }
        });
    }

    private String getTitle(OrgTreeEntity entity) {
        // The -1 left by stepping back from the root is treated as the root level.
        if (mIndex <= -1) {
            mIndex = 0;
        }
        SaveOrgTreeEntity oldEntity = mList.get(mIndex);
        String name = null;
        if (oldEntity != null) {
            String oldName = oldEntity.getName();
            if (!ZDataTool.isNullString(oldName)) {
                // Breadcrumb: under the root level, titled with the please-select string, the
                // title is just the node text, for example A. Under a level titled A it becomes
                // A>B.
                if (oldName.equals(getString(R.string.pls_select))) {
                    name = entity.getText();
                } else {
                    name = String.format("%s>%s", oldName, entity.getText());
                }

            }
        }
        return name;
    }

    private void initList() {
        LinearLayoutManager mManager = new LinearLayoutManager(getActivity());
        rvList.setLayoutManager(mManager);
        rvList.addItemDecoration(new DividerItemDecoration(getActivity(), mManager.getOrientation()));
        // The adapter starts empty; rows come from getOrgInfo and setData.
        mAdapter = new OrgTreeAdapter(null);
        rvList.setAdapter(mAdapter);
    }

    private void initPresenter() {
        setPresenter(new SettingPresenter(new SettingModel(), this));
        mPresenter.getOrgInfo(mId);
    }

    private void setData() {
        // A negative index shows nothing new and leaves the current rows on screen.
        if (mIndex < 0) {
            return;
        }
        // Any marked selection is cleared before the level's nodes are shown.
        mAdapter.clearStatus();
        SaveOrgTreeEntity mEntity = mList.get(mIndex);
        if (mEntity == null) {
            return;
        }
        mAdapter.setNewData(mEntity.getList());
        String name = mEntity.getName();
        // An empty name keeps the title already shown.
        if (!ZDataTool.isNullString(name)) {
            tvSelectTitle.setText(name);
        }
    }

    @Override
    protected int initWidth() {
        return ZUiUtils.getScreenWidth() / 2;
    }

    @Override
    protected int initHeight() {
        return ZUiUtils.getScreenHeight() * 3 / 4;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                // At the root level, or above it after stepping back, nothing has been drilled
                // into, so confirming is refused with a message.
                if (mIndex <= 0) {// 暂时还未找到终点
                    showMessage(getString(R.string.pls_select_zuzhi));
                    return;
                }

                if (mListener != null) {
                    mListener.getData(mAdapter.getSelectData());
                }
                dismiss();
                break;
            case R.id.tv_cancel:
                // Stepping back stops at -1: from 0 mIndex becomes -1, setData then shows nothing
                // new, and further presses return here.
                if (mIndex < 0) {
                    return;
                }
                mIndex--;
                if (mIndex <= 0) {
                    // The cancel view hides again once back at the root.
                    tvCancel.setVisibility(View.GONE);
                }
                setData();
                break;
            default:
                break;
        }
    }

    @Override
    public void getOrgInfo(OrgTreeEntity entity) {
        List<OrgTreeEntity> list = new ArrayList<>();
        list.add(entity);
        // The root node becomes the only row of level 0. It is titled with the please-select
        // string that getTitle checks for and has no opening node.
        SaveOrgTreeEntity recoderEntity = new SaveOrgTreeEntity(list, getString(R.string.pls_select), null);
        mList.add(recoderEntity);

        mAdapter.setNewData(list);

    }

    @Override
    public void changePwd(BaseEntity entity) {

    }

    @Override
    public void getSettingDetails(SettingDetailEntity entity) {

    }

    /**
     * Only one listener is kept; a later call replaces it.
     */
    public void addIDataListener(IDataListener<OrgTreeEntity> dataListener) {
        mListener = dataListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_permissions;
    }
}
