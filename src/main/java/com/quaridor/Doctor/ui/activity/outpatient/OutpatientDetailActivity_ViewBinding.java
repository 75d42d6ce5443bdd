/*
 * Attaches the widgets of an OutpatientDetailActivity layout to the activity's fields and sends
 * clicks from eight views to its one onViewClicked handler, then undoes both in unbind. The
 * constructor looks up each id under the source view and casts it to the declared widget type. It
 * keeps every clickable view in a private field so unbind can detach its listener later. The
 * constructor must run before unbind, and unbind works once: it sets target to null, so a second
 * call throws.
 */
package com.quaridor.Doctor.ui.activity.outpatient;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class OutpatientDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; a null value here is how a repeated unbind is detected.
   */
  private OutpatientDetailActivity target;

  /**
   * The eight private View fields hold the only references this binding keeps to the clickable
   * views, including iv_back, iv_add, iv_refresh, ll_show_type, ll_diagnosis and tv_save, which
   * have no field on the activity; unbind needs them to remove the listeners.
   */
  private View radio1View;

  private View radio2View;

  private View ivBackView;

  private View ivAddView;

  private View ivRefreshView;

  private View llShowTypeView;

  private View llDiagnosisView;

  private View tvSaveView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set;
   * otherwise the required lookups below find nothing and fail.
   */
  public OutpatientDetailActivity_ViewBinding(OutpatientDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OutpatientDetailActivity_ViewBinding(final OutpatientDetailActivity target, View source) {
    this.target = target;

    View view;
    // radio1 is both a bound field and a click source; the description string is what the lookup
    // reports if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.radio1, "field 'radio1' and method 'onViewClicked'");
    target.radio1 = Utils.castView(view, R.id.radio1, "field 'radio1'", RadioButton.class);
    radio1View = view;
    // The debouncing listener collapses rapid repeated taps into one call; every click source here
    // forwards the tapped view to the same onViewClicked, which must tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio2, "field 'radio2' and method 'onViewClicked'");
    target.radio2 = Utils.castView(view, R.id.radio2, "field 'radio2'", RadioButton.class);
    radio2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only looked up and cast; the class argument must match the widget actually
    // declared in the layout, or the cast fails at bind time.
    target.tvPatientInfo = Utils.findRequiredViewAsType(source, R.id.tv_patient_info, "field 'tvPatientInfo'", TextView.class);
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
    target.rvOutpatientList = Utils.findRequiredViewAsType(source, R.id.rv_outpatient_list, "field 'rvOutpatientList'", RecyclerView.class);
    target.llPatientTitle = Utils.findRequiredViewAsType(source, R.id.ll_patient_title, "field 'llPatientTitle'", LinearLayout.class);
    target.llPatientBs = Utils.findRequiredViewAsType(source, R.id.ll_patient_bs, "field 'llPatientBs'", LinearLayout.class);
    target.rvOutpatientBpList = Utils.findRequiredViewAsType(source, R.id.rv_outpatient_bp_list, "field 'rvOutpatientBpList'", RecyclerView.class);
    target.llPatientBp = Utils.findRequiredViewAsType(source, R.id.ll_patient_bp, "field 'llPatientBp'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.etHeight = Utils.findRequiredViewAsType(source, R.id.et_height, "field 'etHeight'", EditText.class);
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'etWeight'", EditText.class);
    target.tvDiagnosis = Utils.findRequiredViewAsType(source, R.id.tv_diagnosis, "field 'tvDiagnosis'", TextView.class);
    target.llPatientInfo = Utils.findRequiredViewAsType(source, R.id.ll_patient_info, "field 'llPatientInfo'", LinearLayout.class);
    // From here on the views are click sources only: no activity field is set, and the private
    // field is the only reference kept.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refresh, "method 'onViewClicked'");
    ivRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_show_type, "method 'onViewClicked'");
    llShowTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_diagnosis, "method 'onViewClicked'");
    llDiagnosisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local and clears the field before anything else, so even a failure later
    // in this method leaves the binding marked as unbound.
    OutpatientDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's widget fields means code that touches them after unbind fails instead
    // of working on detached views.
    target.radio1 = null;
    target.radio2 = null;
    target.tvPatientInfo = null;
    target.tvTypeName = null;
    target.rvOutpatientList = null;
    target.llPatientTitle = null;
    target.llPatientBs = null;
    target.rvOutpatientBpList = null;
    target.llPatientBp = null;
    target.etName = null;
    target.etPhone = null;
    target.etIdCard = null;
    target.tvSex = null;
    target.tvAge = null;
    target.etHeight = null;
    target.etWeight = null;
    target.tvDiagnosis = null;
    target.llPatientInfo = null;

    // Each anonymous listener captures target, so its listener has to be removed, or the views
    // would keep the activity reachable after unbind.
    radio1View.setOnClickListener(null);
    radio1View = null;
    radio2View.setOnClickListener(null);
    radio2View = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    ivRefreshView.setOnClickListener(null);
    ivRefreshView = null;
    llShowTypeView.setOnClickListener(null);
    llShowTypeView = null;
    llDiagnosisView.setOnClickListener(null);
    llDiagnosisView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
