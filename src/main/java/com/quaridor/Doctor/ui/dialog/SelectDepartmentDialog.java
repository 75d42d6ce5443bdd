/*
 * Shows an organization tree one level at a time in a list. The user drills into child nodes and
 * picks one, which is passed to the registered IDataListener before the dialog closes. The tree
 * comes from a JSON cache keyed by the doctor id or, when the cache is empty, from MemPresenter,
 * whose result arrives in getMemInfo and is cached there. Each level opened is pushed onto mList
 * as a SaveMemEntity holding its items, breadcrumb title and opening node, and setData renders the
 * level at mIndex. When a bizOrgId is supplied, the dialog opens already walked down toward that
 * node.
 */
package com.quaridor.Doctor.ui.dialog;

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
import com.quaridor.Doctor.ui.adapter.SelectDepartmentAdapter;
import com.quaridor.Doctor.ui.view.MemView;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.quaridor.Doctor.utils.Zcache.ZCacheUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import butterknife.BindView;
import butterknife.OnClick;

public class SelectDepartmentDialog extends BaseDialogFragment<MemPresenter> implements MemView {
    /**
     * Position in mList of the level on screen; 0 is the root list, and it grows by one per level
     * opened.
     */
    private int mIndex = 0;
    private List<SaveMemEntity> mList;
    private SelectDepartmentAdapter mAdapter;
    private IDataListener<MemEntity> mListener;
    /**
     * Id of the node to open at; null or empty skips the preselection walk.
     */
    private String mBizOrgId;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_select_title)
    TextView tvSelectTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    List<MemEntity> lists = new ArrayList<>();
    /**
     * Filled by findPositionList with one child index per depth, from the root down to the node
     * whose id is mBizOrgId.
     */
    Stack<Integer> stack = new Stack();
    /**
     * Depth at which the preselected node was found (0 when none). Clicks do nothing beyond
     * highlighting while mIndex is below it, and back hides the cancel button once mIndex drops to
     * it.
     */
    private int mPosition;
    private boolean flag = true;
    /**
     * Every node of the tree keyed by id, filled by initData; used to look up a node's parent from
     * its parent id.
     */
    private Map<String, MemEntity> entityMap = new HashMap<>();
    /**
     * Second breadcrumb stack whose titles join names with " > ". Entries are added alongside
     * mList when a node with children is clicked.
     */
    private int mIndex2;
    private List<SaveMemEntity> mList2;

    /**
     * With this constructor mBizOrgId stays null, so no preselection happens.
     */
    public SelectDepartmentDialog() {
    }

    public SelectDepartmentDialog(String bizOrgId) {
        mBizOrgId = bizOrgId;
    }

    public static SelectDepartmentDialog newInstance(String bizOrgId) {
        return new SelectDepartmentDialog(bizOrgId);
    }


    /**
     * 初始化数据
     */
    private void initData(List<MemEntity> mems) {
        // Depth-first walk that adds each node and then its descendants to entityMap; a null child
        // list ends that branch, and a repeated id keeps the node visited last.
        if (mems != null) {
            for (int i = 0; i < mems.size(); i++) {
                entityMap.put(mems.get(i).getId(), mems.get(i));
                initData(mems.get(i).getChildren());
            }
        } else {
            return;
        }

    }

    @Override
    protected void initView(View view) {
        tvTitle.setText(R.string.pls_select_department);
        // Hidden at the root because there is no level to go back to; the click handler shows it
        // once a level is opened.
        tvCancel.setVisibility(View.GONE);
        mList = new ArrayList<>();
        initList();
        initListener();
        // Must run after initList, because it fills mAdapter, which initList creates.
        initPresenter();
    }


    private void initListener() {
        rvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Highlight first so getSelectData below returns this row.
                mAdapter.select(position);
                MemEntity entity = mAdapter.getItem(position);
                if (entity == null) return;
                if (mIndex < mPosition) return;
                List<MemEntity> children = entity.getChildren();
                // Leaf: the highlighted node is the answer, so report it and close; nodes with
                // children open a new level instead.
                if (children == null || children.size() == 0) {
                    MemEntity selectEntity = mAdapter.getSelectData();
                    String name = selectEntity.getName();
                    // Prefixes the parent's name when the parent is in entityMap and has type "3";
                    // e.g. parent "Surgery" of type "3" and leaf "Ward A" give "Surgery > Ward A",
                    // and any other parent leaves the name as is.
                    name = entityMap.get(selectEntity.getId()) != null ? entityMap.get(entityMap.get(selectEntity.getId()).getParentId()) != null && !TextUtils.isEmpty(entityMap.get(entityMap.get(selectEntity.getId()).getParentId()).getType()) && entityMap.get(entityMap.get(selectEntity.getId()).getParentId()).getType().equals("3") ? String.format("%s > %s", entityMap.get(entityMap.get(selectEntity.getId()).getParentId()).getName(), name) : name : name;

                    selectEntity.setName(name);
                    if (mListener != null) mListener.getData(selectEntity);
                    dismiss();
                } else {
                    tvCancel.setVisibility(View.VISIBLE);
                    // Titles are built from the level still on screen, so they must be computed
                    // before the pushes and the increment below.
                    String title = getTitle(entity);
                    String title2 = getTitle2(entity);
                    mList.add(new SaveMemEntity(children, title, entity));
                    mList2.add(new SaveMemEntity(children, title2, entity));
                    mIndex++;
                    mIndex2++;
                    // mIndex now points at the level just pushed, so setData shows the clicked
                    // node's children.
                    setData();
                }
            }
        });
    }

    /**
     * Builds the breadcrumb for a child of the shown level by joining that level's title and the
     * child name with ">", except at the root, whose placeholder title is replaced by the name
     * alone. E.g. clicking "A" at the root gives "A", then "B" gives "A>B". A negative mIndex is
     * clamped to 0, and an empty title yields null.
     */
    private String getTitle(MemEntity entity) {
        if (mIndex <= -1) {
            mIndex = 0;
        }
        SaveMemEntity saveMemEntity = mList.get(mIndex);

        if (saveMemEntity == null) return null;
        String title = saveMemEntity.getName();
        String text = null;
        if (ZDataTool.isNullString(title)) return text;

        if (title.equals(getString(R.string.pls_select))) {
            return entity.getName();
        } else {
            return String.format("%s>%s", title, entity.getName());
        }
    }

    /**
     * Same breadcrumb rule, but it reads the last mList2 entry and joins with " > ". With mList2
     * empty it returns the child's name alone.
     */
    private String getTitle2(MemEntity entity) {
        if (mIndex2 <= -1) {
            mIndex2 = 0;
        }
        SaveMemEntity saveMemEntity = null;
        String title = null;
        String text = null;
        if (mList2.size() > 0) {
            saveMemEntity = mList2.get(mList2.size() - 1);
        }

        if (saveMemEntity == null) return entity.getName();
        title = saveMemEntity.getName();
        if (ZDataTool.isNullString(title)) return text;

        if (title.equals(getString(R.string.pls_select))) {
            return entity.getName();
        } else {
            return String.format("%s > %s", title, entity.getName());
        }

    }

    private void initList() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rvList.setLayoutManager(manager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), manager.getOrientation());
        rvList.addItemDecoration(dividerItemDecoration);
        // Starts with no rows; initPresenter or getMemInfo supply the root list.
        mAdapter = new SelectDepartmentAdapter(null);

        rvList.setAdapter(mAdapter);
    }

    private void initPresenter() {
        // Both stacks start empty here; the root level is added below once the tree is known.
        mList = new ArrayList<>();
        mList2 = new ArrayList<>();
        String json = ZCacheUtil.get("mem" + MainApplication.getInstance().getDoctorId());
        if (!ZDataTool.isNullString(json)) {
            Gson gson = new Gson();
            lists = gson.fromJson(json, new TypeToken<List<MemEntity>>() {
            }.getType());
            initData(lists); //初始化数据
            // A cached JSON "null" deserializes to null; initData above already ignores it, and
            // there is nothing to show.
            if (lists == null) return;
            // The root level carries the placeholder title that getTitle recognizes, so
            // breadcrumbs start from the first clicked name.
            mList.add(new SaveMemEntity(lists, getString(R.string.pls_select), null));
            mAdapter.setNewData(lists);
            if (!TextUtils.isEmpty(mBizOrgId)) {
                boolean b = findPositionList(lists, stack);
                if (b) {
                    // Each pass opens one level, so after setData the adapter holds the list that
                    // the next stack index refers to; e.g. a stack of [1, 0] opens root item 1 and
                    // then stops at its child 0.
                    for (int i = 0; i < stack.size(); i++) {
                        MemEntity memEntity = mAdapter.getItem(stack.get(i));
                        if (memEntity == null) return;
                        String title = getTitle(memEntity);
                        List<MemEntity> children = memEntity.getChildren();
                        // The target is a leaf: stay on its parent's level and let the parent's
                        // flag decide whether back is offered.
                        if (children == null || children.size() == 0) {
                            canBack(memEntity.getParentId());
                            return;
                        }
                        // The target has children: stop on its parent's level without opening it,
                        // and record this depth so back cannot go above it.
                        if (memEntity.getId().equals(mBizOrgId)) {
                            mPosition=mIndex;
                            canBack(memEntity.getParentId());
                            return;
                        }
                        mList.add(new SaveMemEntity(children, title, memEntity));
                        mIndex++;
                        setData();
                    }
                }
            }

        } else {
            // Nothing cached: fetch the tree, which continues in getMemInfo.
            setPresenter(new MemPresenter(new MemModel(), this));
            mPresenter.getMem();
        }
    }

    /**
     * Shows the cancel button only when the parent is in entityMap and its flag is set; otherwise
     * hides it. A parent id absent from the map also hides it.
     */
    private void canBack(String parentId) {
        MemEntity parentEntity=entityMap.get(parentId);

        if(parentEntity!=null&&parentEntity.getId().equals(parentId)){
            if(parentEntity.isFlag()) {
                tvCancel.setVisibility(View.VISIBLE);
            }else{
                tvCancel.setVisibility(View.GONE);
            }
        }else {
            tvCancel.setVisibility(View.GONE);
        }

    }

    // Pushes the index path leading to mBizOrgId onto the stack
    private boolean findPositionList(List<MemEntity> lists, Stack stack) {
        // Each index is pushed before its node is checked and popped when neither the node nor its
        // subtree holds the target, so a true result leaves exactly the path on the stack. E.g. a
        // target at lists[1].children[0] leaves [1, 0]. On false every push has been popped. Each
        // node must have a non-null id.
        boolean isFind = false;
        for (int i = 0; i < lists.size(); i++) {
            stack.push(i);
            if (lists.get(i).getId().equals(mBizOrgId)) {
                isFind = true;
                return true;
            }
            if (lists.get(i).getChildren() != null && !lists.get(i).getChildren().isEmpty()) {
                isFind = findPositionList(lists.get(i).getChildren(), stack);
                if (!isFind) {
                    stack.pop();
                    continue;
                } else {
                    return true;
                }

            } else {
                stack.pop();
                if (i == (lists.size() - 1)) {
                    return isFind;
                }
            }
        }
        return isFind;
    }

    /**
     * Renders the level at mIndex, clearing the adapter's selection state first. The heading
     * changes only for a non-empty title, so an empty title keeps the previous heading.
     */
    private void setData() {
        if (mIndex < 0) return;
        mAdapter.clearStatus();
        SaveMemEntity saveMemEntity = mList.get(mIndex);
        if (saveMemEntity == null) return;
        mAdapter.setNewData(saveMemEntity.getList());
        String title = saveMemEntity.getName();
        if (!ZDataTool.isNullString(title))
            tvSelectTitle.setText(title);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_permissions;
    }

    @Override
    protected int initWidth() {
        // Half the screen width by three quarters of its height, using the same layout as
        // SelectPermissionDialog2.
        return ZUiUtils.getScreenWidth() / 2;
    }

    @Override
    protected int initHeight() {
        return ZUiUtils.getScreenHeight() * 3 / 4;
    }


    @Override
    public void switchMem(BaseEntity<UserInfo> info) {

    }

    @OnClick({R.id.tv_sure, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                // At the root nothing has been opened yet, so there is no node to confirm.
                if (mIndex <= 0) {
                    showMessage(getString(R.string.pls_select_zuzhi));
                    return;
                }
                SaveMemEntity saveMemEntity = mList.get(mIndex);
                if (saveMemEntity == null) return;
                // Confirms the node that opened the current level, not the highlighted row; its
                // flag decides whether it may be chosen, and the name gets the same parent prefix
                // as a leaf click.
                MemEntity memEntity = saveMemEntity.getSelectEntity();
                if (memEntity == null) return;
                if (memEntity.isFlag()) {
                    String name = memEntity.getName();
                    name = entityMap.get(memEntity.getId()) != null ? entityMap.get(entityMap.get(memEntity.getId()).getParentId()) != null && !TextUtils.isEmpty(entityMap.get(entityMap.get(memEntity.getId()).getParentId()).getType()) && entityMap.get(entityMap.get(memEntity.getId()).getParentId()).getType().equals("3") ? String.format("%s > %s", entityMap.get(entityMap.get(memEntity.getId()).getParentId()).getName(), name) : name : name;
                    memEntity.setName(name);
                    if (mListener != null) mListener.getData(memEntity);
                    dismiss();
                } else {
                    showMessage(getString(R.string.pls_select_keshi));
                }
                break;
            case R.id.tv_cancel:
                try {
                    if (mIndex >= 0) {
                        SaveMemEntity entity = mList.get(mIndex);
                        if (entity == null) return;
                        MemEntity selectEntity = entity.getSelectEntity();
                        if (selectEntity == null) return;
                        // The parent of the node being left decides whether back is still offered
                        // on the level returned to.
                        canBack(selectEntity.getParentId());
                        mIndex--;
                        // Pops the top level so the next drill-down pushes at mIndex + 1 again.
                        mList.remove(mList.size() - 1);
                        // Back is not offered at or above the preselected depth, which is the root
                        // when nothing was preselected.
                        if (mIndex <= mPosition) tvCancel.setVisibility(View.GONE);
                        setData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    @Override
    public void getMemInfo(List<MemEntity> mems) {
        // Same flow as the cached path in initPresenter, but it stores the fetched tree first and
        // shows the cancel button at each step of the preselection walk.
        lists = mems;
        initData(lists); //初始化数据
        mList = new ArrayList<>();
        ZCacheUtil.put("mem" + MainApplication.getInstance().getDoctorId(), new Gson().toJson(lists));
        mList.add(new SaveMemEntity(mems, getString(R.string.pls_select), null));
        mAdapter.setNewData(mems);
        if (!TextUtils.isEmpty(mBizOrgId)) {
            boolean b = findPositionList(lists, stack);
            if (b) {
                for (int i = 0; i < stack.size(); i++) {
                    MemEntity memEntity = mAdapter.getItem(stack.get(i));
                    if (memEntity == null) return;
                    tvCancel.setVisibility(View.VISIBLE);
                    String title = getTitle(memEntity);
                    List<MemEntity> children = memEntity.getChildren();
                    if (children == null || children.size() == 0) {
                        canBack(memEntity.getParentId());
                        return;
                    }
                    if (memEntity.getId().equals(mBizOrgId)) {
                        mPosition=mIndex;
                        canBack(memEntity.getParentId());
                        return;
                    }
                    mList.add(new SaveMemEntity(children, title, memEntity));
                    mIndex++;
                    setData();
                }
            }
        }
    }

    /**
     * Holds one listener and replaces any earlier one; without it, a pick still closes the dialog,
     * but no one receives the result.
     */
    public void addIDataListener(IDataListener<MemEntity> listener) {
        mListener = listener;
    }
}
