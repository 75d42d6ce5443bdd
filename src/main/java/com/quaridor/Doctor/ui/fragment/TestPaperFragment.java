/*
 * Manages test strips in two panels that share one screen: a paged RecyclerView of existing
 * entries and a ScrollView form for adding one. showType switches between them. initView sets up
 * the presenter, asks for the first page and for the brand list, then builds the list with a
 * pinned header row. The brand list that comes back feeds a picker dialog with an extra "custom"
 * choice; choosing it reveals a free-text brand field. Saving sends the form values to the
 * presenter; on success the list panel returns, the list reloads and a RefreshTestPaper event is
 * posted.
 */
package com.quaridor.Doctor.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseFragment;
import com.quaridor.Doctor.event.RefreshTestPaper;
import com.quaridor.Doctor.model.TestPagerModel;
import com.quaridor.Doctor.model.entity.NomListDialogEntity;
import com.quaridor.Doctor.model.entity.TestPaperBrandEntity;
import com.quaridor.Doctor.model.entity.TestPaperEntity;
import com.quaridor.Doctor.model.entity.TestPaperListEntity;
import com.quaridor.Doctor.presenter.TestPagerPresenter;
import com.quaridor.Doctor.ui.Interface.IDataListener;
import com.quaridor.Doctor.ui.adapter.TestPaperAdapter;
import com.quaridor.Doctor.ui.dialog.NomLandListDialog;
import com.quaridor.Doctor.ui.view.TestPagerView;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZDialogTool;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TestPaperFragment extends BaseFragment<TestPagerPresenter> implements TestPagerView {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.et_type)
    EditText etType;
    @BindView(R.id.et_low_low)
    EditText etLowLow;
    @BindView(R.id.et_low_high)
    EditText etLowHigh;
    @BindView(R.id.et_normal_low)
    EditText etNormalLow;
    @BindView(R.id.et_normal_high)
    EditText etNormalHigh;
    @BindView(R.id.et_high_low)
    EditText etHighLow;
    @BindView(R.id.et_high_high)
    EditText etHighHigh;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.et_brand)
    EditText etBrand;
    @BindView(R.id.ll_custom_brand)
    LinearLayout llCustomBrand;
    /**
     * Id given to the "custom" brand entry in the picker; when it is selected, the brand name
     * comes from etBrand instead of the brand list.
     */
    private final String mCustomize = "-999";
    /**
     * mBrandID and mBrandName hold the latest dialog choice; both stay null until a brand is
     * picked.
     */
    private String mBrandID;
    private String mBrandName;
    /**
     * Set only by searchConditionBrand; until that response arrives, the brand picker does
     * nothing.
     */
    private List<TestPaperBrandEntity> mBrandList;
    private TestPaperAdapter mAdapter;

    public static BaseFragment newInstance() {
        return new TestPaperFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_test_paper;
    }

    @Override
    protected void initView(View v) {
        TestPagerModel model = new TestPagerModel();
        setPresenter(new TestPagerPresenter(model, this));
        // The first-page request and the brand request are both made here, and initList then
        // builds mAdapter, which the list response fills.
        getAutoLoadMoreData(true);
        mPresenter.searchConditionBrand();
        initList();
    }

    @Override
    protected void getAutoLoadMoreData(boolean isNeedPage) {
        super.getAutoLoadMoreData(isNeedPage);
        // All five filter arguments are empty strings, so each page is requested unfiltered, using
        // only mPageNum and mPageSize from the base class.
        mPresenter.getTestPagerList("", "", "", "", "", mPageNum, mPageSize);
    }

    private void initList() {
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new TestPaperAdapter(null);
        rvList.setAdapter(mAdapter);
        // The builder is given item type 1, and rows of that type stay pinned at the top while
        // scrolling; header clicks are left enabled and dividers are off.
        final PinnedHeaderItemDecoration pinnedHeaderItemDecoration
                = new PinnedHeaderItemDecoration.Builder(1)
                .enableDivider(false)
                .disableHeaderClick(false)
                .create();
        rvList.addItemDecoration(pinnedHeaderItemDecoration);


        addTop();
    }

    @Override
    protected void addTop() {
        super.addTop();
        // Adds one header-type entry ahead of the data rows.
        mAdapter.addData(new TestPaperEntity(TestPaperEntity.TYPE_HEADER));
    }


    public void showType(int type) {
        // 0 shows the list; any other value shows the add form.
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

    @OnClick({R.id.ll_time, R.id.tv_save, R.id.tv_cancel, R.id.ll_brand})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_time:
                showTime();
                break;
            case R.id.tv_save:
                String lowLow = etLowLow.getText().toString();
                String lowHigh = etLowHigh.getText().toString();
                String normalLow = etNormalLow.getText().toString();
                String normalHigh = etNormalHigh.getText().toString();
                String highLow = etHighLow.getText().toString();
                String highHigh = etHighHigh.getText().toString();
                String type = etType.getText().toString();
                String time = tvTime.getText().toString();

                String brandID = mBrandID;
                String brandName = mBrandName;
                // For the custom choice, the typed brand name is sent with a null brand id, so the
                // presenter gets a name with no id.
                if (!ZDataTool.isNullString(mCustomize) && mCustomize.equals(mBrandID)) {
                    brandName = etBrand.getText().toString();
                    brandID = null;
                }
                // The field texts are sent as typed, with no local range or format checks.
                mPresenter.addTestPaper(brandID, brandName, lowLow, lowHigh, normalLow, normalHigh, highLow, highHigh, type, time);
                break;
            case R.id.tv_cancel:
                showType(0);
                break;
            case R.id.ll_brand:
                showBrandDialog(mBrandList);
                break;
        }
    }

    private void showBrandDialog(List<TestPaperBrandEntity> dataList) {
        if (dataList == null) {
            return;
        }
        ArrayList<NomListDialogEntity> dialogData = new ArrayList<>();
        for (TestPaperBrandEntity entity : dataList) {
            dialogData.add(new NomListDialogEntity(entity.getName(), entity.getId()));
        }
        // The custom entry is always appended last, after the brands from the server.
        dialogData.add(new NomListDialogEntity(getString(R.string.custom), mCustomize));

        // mBrandName is passed so the dialog can show the current selection; it is null before the
        // first pick.
        NomLandListDialog dialog = NomLandListDialog.newInstance(getString(R.string.test_paper_beand), dialogData, 0, mBrandName);
        dialog.show(this);

        dialog.addIDataListener(new IDataListener<NomListDialogEntity>() {
            @Override
            public void getData(NomListDialogEntity data) {
                if (data == null) return;
                mBrandID = data.getId();
                mBrandName = data.getName();
                // An empty name leaves tvName showing its previous text.
                if (!ZDataTool.isNullString(mBrandName)) {
                    tvName.setText(mBrandName);
                }

                // The custom brand field is visible only while the custom id is selected; picking
                // a real brand hides it again.
                if (!ZDataTool.isNullString(mBrandID) && mBrandID.equals(mCustomize)) {
                    llCustomBrand.setVisibility(View.VISIBLE);
                } else {
                    llCustomBrand.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void searchConditionBrand(List<TestPaperBrandEntity> list) {
        mBrandList = list;

    }

    @Override
    public void addTestPaperSuccess(BaseEntity baseEntity) {
        // Returns to the list panel before refresh() reloads it.
        showType(0);
        refresh();

        RefreshTestPaper refreshTestPaper = new RefreshTestPaper();
        EventBus.getDefault().post(refreshTestPaper);
    }

    @Override
    public void getTestPagerList(TestPaperListEntity testPaperListEntity) {
        // The page count comes from the server's total and mPageSize; setLoadMoreData uses it
        // together with this page's rows to decide whether more pages can load.
        int pageTotal = ZDataTool.getCeil(testPaperListEntity.getTotal(), mPageSize);
        setLoadMoreData(mAdapter, pageTotal, testPaperListEntity.getList(), true);
        addEmptyView(mAdapter);

    }


}
