/*
 * Hosts one patient's health data under two tabs, blood glucose and blood pressure, and swaps a
 * matching child fragment into a single container. The patient id comes in through newInstance's
 * arguments. initView reads it, labels the tabs and shows the blood-glucose fragment first. After
 * that, each tab selection makes a new child fragment and passes it to ZFragmentTool.showFragment.
 */
package com.quaridor.Doctor.ui.fragment.outside;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseFragment;
import com.quaridor.Doctor.utils.ZFragmentTool;

public class OutsidePatientDataFragment extends BaseFragment {

    /**
     * Index of the selected tab, read from the TabLayout in onTabSelected: 0 is blood glucose and
     * 1 is blood pressure.
     */
    private int mPosition;
    private String mPatientId;
    private boolean isSpec;
    private String[] tabTitles;


    public static OutsidePatientDataFragment newInstance(String patientId) {
        OutsidePatientDataFragment fragment = new OutsidePatientDataFragment();
        Bundle args = new Bundle();
        args.putString("patientId", patientId);
        fragment.setArguments(args);
        return fragment;
    }

    private void getBundle() {
        Bundle intent = getArguments();

        if (intent == null) {
            return;
        } else {
            mPatientId = intent.getString("patientId");
        }

    }

    @Override
    protected void initView(View view) {
        // The titles must exist before initTabLayout loops over them. getBundle must run before
        // the first child fragment is made, because that fragment needs mPatientId.
        tabTitles = new String[]{getString(R.string.blood_glucose), getString(R.string.bp)};
        getBundle();
        initTabLayout();
        showHealthBSDataFragment();
    }

    private void initTabLayout() {
        // The loop walks the tabs already declared in the layout, one for each title. Marking the
        // first tab selected matches the blood-glucose fragment shown first in initView.
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tabAt = tablayout.getTabAt(i);
            tabAt.setCustomView(R.layout.tab_item_health_data);
            if (i == 0) {
                ((TextView) tabAt.getCustomView().findViewById(R.id.tab_item)).setSelected(true);
            }
            ((TextView) tabAt.getCustomView().findViewById(R.id.tab_item)).setText(tabTitles[i]);
        }

        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Any exception from the tab view or the fragment switch is printed and not
                // rethrown.
                mPosition = tablayout.getSelectedTabPosition();
                try {
                    ((TextView) tab.getCustomView().findViewById(R.id.tab_item)).setSelected(true);
                    if (mPosition == 0) {
                        // A new child instance is created on each selection, so switching tabs
                        // reloads that child from scratch.
                        showHealthBSDataFragment();
                    } else if (mPosition == 1) {
                        showHealthBPDataFragment();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView().findViewById(R.id.tab_item)).setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    private void showHealthBSDataFragment() { //显示血糖界面
        HealthBSDataFragment fragment = HealthBSDataFragment.newInstance(mPatientId);
        ZFragmentTool.showFragment(getActivity(), fragment, R.id.fl_health_data_container);
    }

    private void showHealthBPDataFragment() {
        HealthBPDataFragment fragment = HealthBPDataFragment.newInstance(mPatientId);
        ZFragmentTool.showFragment(getActivity(), fragment, R.id.fl_health_data_container);
    }


    @BindView(R.id.tablayout)
    TabLayout tablayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_outside_patient_data;
    }


}
