/*
 * Activity base that pairs a TabLayout with a ViewPager of BaseFragments, both found by fixed ids
 * in the subclass's layout. initView finds the views, creates empty fragment and title lists and
 * then calls initWidget. The subclass then calls initTitleAndViewPager, which fills the titles
 * from getTitles and builds one fragment per title through getFragment. It then hands both lists
 * to a BaseTabFragmentAdapter and links the tabs to the pager.
 */
package com.quaridor.Doctor.base;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.quaridor.Doctor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：标题Activity继承类 (Tab + ViewPager + BaseFragment)
 */
public abstract class BaseTabContainerActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener {
    /**
     * Updated on each scroll callback with the position of the leftmost visible page.
     */
    protected int pos;
    protected BaseTabFragmentAdapter mFragmentAdapter;
    protected TabLayout mTabContainer;
    protected ViewPager mViewPager;
    private List<BaseFragment> mFragments;
    private List<String> mTitles;


    @Override
    protected int getLayoutId() {
        return getLayout();
    }

    @Override
    protected void initView() {
        // The tab layout may be missing here, but the pager is required, and initTitleAndViewPager
        // also needs the tab layout.
        mTabContainer = findViewById(R.id.base_tab_container);
        mViewPager = findViewById(R.id.base_view_pager);
        if (mTabContainer != null) {
            mTabContainer.addOnTabSelectedListener(this);
        }
        mViewPager.addOnPageChangeListener(this);
        // Both lists are created before initWidget, so subclasses can start the tab setup from
        // there.
        mFragments = new ArrayList<>();
        mTitles = new ArrayList<>();
        initWidget();
    }


    protected abstract int getLayout(); //返回Activity的布局

    /**
     * @param position
     *
     * @return 参数：fragments顺序下标, 返回：对应的FragmentBase 实体
     */
    protected abstract BaseFragment getFragment(int position);//内部类重载函数, 设置List<Fragment>的所有值

    protected abstract void initWidget(); //initView 执行完后执行，子类完成业务逻辑使用

    /**
     * @return 返回List<String> 实体
     */
    protected abstract List<String> getTitles(); //设置标题，子类返回Title

    private void setTitles(TabLayout tabLayout) {
        if (tabLayout != null) {
            // Clearing first keeps titles from piling up when the setup runs again.
            if (mTitles.size() > 0) mTitles.clear();
            mTitles.addAll(getTitles());
            for (int i = 0, size = mTitles.size(); i < size; i++) {
                tabLayout.addTab(tabLayout.newTab().setText(mTitles.get(i)));
            }
        }
    }

    /**
     * 设置Fragments
     */
    protected void setFragments() {
        if (mTitles != null && mTitles.size() > 0) {
            for (int i = 0, size = mTitles.size(); i < size; i++) {
                // Fragment i goes with title i, so the pager has exactly as many pages as there
                // are titles.
                mFragments.add(getFragment(i));
            }
        }
    }

    protected void setTitleAttr(TabLayout tabLayout) {//设置TabLayout 样式, 可以由子类重载
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    public BaseFragment getCurrentFragment() {
        // The pager's current index is used directly in the fragment list, and both follow the
        // title order.
        return mFragments.get(mViewPager.getCurrentItem());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        pos = position;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    protected int setCurrentTab() {
        return 0;
    }

    public void initTitleAndViewPager() {
        // The same list objects are passed to the adapter, so clearing here also empties any older
        // adapter's data.
        mFragments.clear();
        setTitles(mTabContainer);//设置TableLayout 的Title TabItem
        setTitleAttr(mTabContainer);//设置 样式, 可由子类重载 TabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        setFragments();
        mFragmentAdapter = new BaseTabFragmentAdapter(getSupportFragmentManager(), mFragments, mTitles);
        mViewPager.setAdapter(mFragmentAdapter);
        //TabLayout 与 ViewPager 联动
        mTabContainer.setupWithViewPager(mViewPager, true);
        // Subclasses override setCurrentTab to open on a tab other than the first.
        mViewPager.setCurrentItem(setCurrentTab());
    }

    public void notifyTitle() {
        // Renames existing tabs in place from a fresh getTitles call on each pass, and never adds
        // or removes tabs.
        for (int i = 0, size = getTitles().size(); i < size; i++) {
            TabLayout.Tab tabAt = mTabContainer.getTabAt(i);
            if (tabAt != null) {
                tabAt.setText(getTitles().get(i));
            }
        }
    }
}
