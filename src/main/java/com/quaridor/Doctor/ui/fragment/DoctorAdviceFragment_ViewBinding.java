/*
 * Connects a DoctorAdviceFragment to the views of one inflated layout and sends clicks from
 * fifteen of those views to the fragment's single onViewClicked handler, then undoes all of it on
 * unbind. The constructor looks up each view under `source` by resource id through ButterKnife's
 * Utils, checks its type, and stores it in the matching fragment field. For each clickable view it
 * also keeps an untyped reference of its own so the listener can be detached later. The object is
 * meant to be built once per view tree and unbound once; unbind nulls every field it set on the
 * fragment and removes every listener it attached.
 */
package com.quaridor.Doctor.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

/**
 * Implementing Unbinder lets the fragment hold this object as a plain Unbinder and release its
 * views through the single unbind call, without knowing which fields exist.
 */
public class DoctorAdviceFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses null here as its "already cleared"
   * marker, so this field alone records whether the binding is still live.
   */
  private DoctorAdviceFragment target;

  /**
   * These fifteen references exist because unbind clears the fragment's fields first, before it
   * detaches listeners. Without a copy held here, the clickable views would no longer be reachable
   * at that point and their listeners could not be removed.
   */
  private View checkPlanView;
  private View managementLevelView;
  private View addCheckModeView;
  private View addCheckTypeView;
  private View addStartTimeView;
  private View levelStartTimeView;
  private View addLevelSaveView;
  private View drugsView;
  private View levelContainerView;
  private View drugTypeView;
  private View drugNameView;
  private View eachDoseView;
  private View drugTimeView;
  private View drugCycleView;
  private View drugStartTimeView;

  /**
   * Bindings are applied top to bottom. If any id is absent from `source` or has an unexpected
   * view class, the Utils call throws with the quoted description in its message. Fields assigned
   * and listeners attached before that point stay in place, because nothing rolls them back.
   */
  public DoctorAdviceFragment_ViewBinding(final DoctorAdviceFragment target, View source) {
    this.target = target;

    // Scratch variable reused for every clickable view: it holds the raw View long enough to cast
    // it into the fragment field, keep it for unbind, and attach the listener.
    View view;
    // Clickable views use findRequiredView followed by castView rather than one call, because the
    // same object is needed twice: typed for the fragment field and untyped for checkPlanView and
    // the listener. The description mentions both the field and the method so a missing id names
    // everything that depended on it.
    view = Utils.findRequiredView(source, R.id.ll_check_plan, "field 'llCheckPlan' and method 'onViewClicked'");
    target.llCheckPlan = Utils.castView(view, R.id.ll_check_plan, "field 'llCheckPlan'", LinearLayout.class);
    checkPlanView = view;
    // DebouncingOnClickListener wraps doClick so that a rapid second tap is dropped instead of
    // reaching the fragment twice. The anonymous class captures the final `target` parameter,
    // which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor forwards to this same method and passes the clicked
        // view. That view is the only information the fragment receives about which control fired.
        target.onViewClicked(v);
      }
    });
    // Views that get no listener use findRequiredViewAsType, which performs the lookup and the
    // cast in one step and keeps no local reference, because unbind only needs to null the
    // fragment field.
    target.tvCheckPlan = Utils.findRequiredViewAsType(source, R.id.tv_check_plan, "field 'tvCheckPlan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_management_level, "field 'llManagementLevel' and method 'onViewClicked'");
    target.llManagementLevel = Utils.castView(view, R.id.ll_management_level, "field 'llManagementLevel'", LinearLayout.class);
    managementLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvManagementLevel = Utils.findRequiredViewAsType(source, R.id.tv_management_level, "field 'tvManagementLevel'", TextView.class);
    // The cast targets the support-library RecyclerView, so the layout must declare that exact
    // class at rv_list or the cast throws. The same holds for rv_level and rv_drug_plan below.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_userinfo, "field 'tvUserInfo'", TextView.class);
    target.ivCheckPlan = Utils.findRequiredViewAsType(source, R.id.iv_check_plan, "field 'ivCheckPlan'", ImageView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.rvLevel = Utils.findRequiredViewAsType(source, R.id.rv_level, "field 'rvLevel'", RecyclerView.class);
    target.rvDrugPlan = Utils.findRequiredViewAsType(source, R.id.rv_drug_plan, "field 'rvDrugPlan'", RecyclerView.class);
    // The three "add" rows (check mode, check type, start time) are each bound as a clickable
    // LinearLayout plus a TextView. The TextView is only stored, presumably so the fragment can
    // write the chosen value into it.
    view = Utils.findRequiredView(source, R.id.ll_add_check_mode, "field 'llAddCheckMode' and method 'onViewClicked'");
    target.llAddCheckMode = Utils.castView(view, R.id.ll_add_check_mode, "field 'llAddCheckMode'", LinearLayout.class);
    addCheckModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAddCheckMode = Utils.findRequiredViewAsType(source, R.id.tv_add_check_mode, "field 'tvAddCheckMode'", TextView.class);
    target.tvAddCheckType = Utils.findRequiredViewAsType(source, R.id.tv_add_check_type, "field 'tvAddCheckType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_check_type, "field 'llAddCheckType' and method 'onViewClicked'");
    target.llAddCheckType = Utils.castView(view, R.id.ll_add_check_type, "field 'llAddCheckType'", LinearLayout.class);
    addCheckTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAddStartTime = Utils.findRequiredViewAsType(source, R.id.tv_add_start_time, "field 'tvAddStartTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_start_time, "field 'llAddStartTime' and method 'onViewClicked'");
    target.llAddStartTime = Utils.castView(view, R.id.ll_add_start_time, "field 'llAddStartTime'", LinearLayout.class);
    addStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two save labels bound here receive no click listener in this class; any handling for
    // them has to be attached by the fragment itself.
    target.tvAddSave = Utils.findRequiredViewAsType(source, R.id.tv_add_save, "field 'tvAddSave'", TextView.class);
    target.tvAddDrugPlanSave = Utils.findRequiredViewAsType(source, R.id.tv_add_drugs_plan_save, "field 'tvAddDrugPlanSave'", TextView.class);
    target.llAddAdviceContainer = Utils.findRequiredViewAsType(source, R.id.ll_add_advice_container, "field 'llAddAdviceContainer'", LinearLayout.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    // The ten EditText fields bound here and at et_random_* below come in low/high pairs and get
    // no listeners. Their contents are only reachable through the fragment's own fields.
    target.etBeforeMealsLow = Utils.findRequiredViewAsType(source, R.id.et_before_meals_low, "field 'etBeforeMealsLow'", EditText.class);
    target.etBeforeMealsHigh = Utils.findRequiredViewAsType(source, R.id.et_before_meals_high, "field 'etBeforeMealsHigh'", EditText.class);
    target.etAfterDinnerLow = Utils.findRequiredViewAsType(source, R.id.et_after_dinner_low, "field 'etAfterDinnerLow'", EditText.class);
    target.etAfterDinnerHigh = Utils.findRequiredViewAsType(source, R.id.et_after_dinner_high, "field 'etAfterDinnerHigh'", EditText.class);
    target.etEarlyMorningLow = Utils.findRequiredViewAsType(source, R.id.et_early_morning_low, "field 'etEarlyMorningLow'", EditText.class);
    target.etEarlyMorningHigh = Utils.findRequiredViewAsType(source, R.id.et_early_morning_high, "field 'etEarlyMorningHigh'", EditText.class);
    target.etBeforeSleepLow = Utils.findRequiredViewAsType(source, R.id.et_before_sleep_low, "field 'etBeforeSleepLow'", EditText.class);
    target.etBeforeSleepHigh = Utils.findRequiredViewAsType(source, R.id.et_before_sleep_high, "field 'etBeforeSleepHigh'", EditText.class);
    // The level start-time row follows the same pattern as the add rows: a clickable container
    // kept in levelStartTimeView, with its TextView bound separately afterwards.
    view = Utils.findRequiredView(source, R.id.ll_level_start_time, "field 'llLevelStartTime' and method 'onViewClicked'");
    target.llLevelStartTime = Utils.castView(view, R.id.ll_level_start_time, "field 'llLevelStartTime'", LinearLayout.class);
    levelStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLevelStartTime = Utils.findRequiredViewAsType(source, R.id.tv_level_start_time, "field 'tvLevelStartTime'", TextView.class);
    // Of the save labels, only tv_add_level_save is bound as clickable, so a tap on it reaches
    // onViewClicked while taps on tvAddSave and tvAddDrugPlanSave do not go through this binding.
    view = Utils.findRequiredView(source, R.id.tv_add_level_save, "field 'tvAddLevelSave' and method 'onViewClicked'");
    target.tvAddLevelSave = Utils.castView(view, R.id.tv_add_level_save, "field 'tvAddLevelSave'", TextView.class);
    addLevelSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both ScrollViews are stored without listeners. Their field names, including
    // scrolDrugsContainer, must match the fragment's declarations exactly, or this class does not
    // compile.
    target.scrollLevelContainer = Utils.findRequiredViewAsType(source, R.id.scroll_level_container, "field 'scrollLevelContainer'", ScrollView.class);
    target.scrolDrugsContainer = Utils.findRequiredViewAsType(source, R.id.scroll_drugs_container, "field 'scrolDrugsContainer'", ScrollView.class);
    target.etRandomLow = Utils.findRequiredViewAsType(source, R.id.et_random_low, "field 'etRandomLow'", EditText.class);
    target.etRandomHigh = Utils.findRequiredViewAsType(source, R.id.et_random_high, "field 'etRandomHigh'", EditText.class);
    target.ivDrugs = Utils.findRequiredViewAsType(source, R.id.iv_drugs, "field 'ivDrugs'", ImageView.class);
    target.tvDrugs = Utils.findRequiredViewAsType(source, R.id.tv_drugs, "field 'tvDrugs'", TextView.class);
    // llDrugs and llLevelContainer below are whole containers made clickable. A tap anywhere
    // inside them, on a child without its own click handling, is delivered to onViewClicked with
    // the container as `v`.
    view = Utils.findRequiredView(source, R.id.ll_drugs, "field 'llDrugs' and method 'onViewClicked'");
    target.llDrugs = Utils.castView(view, R.id.ll_drugs, "field 'llDrugs'", LinearLayout.class);
    drugsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_level_container, "field 'llLevelContainer' and method 'onViewClicked'");
    target.llLevelContainer = Utils.castView(view, R.id.ll_level_container, "field 'llLevelContainer'", LinearLayout.class);
    levelContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here the drug plan rows (type, name, dose, time, cycle, start time) repeat the pattern
    // of a display TextView bound without a listener and a clickable LinearLayout kept for unbind.
    target.tvDrugType = Utils.findRequiredViewAsType(source, R.id.tv_drug_type, "field 'tvDrugType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_drug_type, "field 'llDrugType' and method 'onViewClicked'");
    target.llDrugType = Utils.castView(view, R.id.ll_drug_type, "field 'llDrugType'", LinearLayout.class);
    drugTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDrugName = Utils.findRequiredViewAsType(source, R.id.tv_drug_name, "field 'tvDrugName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_drug_name, "field 'llDrugName' and method 'onViewClicked'");
    target.llDrugName = Utils.castView(view, R.id.ll_drug_name, "field 'llDrugName'", LinearLayout.class);
    drugNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEachDose = Utils.findRequiredViewAsType(source, R.id.tv_each_dose, "field 'tvEachDose'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_each_dose, "field 'llEachDose' and method 'onViewClicked'");
    target.llEachDose = Utils.castView(view, R.id.ll_each_dose, "field 'llEachDose'", LinearLayout.class);
    eachDoseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDrugTime = Utils.findRequiredViewAsType(source, R.id.tv_drug_time, "field 'tvDrugTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_drug_time, "field 'llDrugTime' and method 'onViewClicked'");
    target.llDrugTime = Utils.castView(view, R.id.ll_drug_time, "field 'llDrugTime'", LinearLayout.class);
    drugTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDrugCycle = Utils.findRequiredViewAsType(source, R.id.tv_drug_cycle, "field 'tvDrugCycle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_drug_cycle, "field 'llDrugCycle' and method 'onViewClicked'");
    target.llDrugCycle = Utils.castView(view, R.id.ll_drug_cycle, "field 'llDrugCycle'", LinearLayout.class);
    drugCycleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDrugStartTime = Utils.findRequiredViewAsType(source, R.id.tv_drug_start_time, "field 'tvDrugStartTime'", TextView.class);
    // etDrugName and ivDrugNameArrow are bound next to the clickable drug-name row but receive no
    // listener of their own.
    target.etDrugName = Utils.findRequiredViewAsType(source, R.id.et_drug_name, "field 'etDrugName'", EditText.class);
    target.ivDrugNameArrow = Utils.findRequiredViewAsType(source, R.id.iv_drug_name_arrow, "field 'ivDrugNameArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_drug_start_time, "field 'llDrugStartTime' and method 'onViewClicked'");
    target.llDrugStartTime = Utils.castView(view, R.id.ll_drug_start_time, "field 'llDrugStartTime'", LinearLayout.class);
    drugStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Detaches this binding from the fragment and its views. It must run after the constructor has
   * completed; a second call throws instead of silently doing nothing.
   */
  @Override
  public void unbind() {
    // The field is copied to a local so it can be checked and then nulled before the fragment's
    // fields are cleared through the copy.
    DoctorAdviceFragment target = this.target;
    // A second unbind finds null here and throws IllegalStateException, so the owner must call
    // unbind at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means this object no longer keeps the fragment reachable, even
    // if it is itself retained after unbind returns.
    this.target = null;

    // Nulling each view field keeps the fragment from holding views after their tree is gone. Any
    // later access through these fields sees null rather than a stale view.
    target.llCheckPlan = null;
    target.tvCheckPlan = null;
    target.llManagementLevel = null;
    target.tvManagementLevel = null;
    target.rvList = null;
    target.tvUserInfo = null;
    target.ivCheckPlan = null;
    target.ivLevel = null;
    target.rvLevel = null;
    target.rvDrugPlan = null;
    target.llAddCheckMode = null;
    target.tvAddCheckMode = null;
    target.tvAddCheckType = null;
    target.llAddCheckType = null;
    target.tvAddStartTime = null;
    target.llAddStartTime = null;
    target.tvAddSave = null;
    target.tvAddDrugPlanSave = null;
    target.llAddAdviceContainer = null;
    target.tvLevel = null;
    target.etBeforeMealsLow = null;
    target.etBeforeMealsHigh = null;
    target.etAfterDinnerLow = null;
    target.etAfterDinnerHigh = null;
    target.etEarlyMorningLow = null;
    target.etEarlyMorningHigh = null;
    target.etBeforeSleepLow = null;
    target.etBeforeSleepHigh = null;
    target.llLevelStartTime = null;
    target.tvLevelStartTime = null;
    target.tvAddLevelSave = null;
    target.scrollLevelContainer = null;
    target.scrolDrugsContainer = null;
    target.etRandomLow = null;
    target.etRandomHigh = null;
    target.ivDrugs = null;
    target.tvDrugs = null;
    target.llDrugs = null;
    target.llLevelContainer = null;
    target.tvDrugType = null;
    target.llDrugType = null;
    target.tvDrugName = null;
    target.llDrugName = null;
    target.tvEachDose = null;
    target.llEachDose = null;
    target.tvDrugTime = null;
    target.llDrugTime = null;
    target.tvDrugCycle = null;
    target.llDrugCycle = null;
    target.tvDrugStartTime = null;
    target.etDrugName = null;
    target.ivDrugNameArrow = null;
    target.llDrugStartTime = null;

    // Listeners are removed after the fields are cleared, using the references kept by this class.
    // Each anonymous listener captured the fragment, so leaving it attached would keep the
    // fragment reachable from a view that outlives it.
    checkPlanView.setOnClickListener(null);
    checkPlanView = null;
    managementLevelView.setOnClickListener(null);
    managementLevelView = null;
    addCheckModeView.setOnClickListener(null);
    addCheckModeView = null;
    addCheckTypeView.setOnClickListener(null);
    addCheckTypeView = null;
    addStartTimeView.setOnClickListener(null);
    addStartTimeView = null;
    levelStartTimeView.setOnClickListener(null);
    levelStartTimeView = null;
    addLevelSaveView.setOnClickListener(null);
    addLevelSaveView = null;
    drugsView.setOnClickListener(null);
    drugsView = null;
    levelContainerView.setOnClickListener(null);
    levelContainerView = null;
    drugTypeView.setOnClickListener(null);
    drugTypeView = null;
    drugNameView.setOnClickListener(null);
    drugNameView = null;
    eachDoseView.setOnClickListener(null);
    eachDoseView = null;
    drugTimeView.setOnClickListener(null);
    drugTimeView = null;
    drugCycleView.setOnClickListener(null);
    drugCycleView = null;
    drugStartTimeView.setOnClickListener(null);
    // After this line the binding holds no references to views or the fragment and cannot be
    // reused; binding a new view tree needs a new instance.
    drugStartTimeView = null;
  }
}
