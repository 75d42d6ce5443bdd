/*
 * Shows a blood glucose report for one hospital stay. initView reads the arguments, creates the
 * presenter, sets up the day-average grid and the fluctuation list, and then requests the analysis
 * by mHospitalizedId. The single view callback fills the totals, the day averages, the title and
 * the fasting statistics in turn. Each of these steps returns early when its part of the entity is
 * null, so the other sections still render.
 */
package com.quaridor.Doctor.ui.fragment;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseFragment;
import com.quaridor.Doctor.model.BloodReportsModel;
import com.quaridor.Doctor.model.entity.BloodReportsDayAvgEntity;
import com.quaridor.Doctor.model.entity.BloodReportsEmptyStomachRatio;
import com.quaridor.Doctor.model.entity.BloodReportsEntity;
import com.quaridor.Doctor.model.entity.BloodReportsTimeCountEntity;
import com.quaridor.Doctor.model.entity.BloodReportsTotalEntity;
import com.quaridor.Doctor.presenter.BloodReportsPresenter;
import com.quaridor.Doctor.ui.adapter.BloodReportsDayAvgAdapter;
import com.quaridor.Doctor.ui.adapter.BloodReportsFluctuationAdapter;
import com.quaridor.Doctor.ui.view.BloodReportsView;
import com.quaridor.Doctor.ui.widget.MyDividerITemDecoration;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZLog;

import java.util.ArrayList;
import java.util.List;

public class BloodReportsFragment extends BaseFragment<BloodReportsPresenter> implements BloodReportsView {
    private String mPatientId;
    private String mHospitalizedId;

    TextView tvTitle;

    //总体情况
    TextView tvTotalAvg;
    TextView tvPT1;
    TextView tvPT2;
    TextView tvPT3;
    ProgressBar progress1;
    ProgressBar progress2;
    ProgressBar progress3;

    //逐日总体情况
    RecyclerView rvDayAvg;
    private BloodReportsDayAvgAdapter mDayAvgAdapter;

    // 空腹/餐前
    TextView tvFastingSdFpg; // 血糖标准差
    TextView tvFastingCvFpg; // 血糖变异系数

    TextView tvMeal1;
    TextView tvMeal2;
    TextView tvMeal3;
    TextView tvMeal4;
    TextView tvMeal5;
    TextView tvMeal6;

    // 波动情况
    RecyclerView rvFluctuation;
    private BloodReportsFluctuationAdapter mFluctuationAdapter;

    public static BloodReportsFragment newInstance(String patientId, String hospitalizedId) {
        BloodReportsFragment fragment = new BloodReportsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("patientId", patientId);
        bundle.putString("hospitalizedId", hospitalizedId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void getBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mPatientId = bundle.getString("patientId");
            mHospitalizedId = bundle.getString("hospitalizedId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_blood_reports;
    }

    @Override
    protected void initView(View rootView) {
        getBundle();
        initPresenter();
        initDayAvgList();
        initFluctuationList();
        // The request goes out only after both lists have their adapters, so the callback can
        // safely call setNewData on mDayAvgAdapter.
        mPresenter.getBloodSugarDataHorizontalAnalyse(mHospitalizedId);
    }

    private void initPresenter() {
        setPresenter(new BloodReportsPresenter(new BloodReportsModel(), this));
    }

    private void initDayAvgList() {
        // Eight columns fit one title cell plus seven day cells per row, which is the layout
        // setDayAvg builds.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 8);
        rvDayAvg.setLayoutManager(gridLayoutManager);

        int w = MainApplication.getInstance().getWidth();
        int h = MainApplication.getInstance().getHeight();
        // The longer screen side is used, so the adapter gets the same width in portrait and
        // landscape; for example, 1080x1920 gives 1920.
        int dw = w > h ? w : h;

        mDayAvgAdapter = new BloodReportsDayAvgAdapter(null, dw, 8);
        rvDayAvg.setAdapter(mDayAvgAdapter);
    }

    private void initFluctuationList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        rvFluctuation.setLayoutManager(layoutManager);

        mFluctuationAdapter = new BloodReportsFluctuationAdapter(null);
        rvFluctuation.setAdapter(mFluctuationAdapter);
        rvFluctuation.addItemDecoration(new MyDividerITemDecoration(mActivity, layoutManager.getOrientation()));
    }

    @Override
    public void getBloodSugarDataHorizontalAnalyse(BloodReportsEntity entity) {
        setTotal(entity);
        setDayAvg(entity);
        setTitle(entity);
        setEmptyMeal(entity);
    }

    private void setEmptyMeal(BloodReportsEntity entity) {
        BloodReportsEmptyStomachRatio bean = entity.getEmptyStomachRatio();
        if (bean == null)
            return;

        String sd = bean.getKfxtxs();
        String cv = bean.getKfxtbyxs();

        // Only non-empty values overwrite the text, so a missing value leaves whatever the layout
        // shows.
        if (!ZDataTool.isNullString(sd)) {
            tvFastingSdFpg.setText(sd);
        }
        if (!ZDataTool.isNullString(cv)) {
            tvFastingCvFpg.setText(cv);
        }
    }

    private void setTitle(BloodReportsEntity entity) {
        BloodReportsTimeCountEntity bean = entity.getMeasureTimeCount();
        if (bean == null)
            return;

        // Builds text of the form "label：start~end label：countunit" with full-width colons,
        // joining the measuring period and the day count.
        String str = String.format("%s：%s~%s %s：%s%s", getString(R.string.total_measure_time),
                bean.getStartTime(), bean.getEndTime(),
                getString(R.string.total),
                bean.getMeasureDayCount(), getString(R.string.tian));
        tvTitle.setText(str);
    }

    private void setDayAvg(BloodReportsEntity entity) {
        List<BloodReportsDayAvgEntity> listRaw = entity.getDayAvg();
        List<BloodReportsDayAvgEntity> list = new ArrayList<>();

        // A null or empty list returns before setNewData, so the grid keeps its previous rows.
        if (listRaw == null || listRaw.size() == 0)
            return;

        int size = listRaw.size();
        int nAdd = 0;

        for (int i = 0; i < size; i++) {
            // nAdd is the slot of this day within its group of seven, and each new group starts
            // with a title cell.
            nAdd = i % 7;

            if (nAdd == 0) {
                BloodReportsDayAvgEntity beanTitle = new BloodReportsDayAvgEntity(getString(R.string.date),
                        getString(R.string.bld_suger_val));
                list.add(beanTitle);
            }

            list.add(listRaw.get(i));

            if (i == size - 1) {
                // The last group is padded with blank cells up to seven. For example, 10 days ends
                // with nAdd 2, adding 4 blanks for 16 cells in two rows of eight, while 7 days
                // ends with nAdd 6 and adds none.
                int num = 7 - nAdd - 1;
                for (int j = 0; j < num; j++) {
                    BloodReportsDayAvgEntity bean = new BloodReportsDayAvgEntity("", "");
                    list.add(bean);
                }
            }
        }

        mDayAvgAdapter.setNewData(list);
    }

    private void setTotal(BloodReportsEntity entity) {
        BloodReportsTotalEntity bean = entity.getBsTotality();
        if (bean == null)
            return;

        // All three percentages are parsed before any text is set, so one bad value leaves every
        // field, including the average, unchanged and is only logged.
        try {
            String avg = bean.getSumAvg();
            double pt1 = Double.valueOf(bean.getPt4());
            double pt2 = Double.valueOf(bean.getPt47());
            double pt3 = Double.valueOf(bean.getPt7());

            if (!ZDataTool.isNullString(avg)) {
                tvTotalAvg.setText(avg);
            }

            // The parsed double is printed with its default form, so "20" shows as "20.0%" and
            // "12.5" as "12.5%".
            tvPT1.setText(pt1 + "%");
            tvPT2.setText(pt2 + "%");
            tvPT3.setText(pt3 + "%");

            anim(progress1, pt1);
            anim(progress2, pt2);
            anim(progress3, pt3);

        } catch (Exception e) {
            ZLog.e("zdw", e.toString());
        }
    }

    /**
     * Animates the bar from 0 to max over 800 ms, truncating each step to an int; a max of 12.5
     * shows 6 halfway and ends at 12.
     */
    private void anim(final ProgressBar progress, final double max) {
        ValueAnimator va = ValueAnimator.ofFloat(0, 1).setDuration(800);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float animProgress = (float) valueAnimator.getAnimatedValue();
                progress.setProgress((int) (max * animProgress));
            }
        });
        va.start();
    }
}
