/*
 * Shows a paged list of quality-control solutions and a form for adding one, switching between the
 * RecyclerView and the form's ScrollView with showType. The presenter fetches the brand list once
 * and fetches pages of solutions through getAutoLoadMoreData. Its results come back through the
 * ControlSolutionView callbacks, which fill the adapter or store the brands. The brand and level
 * pickers write into mBrandID, mBrandName and mType, and the save branch of onViewClicked sends
 * these to addControlSolution. A successful add returns to the list, refreshes it and posts
 * RefreshSolutionType on the EventBus.
 */
package com.quaridor.Doctor.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseFragment;
import com.quaridor.Doctor.event.RefreshSolutionType;
import com.quaridor.Doctor.model.ControlSolutionModel;
import com.quaridor.Doctor.model.entity.C5S7BrandEntity;
import com.quaridor.Doctor.model.entity.ControlSolutionEntity;
import com.quaridor.Doctor.model.entity.ControlSolutionListEntity;
import com.quaridor.Doctor.model.entity.NomListDialogEntity;
import com.quaridor.Doctor.presenter.ControlSolutionPresenter;
import com.quaridor.Doctor.ui.Interface.IDataListener;
import com.quaridor.Doctor.ui.adapter.ControlTableAdapter;
import com.quaridor.Doctor.ui.dialog.NomLandListDialog;
import com.quaridor.Doctor.ui.view.ControlSolutionView;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZDialogTool;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 质控液管理
 */
public class ControlSolutionFragment extends BaseFragment<ControlSolutionPresenter> implements ControlSolutionView {

    RecyclerView rvList;
    TextView tvName;
    TextView tvType;
    EditText etPihao;
    TextView tvTime;
    LinearLayout llTime;
    ScrollView scrollView;
    EditText etBrand;
    LinearLayout llCustomBrand;
    private ControlTableAdapter mAdapter;
    private List<C5S7BrandEntity> mBrandList;
    /**
     * Null until a brand is picked in the dialog; save passes it on unchanged, so saving before
     * any pick sends a null id.
     */
    private String mBrandID;
    /**
     * Holds the chosen level's name (low, normal or high), not its list id, and is also passed
     * back to the picker as the current choice.
     */
    private String mType;
    private String mBrandName;
    /**
     * Id of the extra custom entry appended to the brand picker; when mBrandID equals it, the
     * brand name is read from etBrand and no brand id is sent.
     */
    private String mCustomize = "-999";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_control_table;
    }

    public static BaseFragment newInstance() {
        return new ControlSolutionFragment();
    }

    @Override
    protected void initView(View view) {
        // The presenter must be set first, because both calls that follow go through mPresenter.
        setPresenter(new ControlSolutionPresenter(new ControlSolutionModel(), this));
        mPresenter.searchControlSolution();
        getAutoLoadMoreData(true);
        initList();
    }

    @Override
    protected void getAutoLoadMoreData(boolean isFirst) {
        super.getAutoLoadMoreData(isFirst);
        // All filter arguments are empty strings, so successive loads differ only in mPageNum and
        // mPageSize, which the base class keeps.
        mPresenter.getControlSolutionList("","","","", mPageNum, mPageSize, "", "");
    }

    private void initList() {
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ControlTableAdapter(null);
        rvList.setAdapter(mAdapter);

        // Builder(1) names the item type that stays pinned while scrolling; the toolbar row added
        // in addTop is built with the same 1.
        final PinnedHeaderItemDecoration decoration = new PinnedHeaderItemDecoration.Builder(1)
                .enableDivider(false)
                .disableHeaderClick(false)
                .create();
        rvList.addItemDecoration(decoration);
        addTop();
    }

    @Override
    protected void addTop() {
        super.addTop();
        // 增加默认工具条
        mAdapter.addData(new ControlSolutionEntity(1));
    }

    /**
     * A type of 0 shows the list and hides the form; any other value shows the form, which is why
     * cancel and a successful add both pass 0 to return to the list.
     */
    public void showType(int type) {
        if (type == 0) {
            rvList.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        } else {
            rvList.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
        }

    }

    private void showTime() {
        ZDialogTool.showTimePicker2(mActivity, tvTime);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_brand:// 选择品牌
                showBrandDialog();
                break;
            case R.id.ll_type:// 选择液位
                showTypeDialog();
                break;
            case R.id.ll_time:// 选择启用时间
                showTime();
                break;
            case R.id.tv_cancel:// 取消

                showType(0);
                break;
            case R.id.tv_save:// 保存
                String time = tvTime.getText().toString();
                String pihao = etPihao.getText().toString();
                String brandID = mBrandID;
                // Example: picking the custom entry sets mBrandID to "-999", so this branch reads
                // the typed name from etBrand and sends a null brand id; a fetched brand sends its
                // own id and the name chosen in the dialog.
                if(!ZDataTool.isNullString(mCustomize)&&mCustomize.equals(mBrandID)){
                    // 自定义品牌
                    mBrandName = etBrand.getText().toString();
                    brandID = null;
                }
                mPresenter.addControlSolution(brandID,mBrandName,pihao,mType, time);
                break;

        }
    }
    // 液位
    private void showTypeDialog(){
        ArrayList<NomListDialogEntity> arrayList = new ArrayList<>();
        arrayList.add(new NomListDialogEntity("low","1"));
        arrayList.add(new NomListDialogEntity("normal","2"));
        arrayList.add(new NomListDialogEntity("high","3"));
        final NomLandListDialog nomLandListDialog = NomLandListDialog.newInstance(getString(R.string.quality_control_liquid_type), arrayList, 1, mType);
        nomLandListDialog.show(this);
        nomLandListDialog.addIDataListener(new IDataListener<NomListDialogEntity>() {
            @Override
            public void getData(NomListDialogEntity entity) {
                // A null selection leaves both the label and mType unchanged.
                if(entity == null) return;
                ControlSolutionFragment.this.tvType.setText(entity.getName());
                ControlSolutionFragment.this.mType = entity.getName();

            }
        });
    }
    // 显示品牌列表
    private void showBrandDialog(){
        // Nothing opens until searchControlSolution has delivered the brand list.
        if(mBrandList == null) return;
        ArrayList<NomListDialogEntity> arrayList = new ArrayList<>();
        for(C5S7BrandEntity entity : mBrandList){
            arrayList.add(new NomListDialogEntity(entity.getName(),entity.getId()));
        }
        // The custom entry always comes last, after every fetched brand, with mCustomize as its
        // id.
        arrayList.add(new NomListDialogEntity(getString(R.string.custom),mCustomize));
        final NomLandListDialog nomLandListDialog = NomLandListDialog.newInstance(getString(R.string.quality_control_liquid_brand), arrayList, 0,mBrandName);
        nomLandListDialog.show(this);
        nomLandListDialog.addIDataListener(new IDataListener<NomListDialogEntity>() {
            @Override
            public void getData(NomListDialogEntity entity) {
                if(entity == null) return;
                mBrandName = entity.getName();
                mBrandID = entity.getId();
                if(!ZDataTool.isNullString(mBrandName)){
                    tvName.setText(mBrandName);
                }
                if(!ZDataTool.isNullString(mBrandName)){
                    tvName.setText(mBrandName);
                }
                // The custom-name row is visible only while the custom entry is the selected
                // brand; picking a fetched brand hides it again.
                if(!ZDataTool.isNullString(mBrandID) && mBrandID.equals(mCustomize)){
                    llCustomBrand.setVisibility(View.VISIBLE);
                }else{
                    llCustomBrand.setVisibility(View.GONE);
                }


            }
        });
    }

    @Override
    public void searchControlSolution(List<C5S7BrandEntity> beans) {
        // Keeps the fetched brands for showBrandDialog; if the list is null, the dialog does not
        // open.
        this.mBrandList = beans;
    }

    @Override
    public void addSuccess(BaseEntity entity) {
        // After a save, the form is hidden, the list is reloaded through refresh(), and
        // RefreshSolutionType tells other EventBus subscribers to reload.
        showType(0);
        refresh();
        EventBus.getDefault().post(new RefreshSolutionType());
    }

    @Override
    public void getControlSolutionList(ControlSolutionListEntity data) {
        // The server total and mPageSize go through ZDataTool.getCeil before being passed to
        // setLoadMoreData with this page's items; addEmptyView then runs on the same adapter.
        int total = ZDataTool.getCeil(data.getTotal(), mPageSize);
        setLoadMoreData(mAdapter,total,data.getList(),true);
        addEmptyView(mAdapter);
    }

}
