/*
 * Binds the views of a patient-statistics layout into fields of PatientStatisticsFragment and
 * sends clicks on five of those views to its single onViewClicked method. The constructor looks up
 * each view by id, so it must run once the layout root passed as source has been inflated. A
 * missing view or one of the wrong class makes the lookup throw, with the quoted field name in the
 * message. The five clickable views are also held here so that unbind can detach their listeners
 * after it has cleared every field on the fragment.
 */
package com.quaridor.Doctor.ui.fragment.statistics;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.ui.widget.CustomScrollView;
import com.kyleduo.switchbutton.SwitchButton;
import com.linheimx.app.library.charts.LineChart;

public class PatientStatisticsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private PatientStatisticsFragment target;

  /**
   * Kept only so unbind can remove this view's click listener once the fragment's own field is
   * cleared; the other View fields below have the same role.
   */
  private View llDateStartView;

  private View llDateEndView;

  private View llKeshiSelectView;

  private View sbtnTypeView;

  private View llKeshiSelect2View;

  public PatientStatisticsFragment_ViewBinding(final PatientStatisticsFragment target, View source) {
    this.target = target;

    View view;
    target.llShowMenuType = Utils.findRequiredViewAsType(source, R.id.ll_show_menu_type, "field 'llShowMenuType'", LinearLayout.class);
    target.tvPatientAll = Utils.findRequiredViewAsType(source, R.id.tv_patient_all, "field 'tvPatientAll'", TextView.class);
    target.tv_patient_hospital_in = Utils.findRequiredViewAsType(source, R.id.tv_patient_hospital_in, "field 'tv_patient_hospital_in'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tvPatientTodayNew = Utils.findRequiredViewAsType(source, R.id.tv_patient_today_new, "field 'tvPatientTodayNew'", TextView.class);
    target.tvIn = Utils.findRequiredViewAsType(source, R.id.tv_in, "field 'tvIn'", TextView.class);
    target.tvPatientTodayOut = Utils.findRequiredViewAsType(source, R.id.tv_patient_today_out, "field 'tvPatientTodayOut'", TextView.class);
    target.tvOut = Utils.findRequiredViewAsType(source, R.id.tv_out, "field 'tvOut'", TextView.class);
    target.tvDateStart = Utils.findRequiredViewAsType(source, R.id.tv_date_start, "field 'tvDateStart'", TextView.class);
    // Looked up as a plain View first so that one object serves as both the typed field and the
    // listener host; the text names the field and the method for the error raised if the id is
    // absent.
    view = Utils.findRequiredView(source, R.id.ll_date_start, "field 'llDateStart' and method 'onViewClicked'");
    target.llDateStart = Utils.castView(view, R.id.ll_date_start, "field 'llDateStart'", LinearLayout.class);
    llDateStartView = view;
    // The debouncing listener drops a further click that arrives before the previous one has been
    // handled, so a double tap does not open two date pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views call this same method, so onViewClicked must branch on the id
        // of the view it receives.
        target.onViewClicked(p0);
      }
    });
    target.tvDateEnd = Utils.findRequiredViewAsType(source, R.id.tv_date_end, "field 'tvDateEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_date_end, "field 'llDateEnd' and method 'onViewClicked'");
    target.llDateEnd = Utils.castView(view, R.id.ll_date_end, "field 'llDateEnd'", LinearLayout.class);
    llDateEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvKeshi = Utils.findRequiredViewAsType(source, R.id.tv_keshi, "field 'tvKeshi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_keshi_select, "field 'llKeshiSelect' and method 'onViewClicked'");
    target.llKeshiSelect = Utils.castView(view, R.id.ll_keshi_select, "field 'llKeshiSelect'", LinearLayout.class);
    llKeshiSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
    // The switch is wired with a click listener like the layouts, so a toggle reaches
    // onViewClicked as an ordinary click.
    view = Utils.findRequiredView(source, R.id.sbtn_type, "field 'sbtnType' and method 'onViewClicked'");
    target.sbtnType = Utils.castView(view, R.id.sbtn_type, "field 'sbtnType'", SwitchButton.class);
    sbtnTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHospitalIn = Utils.findRequiredViewAsType(source, R.id.tv_hospital_in, "field 'tvHospitalIn'", TextView.class);
    target.llKeshiTitle = Utils.findRequiredViewAsType(source, R.id.ll_keshi_title, "field 'llKeshiTitle'", LinearLayout.class);
    target.tvKeshi2 = Utils.findRequiredViewAsType(source, R.id.tv_keshi2, "field 'tvKeshi2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_keshi_select2, "field 'llKeshiSelect2' and method 'onViewClicked'");
    target.llKeshiSelect2 = Utils.castView(view, R.id.ll_keshi_select2, "field 'llKeshiSelect2'", LinearLayout.class);
    llKeshiSelect2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llKeshiTitle2 = Utils.findRequiredViewAsType(source, R.id.ll_keshi_title2, "field 'llKeshiTitle2'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CustomScrollView.class);
    target.rlList = Utils.findRequiredViewAsType(source, R.id.rlList, "field 'rlList'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PatientStatisticsFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer refers to the fragment, even if a later
    // step throws.
    this.target = null;

    target.llShowMenuType = null;
    target.tvPatientAll = null;
    target.tv_patient_hospital_in = null;
    target.tvAll = null;
    target.tvPatientTodayNew = null;
    target.tvIn = null;
    target.tvPatientTodayOut = null;
    target.tvOut = null;
    target.tvDateStart = null;
    target.llDateStart = null;
    target.tvDateEnd = null;
    target.llDateEnd = null;
    target.tvKeshi = null;
    target.llKeshiSelect = null;
    target.rvList = null;
    target.lineChart = null;
    target.sbtnType = null;
    target.tvHospitalIn = null;
    target.llKeshiTitle = null;
    target.tvKeshi2 = null;
    target.llKeshiSelect2 = null;
    target.llKeshiTitle2 = null;
    target.scrollView = null;
    target.rlList = null;

    // Listeners are removed through the fields held here because the fragment's matching fields
    // were already nulled above.
    llDateStartView.setOnClickListener(null);
    llDateStartView = null;
    llDateEndView.setOnClickListener(null);
    llDateEndView = null;
    llKeshiSelectView.setOnClickListener(null);
    llKeshiSelectView = null;
    sbtnTypeView.setOnClickListener(null);
    sbtnTypeView = null;
    llKeshiSelect2View.setOnClickListener(null);
    llKeshiSelect2View = null;
  }
}
