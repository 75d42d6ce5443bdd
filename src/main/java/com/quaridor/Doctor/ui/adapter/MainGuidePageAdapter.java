/*
 * Pages a fixed list of prebuilt views in a ViewPager. instantiateItem adds the view at the
 * position to the container and returns that view as the page key. isViewFromObject matches the
 * key by identity, and destroyItem removes the view again. A null list gives zero pages.
 */
package com.quaridor.Doctor.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class MainGuidePageAdapter extends PagerAdapter {

    private List<View> mViewList;

    public MainGuidePageAdapter(List<View> viewList) {
        mViewList = viewList;
    }

    @Override
    public int getCount() {
        return mViewList == null ? 0 : mViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is removed by position from the list. Because the page key is the view itself,
        // this is the same object that was passed in.
        container.removeView(mViewList.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mViewList.get(position));
        return mViewList.get(position);
    }

}
