/*
 * Lets the user drill through the cached organization tree and hand a node to the registered
 * IDataListener. The tree is read from the JSON cache keyed by the doctor id, or fetched through
 * MemPresenter and cached in getMemInfo. Opened levels stack up in mList, mIndex marks the level
 * on screen, and setData renders it. Clicking a node with children pushes a level, clicking a leaf
 * reports it and closes, and confirm reports the highlighted row only when the opening node's flag
 * is set.
 */
package com.quaridor.Doctor.ui.dialog;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

public class SelectPermissionDialog2 extends BaseDialogFragment<MemPresenter> implements MemView {
    private List<SaveMemEntity> mList;
    private IDataListener<MemEntity> mListener;
    private SelectPermissionsAdapter mAdapter;
    /**
     * Index in mList of the level on screen. Back can take it to -1, where setData shows nothing
     * new, and the next click clamps it to 0 in getTitle.
     */
    private int mIndex = 0;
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

    private Map<Integer, List<SaveMemEntity>> listMap = new HashMap<>();

    public static SelectPermissionDialog2 newInstance() {
        return new SelectPermissionDialog2();
    }


    @Override
    protected void initView(View view) {
        // Created before initPresenter or getMemInfo adds the root level to it.
        mList = new ArrayList<>();
        initList();
        initListener();
        initPresenter();
    }

    private void initListener() {
        rvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Highlight first so getSelectData in the leaf case returns the clicked row.
                mAdapter.select(position);
                MemEntity entity = mAdapter.getItem(position);
                if (entity == null) return;
                if (mIndex < -1) {
                    tvSelectTitle.setText(R.string.pls_select);
                } else {
                    // Any click shows back, even one that ends in a leaf pick.
                    tvCancel.setVisibility(View.VISIBLE);
                    // Computed from the level still on screen, before the push below.
                    String title = getTitle(entity);
                    List<MemEntity> children = entity.getChildren();
                    if (children == null || children.size() == 0) {
                        if (mListener != null) mListener.getData(mAdapter.getSelectData());
                        dismiss();
                    } else {
                        // The pushed level keeps the clicked node, so confirm can check its flag
                        // later.
                        mList.add(new SaveMemEntity(children, title, entity));
                        mIndex++;
                        setData();
                    }
                }
            }
        });
    }

    /**
     * Breadcrumb for a child of the shown level: the level's title and the child name joined with
     * ">", or just the name at the root placeholder. E.g. "A" then "B" gives "A>B". A negative
     * mIndex is clamped to 0.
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

        if (title.equals(ZUiUtils.getString(R.string.pls_select))) {
            return entity.getName();
        } else {
            return String.format("%s>%s", title, entity.getName());
        }

    }

    private void initList() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rvList.setLayoutManager(manager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), manager.getOrientation());
        rvList.addItemDecoration(dividerItemDecoration);
        mAdapter = new SelectPermissionsAdapter(null);
        rvList.setAdapter(mAdapter);
    }

    private void initPresenter() {
        String json = ZCacheUtil.get("mem" + MainApplication.getInstance().getDoctorId());
        if (!ZDataTool.isNullString(json)) {
            Gson gson = new Gson();
        List<MemEntity>  list = gson.fromJson(json, new TypeToken<List<MemEntity>>() {
            }.getType());
            // A cached JSON "null" deserializes to null and leaves the list empty.
            if(list==null) return;
            // The root level carries the placeholder title that getTitle recognizes.
            mList.add(new SaveMemEntity(list, ZUiUtils.getString(R.string.pls_select), null));
            mAdapter.setNewData(list);
        } else {
            // Nothing cached: the root list arrives later through getMemInfo.
            setPresenter(new MemPresenter(new MemModel(), this));
            mPresenter.getMem();
        }
    }

    /**
     * Shows the level at mIndex after clearing the adapter's selection state; an empty title
     * leaves the heading unchanged.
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
        // Same size as SelectDepartmentDialog: half the screen width by three quarters of its
        // height.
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
                // At the root no node has been opened, so there is nothing to confirm.
                if (mIndex <= 0) {
                    showMessage(getString(R.string.pls_select_organization));
                    return;
                }
                SaveMemEntity saveMemEntity = mList.get(mIndex);
                if (saveMemEntity == null) return;
                // The flag comes from the node that opened this level, but the listener receives
                // the highlighted row.
                MemEntity memEntity = saveMemEntity.getSelectEntity();
                if (memEntity == null) return;
                if (memEntity.isFlag()) {
                    if (mListener != null) mListener.getData(mAdapter.getSelectData());
                } else {
                    showMessage(getString(R.string.No_current_organization_permissions));
                }
                // Closes whether or not the choice was permitted.
                dismiss();
                break;
            case R.id.tv_cancel:
                if (mIndex < 0) return;
                mIndex--;
                // drop the level being left so the next step is appended at mIndex + 1
                if (mIndex >= 0 && mList.size() > mIndex + 1) mList.remove(mList.size() - 1);
                // Back is hidden once the root, or the empty state below it, is reached.
                if (mIndex <= 0) tvCancel.setVisibility(View.GONE);
                setData();
                break;
        }
    }


    @Override
    public void getMemInfo(List<MemEntity> list) {
        // Cached so the next opening reads the tree without a request.
        ZCacheUtil.put("mem" + MainApplication.getInstance().getDoctorId(),new Gson().toJson(list));
        mList.add(new SaveMemEntity(list, ZUiUtils.getString(R.string.pls_select),null));
        mAdapter.setNewData(list);
    }

    /**
     * Holds one listener and replaces any earlier one; without it, picks close the dialog and are
     * not reported.
     */
    public void addIDataListener(IDataListener<MemEntity> listener) {
        mListener = listener;
    }
}
