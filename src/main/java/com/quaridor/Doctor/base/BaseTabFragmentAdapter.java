/*
 * Pager adapter that serves pages and tab titles from the lists the container activity passes in.
 * It holds those same list objects, so changes made by the activity show up here.
 */
package com.quaridor.Doctor.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 描述：管理TableLayout + ViewPager
 */
public class BaseTabFragmentAdapter extends FragmentStatePagerAdapter {
    private List<BaseFragment> mFragments;
    private List<String> mTitles;

    public BaseTabFragmentAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
        super(fm);
        this.mFragments = fragments;
        this.mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list counts as zero pages.
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With three titles, position 3 gets an empty title instead of an out-of-range error.
        if ((mTitles.size() - 1) < position) return "";
        return mTitles.get(position);
    }
}
