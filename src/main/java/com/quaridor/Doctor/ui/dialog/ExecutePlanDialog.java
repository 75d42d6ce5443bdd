/*
 * A dialog fragment that takes a note for one drug plan entry and sends it with the entry's id
 * through a MedicationRecordsPresenter. newInstance puts the id in the arguments, and initView
 * reads it back, creates the presenter and starts the character counter. Clicks reach
 * onViewClicked through listeners set by ExecutePlanDialog_ViewBinding. The presenter reports back
 * through executePlan, which shows the returned message, posts an OnMedicianEvent and closes the
 * dialog. The view fields must already be bound when initView runs, because it uses etMark at
 * once.
 */
package com.quaridor.Doctor.ui.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseDialogFragment;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.event.OnMedicianEvent;
import com.quaridor.Doctor.model.MedicationRecordsModel;
import com.quaridor.Doctor.model.entity.DrugPlanContainerEntity;
import com.quaridor.Doctor.model.entity.DrugPlanDetail;
import com.quaridor.Doctor.presenter.MedicationRecordsPresenter;
import com.quaridor.Doctor.ui.view.MedicationRecordsView;
import com.quaridor.Doctor.ui.widget.NoEmjEditText;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZDeviceTool;

import org.greenrobot.eventbus.EventBus;

public class ExecutePlanDialog extends BaseDialogFragment<MedicationRecordsPresenter> implements MedicationRecordsView {

    private String mId;

    /**
     * The key written here must match the one getBunlde reads.
     */
    public static ExecutePlanDialog newInstance(String id) {
        ExecutePlanDialog dialogFragment = new ExecutePlanDialog();
        Bundle bundle = new Bundle();
        bundle.putString("drugPlanDetialId", id);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    /**
     * If there are no arguments, mId stays null and that null id is what gets submitted.
     */
    private void getBunlde() {
        Bundle bundle = getArguments();
        if (bundle == null) return;
        mId = bundle.getString("drugPlanDetialId");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_execute_plan_layout;
    }

    @Override
    protected void initView(View view) {
        getBunlde();
        // Passing this dialog as the view sends presenter results back to the
        // MedicationRecordsView callbacks below.
        setPresenter(new MedicationRecordsPresenter(new MedicationRecordsModel(), this));

        etMark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // When the text is empty the method returns early, so the counter keeps its
                // previous text.
                String message = etMark.getText().toString();
                if (ZDataTool.isNullString(message)) return;
                int length = message.length();
                // For the text "abc" this shows "3/100" followed by the R.string.zi string. The
                // 100 is only displayed here, not enforced.
                tvCount.setText(String.format("%s/100%s", length, getString(R.string.zi)));
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }


    @Override
    protected int initWidth() {
        // Half the screen width of the host activity.
        return ZDeviceTool.getScreenWidth(getActivity()) / 2;
    }

    /**
     * Package-private so ExecutePlanDialog_ViewBinding can assign them.
     */
    NoEmjEditText etMark;
    TextView tvTitle;
    TextView tvCancel;
    TextView tvEnsure;
    TextView tvCount;

    /**
     * Reached from the debounced listeners on tv_cancel and tv_ensure, which pass the clicked view
     * so its id picks the branch.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_ensure: {
                // The note is trimmed before the empty check and before it is sent.
                String comment = etMark.getText().toString().trim();
                if (ZDataTool.isNullString(comment)) {
                    showMessage(getString(R.string.pls_enter_edit_info));
                    return;
                }
                // The dialog stays open until the result arrives in executePlan.
                mPresenter.executePlan(mId, comment);
            }
            break;

        }
    }

    /**
     * This dialog only submits, so the list and detail callbacks have no body.
     */
    @Override
    public void getDrugPlanList(DrugPlanContainerEntity drugPlanContainerEntity) {

    }

    @Override
    public void getDrugPlanDetail(DrugPlanDetail drugPlanDetail) {

    }

    @Override
    public void executePlan(BaseEntity baseEntity) {
        // After showing the server's message, an event goes to the default EventBus for its
        // subscribers before the dialog closes.
        showMessage(baseEntity.getMessage());
        EventBus.getDefault().post(new OnMedicianEvent());
        dismiss();
    }
}
