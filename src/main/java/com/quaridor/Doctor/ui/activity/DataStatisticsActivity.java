/*
 * Shows one statistics fragment in fl_container, chosen by the "type" intent extra, with the
 * "str_type" extra as the screen title.
 */
package com.quaridor.Doctor.ui.activity;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.ui.fragment.statistics.BldStatisticsFragment;
import com.quaridor.Doctor.ui.fragment.statistics.PatientStatisticsFragment;
import com.quaridor.Doctor.utils.ZFragmentTool;

public class DataStatisticsActivity extends BaseActivity {

    private int type;
    private String str_type;

    /**
     * Reads the extras first, because both the title and the fragment choice depend on them. Type
     * 0, which is also the default when the extra is missing, shows PatientStatisticsFragment, 1
     * shows BldStatisticsFragment, and any other value shows no fragment.
     */
    @Override
    protected void initView() {
        getBundle();
        setUpTitle(str_type);
        switch (type) {
            case 0:
                showPatientStatisticsFragment();
                break;
            case 1:
                showBsStatisticsFragment();
                break;
        }
    }

    private void getBundle() {
        type = getIntent().getIntExtra("type", 0);
        str_type= getIntent().getStringExtra("str_type");
    }

    private void showPatientStatisticsFragment() {
        // Both fragments receive the same type and str_type values that chose them.
        ZFragmentTool.showFragment(this, PatientStatisticsFragment.newInstance(type, str_type), R.id.fl_container);
    }
    private void showBsStatisticsFragment(){
        ZFragmentTool.showFragment(this, BldStatisticsFragment.newInstance(type, str_type), R.id.fl_container);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_statistics;
    }

}
