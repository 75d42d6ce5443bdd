/*
 * Hosts two pages in a ViewPager, a TestPaperFragment at index 0 and a ControlSolutionFragment at
 * index 1, and keeps a two-tab title bar in step with them. Tapping a title calls setBackground,
 * which restyles both titles and moves the pager. Swiping fires onPageSelected, which restyles the
 * titles and records the page in mPosition. The add button reads mPosition to pick which fragment
 * opens its add dialog, so the order of mFragments must match the indexes used in setBackground
 * and showAddType.
 */
package com.quaridor.Doctor.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.base.BaseFragment;
import com.quaridor.Doctor.base.BaseTabFragmentAdapter;
import com.quaridor.Doctor.ui.fragment.ControlSolutionFragment;
import com.quaridor.Doctor.ui.fragment.TestPaperFragment;
import com.quaridor.Doctor.utils.ZActivityTool;
import com.quaridor.Doctor.utils.ZUiUtils;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.OnClick;

public class TestPaperTableActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private ArrayList<BaseFragment> mFragments;
    /**
     * Index of the selected page, written only in onPageSelected; the default 0 matches the
     * pager's first page before any selection event arrives.
     */
    private int mPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_paper_table;
    }

    @Override
    protected void onStart() {
        super.onStart();
        ZActivityTool.requestLandscape(this);
    }

    @Override
    protected void initView() {
        initFragments();
        initListener();
    }

    private void initListener() {
        viewPager.addOnPageChangeListener(this);
    }

    private void initFragments() {
        mFragments = new ArrayList<>();
        mFragments.add(TestPaperFragment.newInstance());
        mFragments.add(ControlSolutionFragment.newInstance());

        // The same mFragments list is given to the adapter and later cast by index in showAddType,
        // so the two must agree on order.
        BaseTabFragmentAdapter adapter = new BaseTabFragmentAdapter(getSupportFragmentManager(), mFragments, null);
        viewPager.setAdapter(adapter);
    }


    @OnClick({R.id.fl_back, R.id.tv_title1, R.id.tv_title2, R.id.iv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.tv_title1:
                // A title tap only restyles and moves the pager; mPosition is updated through
                // onPageSelected when setCurrentItem actually changes the page.
                setBackground(0);
                break;
            case R.id.tv_title2:
                setBackground(1);
                break;
            case R.id.iv_add:
                showAddType(mPosition);
                break;
        }
    }

    /**
     * 修改标题栏的背景色
     */
    private void setBackground(int position) {
        // Positions other than 0 or 1 leave the title styling unchanged but are still passed to
        // setCurrentItem.
        switch (position) {
            case 0:
                tvTitle1.setBackgroundResource(R.drawable.shape_rlr6_ffffff);
                tvTitle2.setBackgroundResource(R.drawable.shape_rrr6_1abc93_stroke1);
                tvTitle1.setTextColor(ZUiUtils.getColor(R.color.color_1ABC9C));
                tvTitle2.setTextColor(ZUiUtils.getColor(R.color.color_ffffff));
                break;
            case 1:
                tvTitle1.setBackgroundResource(R.drawable.shape_rlr6_1abc93_stroke1);
                tvTitle2.setBackgroundResource(R.drawable.shape_rrr6_ffffff);
                tvTitle1.setTextColor(ZUiUtils.getColor(R.color.color_ffffff));
                tvTitle2.setTextColor(ZUiUtils.getColor(R.color.color_1ABC9C));
                break;
        }
        // When reached from onPageSelected, the pager already shows this page, so this call does
        // not select it again.
        viewPager.setCurrentItem(position);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Restyle first, then remember the page so the add button targets the visible fragment.
        setBackground(position);
        mPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * 弹出添加对话框
     */
    private void showAddType(int position) {
        // The casts rely on index 0 holding a TestPaperFragment and index 1 a
        // ControlSolutionFragment, as built in initFragments; any other position does nothing.
        if (position == 0) {
            ((TestPaperFragment) mFragments.get(0)).showType(1);
        } else if (position == 1) {
            ((ControlSolutionFragment) mFragments.get(1)).showType(1);
        }
    }
}
