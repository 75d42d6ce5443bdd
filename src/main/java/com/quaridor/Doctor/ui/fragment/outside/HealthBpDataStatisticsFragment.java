/*
 * Shows summary blood pressure statistics for one patient over a date range in fourteen text
 * views. newInstance packs the patient id and the start and end times into the fragment arguments.
 * initView reads them back, creates the presenter and requests statistics, and the presenter
 * answers through getOutsideBpStatistics, which fills the views. getStatisticsDate lets a host
 * re-query with a new range once the view exists. The list and line-chart callbacks of the shared
 * view interface are left empty here.
 */
package com.quaridor.Doctor.ui.fragment.outside;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseFragment;
import com.quaridor.Doctor.model.OutsideBloodPreModel;
import com.quaridor.Doctor.model.entity.OutsideBpListEntity;
import com.quaridor.Doctor.model.entity.OutsideBpStatisticsEntity;
import com.quaridor.Doctor.presenter.OutsideBloodPrePresenter;
import com.quaridor.Doctor.ui.view.OutsideBloodPreView;
import com.github.mikephil.charting.data.LineData;

import java.util.List;

public class HealthBpDataStatisticsFragment extends BaseFragment<OutsideBloodPrePresenter> implements OutsideBloodPreView {

    TextView tvMaxSp;
    TextView tvMaxDp;
    TextView tvMaxHr;
    TextView tvMinSp;
    TextView tvMinDp;
    TextView tvMinHr;
    TextView tvAvgSp;
    TextView tvAvgDp;
    TextView tvAvgHr;

    //血压数据分析
    TextView tvNormalNum;
    TextView tvDpNum;
    TextView tvLhpNum;
    TextView tvMhpNum;
    TextView tvShpNum;

    private String mPatientId;
    /**
     * These default to empty strings, but getBundle overwrites both with whatever the arguments
     * hold, which may be null if a key was absent.
     */
    private String mStartTime="";
    private String mEndTime="";

    public static HealthBpDataStatisticsFragment newInstance(String patientId, String startTime, String endTime) {
        HealthBpDataStatisticsFragment fragment = new HealthBpDataStatisticsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("patientId",patientId);
        // These keys must match the ones getBundle reads back, or the fields stay unset.
        bundle.putString("mStartTime",startTime);
        bundle.putString("mEndTime",endTime);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void getBundle() {
        Bundle bundle = getArguments();
        // Without arguments the fields keep their defaults: a null patient id and empty time
        // strings.
        if (bundle == null) {
            return;
        }
        mPatientId=bundle.getString("patientId");
        mStartTime=bundle.getString("mStartTime");
        mEndTime=bundle.getString("mEndTime");
    }

    /**
     * This uses mPresenter, so it may only be called after initView has run. The new range is
     * stored in the fields so later reads see it.
     */
    public void getStatisticsDate(String startTime, String endTime){
        this.mStartTime=startTime;
        this.mEndTime=endTime;
        mPresenter.getOutsideBpStatistics(startTime,endTime,mPatientId);
    }

    @Override protected void initView(View view) {
        getBundle();
        // The presenter is created after getBundle, so the first request already carries the
        // patient id and the range from the arguments.
        setPresenter(new OutsideBloodPrePresenter(new OutsideBloodPreModel(),this));
        mPresenter.getOutsideBpStatistics(mStartTime,mEndTime,mPatientId);
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_health_bp_data_statistics;
    }

    @Override public void getBloodPrerNom(List<OutsideBpListEntity> list, int page) {

    }

    @Override public void getOutsideBpStatistics(OutsideBpStatisticsEntity entity) {
        tvMaxSp.setText(entity.getSpMax());
        tvMaxDp.setText(entity.getDpMax());
        tvMaxHr.setText(entity.getHrMax());
        tvMinSp.setText(entity.getSpMin());
        tvMinDp.setText(entity.getDpMin());
        tvMinHr.setText(entity.getHrMin());
        tvAvgSp.setText(entity.getSpAvg());
        tvAvgDp.setText(entity.getDpAvg());
        tvAvgHr.setText(entity.getHrAvg());
        tvNormalNum.setText(entity.getNormalSum());
        // Three of the counts get the R.string.ci text appended, e.g. a low sum of 3 is shown as 3
        // followed by that string.
        tvDpNum.setText(String.format("%s%s",entity.getLowSum(),getString(R.string.ci)));
        tvLhpNum.setText(String.format("%s%s",entity.getLightSum(),getString(R.string.ci)));
        tvMhpNum.setText(String.format("%s%s",entity.getMiddleSum(),getString(R.string.ci)));
        tvShpNum.setText(entity.getHighSum());
    }

    @Override public void getBloodPreLineChart(LineData datas, List<String> dates,
        List<OutsideBpListEntity.TodayRecordsBean> todayRecords) {

    }
}
