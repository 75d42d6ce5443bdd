/*
 * Lets the user walk an organisation tree level by level in a list and returns the chosen node
 * through an IDataListener. The tree comes from a per-doctor JSON cache, or from MemPresenter when
 * the cache is empty, in which case getMemInfo stores it. mList is a stack of visited levels and
 * mIndex points at the shown one: item clicks push a level, cancel pops one, and setData redraws
 * from mList.get(mIndex). When a current organisation ID is given, findPositionList records its
 * index path, and the dialog replays clicks along that path to open at that spot.
 */
package com.quaridor.Doctor.ui.dialog;

import android.content.res.Configuration;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseDialogFragment;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.model.MemModel;
import com.quaridor.Doctor.model.entity.MemEntity;
import com.quaridor.Doctor.model.entity.SaveMemEntity;
import com.quaridor.Doctor.model.entity.UserInfo;
import com.quaridor.Doctor.presenter.MemPresenter;
import com.quaridor.Doctor.ui.Interface.IDataListener;
import com.quaridor.Doctor.ui.adapter.SelectPermissionsAdapter;
import com.quaridor.Doctor.ui.view.MemView;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.quaridor.Doctor.utils.Zcache.ZCacheUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class SelectPermissionsDialog extends BaseDialogFragment<MemPresenter> implements MemView {

    TextView tvTitle;
    TextView tvSure;
    TextView tvCancel;
    TextView tvSelectTitle;
    RecyclerView rvList;

    private SelectPermissionsAdapter mAdapter;
    private IDataListener<MemEntity> mListener;
    List<MemEntity> lists = new ArrayList<>();
    /**
     * ID of the organisation already in use; choosing it again closes the dialog without calling
     * the listener.
     */
    private String mBizOrgId;
    /**
     * Positions, one per tree level, from the root list down to the node matching mBizOrgId,
     * filled by findPositionList.
     */
    Stack<Integer> stack = new Stack<>();
    /**
     * Level stack: entry 0 is the root list, titled with the pls_select string and with no select
     * entity. Each deeper entry holds a tapped node's children, the breadcrumb title and that
     * tapped node.
     */
    private List<SaveMemEntity> mList;
    /**
     * Index of the shown level in mList, where 0 is the root; it rises with each push and falls
     * with each pop.
     */
    private int mIndex = 0;

    public SelectPermissionsDialog() {
    }

    public SelectPermissionsDialog(String mBizOrgId) {
        this.mBizOrgId = mBizOrgId;
    }

    public static SelectPermissionsDialog newInstance(String bizOrgId) {
        return new SelectPermissionsDialog(bizOrgId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_permissions;
    }

    @Override
    protected void initView(View view) {
        mList = new ArrayList<>();
        // initList must run first, because the item listener and initPresenter both use mAdapter
        // and the list's adapter.
        initList();
        initListener();
        initPresenter();
    }

    private void initListener() {
        rvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                mAdapter.select(position);
                MemEntity entity = (MemEntity) mAdapter.getItem(position);
                if (entity == null) return;

                if (mIndex < -1) {
                    tvSelectTitle.setText(R.string.pls_select);
                } else {
                    // Past the root, cancel is shown so the user can step back.
                    tvCancel.setVisibility(View.VISIBLE);
                    String name = getTitle(entity);
                    List<MemEntity> children = entity.getChildren();
                    // A node without children is a final choice. If it is the current organisation
                    // the dialog just closes; otherwise the listener gets what the adapter reports
                    // as selected, and then the dialog closes.
                    if (children == null || children.size() == 0) {
                        //没有下级组织了
                        if (entity.getId().equals(mBizOrgId)) {
                            //如果是原先选中的组织则退出
                            dismiss();
                            return;
                        }
                        if (mListener != null) {
                            MemEntity data = mAdapter.getSelectData();
                            mListener.getData(data);
                        }
                        dismiss();
                        return;
                    } else {
                        // A node with children becomes a new level whose title extends the
                        // breadcrumb, and setData shows its children.
                        SaveMemEntity saveEntity = new SaveMemEntity(children, name, entity);
                        mList.add(saveEntity);
                        mIndex++;
                        setData();
                    }
                }
            }
        });
    }

    /**
     * Builds the breadcrumb from the current level's title. At the root, whose title is the
     * pls_select string, it is just the entity name; deeper down, a level titled "A" and an entity
     * "B" give "A>B". Any failure, such as mIndex beyond mList, leaves the empty string.
     */
    private String getTitle(MemEntity entity) {
        String title = "";
        // A negative index is clamped to the root before the lookup.
        if (mIndex <= -1) mIndex = 0;
        try {
            SaveMemEntity saveEntity = mList.get(mIndex);
            if (saveEntity != null) {
                String name = saveEntity.getName();
                if (!ZDataTool.isNullString(name)) {
                    if (name.equals(getString(R.string.pls_select))) {
                        title = entity.getName();
                    } else {
                        title = String.format("%s>%s", name, entity.getName());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return title;
    }

    private void initList() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rvList.setLayoutManager(manager);
        rvList.addItemDecoration(
                new DividerItemDecoration(getActivity(), manager.getOrientation()));
        mAdapter = new SelectPermissionsAdapter(null);
        rvList.setAdapter(mAdapter);
    }

    private void initPresenter() {
        mList = new ArrayList<>();
        // The key is "mem" plus the doctor ID, the same key getMemInfo writes, so each doctor's
        // tree is cached separately.
        String cache = ZCacheUtil.get("mem" + MainApplication.getInstance().getDoctorId());
        if (!ZDataTool.isNullString(cache)) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<MemEntity>>() {
            }.getType();
            List<MemEntity> list = gson.fromJson(cache, type);
            this.lists = list;
            if (list == null) return;
            SaveMemEntity entity = new SaveMemEntity(list, getString(R.string.pls_select), null);
            mList.add(entity);

            mAdapter.setNewData(list);
            if (!TextUtils.isEmpty(mBizOrgId)) {
                // Replays the path: stack.get(i) is a position in whichever level is shown at step
                // i, and each non-leaf step calls setData, so the next index is read among that
                // node's children. For a path [2, 1], item 2 of the root is opened, then item 1 of
                // its children is checked.
                if (findPositionList(list, stack)) {
                    for (int i = 0; i < stack.size(); i++) {
                        MemEntity e = mAdapter.getItem(stack.get(i));
                        if (e == null) return;
                        tvCancel.setVisibility(View.VISIBLE);
                        String name = getTitle(e);
                        List<MemEntity> children = e.getChildren();
                        // The walk stops at a leaf, or at the node whose ID equals mBizOrgId, and
                        // hands the adapter's selected data to the listener; when it stops at the
                        // match, the shown level is the one containing that node.
                        if (children == null || children.size() == 0) {
                            //没有下级组织了
                            if (mListener != null) {
                                mListener.getData(mAdapter.getSelectData());
                            }
                            return;
                        } else if (e.getId().equals(mBizOrgId)) {
                            if (mListener != null) {
                                mListener.getData(mAdapter.getSelectData());
                            }
                            return;
                        } else {
                            SaveMemEntity saveEntity = new SaveMemEntity(children, name, e);
                            mList.add(saveEntity);
                            mIndex++;
                            setData();
                        }
                    }
                }
            }
        } else {
            // With no cached tree, the presenter fetches it and the result comes back through
            // getMemInfo.
            setPresenter(new MemPresenter(new MemModel(), this));
            mPresenter.getMem();
        }
    }

    private Map<String, MemEntity> entityMap = new HashMap<>();

    /**
     * Fills entityMap depth-first with every node, keyed by ID; a null child list ends the
     * recursion, and a later node with a duplicate ID replaces the earlier one.
     */
    private void initData(List<MemEntity> list) {
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            entityMap.put(list.get(i).getId(), list.get(i));
            initData(list.get(i).getChildren());
        }
    }

    private boolean flag = true;

    // 在组织树中查找 mBizOrgId，stack 中保存从根到该节点的各级位置
    private boolean findPositionList(List<MemEntity> lists, Stack<Integer> stack) {
        for (int i = 0; i < lists.size(); i++) {
            stack.push(i);
            if (lists.get(i).getId().equals(mBizOrgId)) {
                return true;
            } else if (lists.get(i).getChildren() != null && !lists.get(i).getChildren().isEmpty()) {

                if (findPositionList(lists.get(i).getChildren(), stack)) {
                    return true;
                }
            }
            stack.pop();
        }
        return false;

    }

    /**
     * Clears the adapter's selection state, then shows the list and title of the level at mIndex.
     * An index outside mList returns after the clear and leaves the old items in place.
     */
    private void setData() {
        if (mIndex < 0) return;
        mAdapter.clearStatus();
        SaveMemEntity entity = null;
        try {
            entity = mList.get(mIndex);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (entity == null) return;
        List<MemEntity> list = entity.getList();
        mAdapter.setNewData(list);
        String name = entity.getName();
        if (!ZDataTool.isNullString(name)) {
            tvSelectTitle.setText(name);
        }
    }

    @Override
    protected int initWidth() {
        // Landscape gives half the screen width and portrait four fifths, so a 1080-pixel portrait
        // width gives 864; any other orientation gives 0.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return (int) (ZUiUtils.getScreenWidth() / 2);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return (int) (ZUiUtils.getScreenWidth() * 4 / 5);
        } else {
            return 0;
        }
    }

    @Override
    protected int initHeight() {
        // Landscape takes three quarters of the screen height and portrait half, so a 1920-pixel
        // portrait height gives 960.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return (int) (ZUiUtils.getScreenHeight() * 3 / 4);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return (int) (ZUiUtils.getScreenHeight() / 2);
        } else {
            return 0;
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Back is ignored at the root, and the button is hidden again once the pop returns
                // to the root.
                if (mIndex <= 0) return;
                mIndex--;
                // The removed entry is the last one, which keeps mIndex pointing at the new top of
                // mList.
                this.mList.remove(this.mList.size() - 1);
                if (mIndex <= 0) {
                    tvCancel.setVisibility(View.GONE);
                }
                setData();
                break;
            case R.id.tv_sure:
                if (mIndex <= 0) {
                    showMessage(getString(R.string.pls_select_zuzhi));
                    return;
                }
                SaveMemEntity entity = mList.get(mIndex);
                if (entity == null) return;
                // Confirm returns the node whose children are shown, not a highlighted row.
                MemEntity selectEntity = entity.getSelectEntity();
                if (selectEntity == null) return;
                if (selectEntity.getId().equals(mBizOrgId)) {
                    dismiss();
                    return;
                }
                // Only nodes with isFlag set are delivered; others show the no-permission message
                // and keep the dialog open.
                if (selectEntity.isFlag()) {
                    if (mListener != null) {
                        mListener.getData(selectEntity);
                    }
                    dismiss();
                } else {
                    showMessage(getString(R.string.no_zuzhi_permission));
                }
                break;
        }
    }

    @Override
    public void switchMem(BaseEntity<UserInfo> baseEntity) {

    }

    @Override
    public void getMemInfo(List<MemEntity> list) {
        this.lists = list;
        mList = new ArrayList<>();
        String json = new Gson().toJson(list);
        ZCacheUtil.put("mem" + MainApplication.getInstance().getDoctorId(), json);
        SaveMemEntity entity = new SaveMemEntity(list, getString(R.string.pls_select), null);
        mList.add(entity);
        mAdapter.setNewData(list);
        if (!TextUtils.isEmpty(mBizOrgId)) {
            if (findPositionList(lists, stack)) {
                for (int i = 0; i < stack.size(); i++) {
                    MemEntity e = mAdapter.getItem(stack.get(i));
                    if (e == null) return;
                    tvCancel.setVisibility(View.VISIBLE);
                    String name = getTitle(e);
                    List<MemEntity> children = e.getChildren();
                    // This walk has no ID check, so a matched node with children is opened and its
                    // children are shown; a leaf hands the adapter's selection to the listener.
                    if (children == null || children.size() == 0) {
                        //没有下级组织了
                        if (mListener != null) {
                            MemEntity data = mAdapter.getSelectData();
                            mListener.getData(data);
                        }
                        return;
                    } else {
                        SaveMemEntity saveEntity = new SaveMemEntity(children, name, e);
                        mList.add(saveEntity);
                        mIndex++;
                        setData();
                    }
                }
            }
        }
    }

    /**
     * Only one listener is kept, and a later call replaces it; with none set, a choice just closes
     * the dialog.
     */
    public void addIDataListener(IDataListener<MemEntity> listener) {
        this.mListener = listener;
    }
}
