/*
 * Loads and saves a patient's min/max value pairs for nine slots: breakfast before and after,
 * lunch before and after, dinner before and after, sleep before, midnight and random.
 * getEarlyWarningInside fetches the stored pairs and passes non-null data to the view.
 * updateEarlyWarningInside runs two validation passes and stops at the first failure with a toast.
 * Only a params object that passes both reaches the model. Every request is composed with
 * bindToLifecycle(mRootView) before subscribing, and results reach the view only from onSuccess.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.EarlyWarningInsideModel;
import com.quaridor.Doctor.model.entity.EarlyWarningInsideEntity;
import com.quaridor.Doctor.model.requestParms.EarlyWarningInsideParams;
import com.quaridor.Doctor.ui.dialog.ZToast;
import com.quaridor.Doctor.ui.view.EarlyWarningInsideView;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZUiUtils;

public class EarlyWarningInsidePresenter extends BasePresenter<EarlyWarningInsideModel, EarlyWarningInsideView> {

    public EarlyWarningInsidePresenter(EarlyWarningInsideModel model, EarlyWarningInsideView view) {
        super(model, view);
    }

    /**
     * Passes patientId straight to the model, with no map and no check. When the response data is
     * null the view gets no callback at all.
     */
    public void getEarlyWarningInside(String patientId){
        getModel().getEarlyWarningInside(patientId).compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<EarlyWarningInsideEntity>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<EarlyWarningInsideEntity> entity) {
                        if (entity.getData() != null)
                            getView().getEarlyWarningInside(entity.getData());
                    }
                });
    }

    /**
     * Validation runs in a fixed slot order. First, all 18 fields must be non-empty according to
     * ZDataTool.isNullString. Then each of the 9 min/max pairs must pass isEnable. Only the first
     * failure is reported, as one toast, and the method returns without sending a request.
     * Example: if the breakfast-after max and the lunch-before min are both blank, only the
     * breakfast-after message shows.
     */
    public void updateEarlyWarningInside(EarlyWarningInsideParams params){
        // Each emptiness toast joins pls_input, the slot label and minimum or maximum. The labels
        // reports_meal_type1 to reports_meal_type8 follow the slot order below, and the random
        // slot comes last.
        if (ZDataTool.isNullString(params.getBreakfastBeforeMin())){
            ZToast.show(ZUiUtils.getString(R.string.pls_input) + ZUiUtils.getString(R.string.reports_meal_type1) + ZUiUtils.getString(R.string.minimum));
            return;
        }
        if (ZDataTool.isNullString(params.getBreakfastBeforeMax())){
            ZToast.show(ZUiUtils.getString(R.string.pls_input) + ZUiUtils.getString(R.string.reports_meal_type1) + ZUiUtils.getString(R.string.maximum));
            return;
        }
        if (ZDataTool.isNullString(params.getBreakfastAfterMin())){
            ZToast.show(ZUiUtils.getString(R.string.pls_input) + ZUiUtils.getString(R.string.reports_meal_type2) + ZUiUtils.getString(R.string.minimum));
            return;
        }
        if (ZDataTool.isNullString(params.getBreakfastAfterMax())){
            ZToast.show(ZUiUtils.getString(R.string.pls_input) + ZUiUtils.getString(R.string.reports_meal_type2) + ZUiUtils.getString(R.string.maximum));
            return;
        }
        if (ZDataTool.isNullString(params.getLunchBeforeMin())){
            ZToast.show(ZUiUtils.getString(R.string.pls_input) + ZUiUtils.getString(R.string.reports_meal_type3) + ZUiUtils.getString(R.string.minimum));
            return;
        }
        if (ZDataTool.isNullString(params.getLunchBeforeMax())){
            ZToast.show(ZUiUtils.getString(R.string.pls_input) + ZUiUtils.getString(R.string.reports_meal_type3) + ZUiUtils.getString(R.string.maximum));
            return;
        }
        if (ZDataTool.isNullString(params.getLunchAfterMin())){
            ZToast.show(ZUiUtils.getString(R.string.pls_input) + ZUiUtils.getString(R.string.reports_meal_type4) + ZUiUtils.getString(R.string.minimum));
            return;
        }
        if (ZDataTool.isNullString(params.getLunchAfterMax())){
            ZToast.show(ZUiUtils.getString(R.string.pls_input) + ZUiUtils.getString(R.string.reports_meal_type4) + ZUiUtils.getString(R.string.maximum));
            return;
        }
        if (ZDataTool.isNullString(params.getDinnerBeforeMin())){
            ZToast.show(ZUiUtils.getString(R.string.pls_input) + ZUiUtils.getString(R.string.reports_meal_type5) + ZUiUtils.getString(R.string.minimum));
            return;
        }
        if (ZDataTool.isNullString(params.getDinnerBeforeMax())){
            ZToast.show(ZUiUtils.getString(R.string.pls_input) + ZUiUtils.getString(R.string.reports_meal_type5) + ZUiUtils.getString(R.string.maximum));
            return;
        }
        if (ZDataTool.isNullString(params.getDinnerAfterMin())){
            ZToast.show(ZUiUtils.getString(R.string.pls_input) + ZUiUtils.getString(R.string.reports_meal_type6) + ZUiUtils.getString(R.string.minimum));
            return;
        }
        if (ZDataTool.isNullString(params.getDinnerAfterMax())){
            ZToast.show(ZUiUtils.getString(R.string.pls_input) + ZUiUtils.getString(R.string.reports_meal_type6) + ZUiUtils.getString(R.string.maximum));
            return;
        }
        if (ZDataTool.isNullString(params.getSleepBeforeMin())){
            ZToast.show(ZUiUtils.getString(R.string.pls_input) + ZUiUtils.getString(R.string.reports_meal_type7) + ZUiUtils.getString(R.string.minimum));
            return;
        }
        if (ZDataTool.isNullString(params.getSleepBeforeMax())){
            ZToast.show(ZUiUtils.getString(R.string.pls_input) + ZUiUtils.getString(R.string.reports_meal_type7) + ZUiUtils.getString(R.string.maximum));
            return;
        }
        if (ZDataTool.isNullString(params.getMidNightMin())){
            ZToast.show(ZUiUtils.getString(R.string.pls_input) + ZUiUtils.getString(R.string.reports_meal_type8) + ZUiUtils.getString(R.string.minimum));
            return;
        }
        if (ZDataTool.isNullString(params.getMidNightMax())){
            ZToast.show(ZUiUtils.getString(R.string.pls_input) + ZUiUtils.getString(R.string.reports_meal_type8) + ZUiUtils.getString(R.string.maximum));
            return;
        }
        // The random slot uses the random label, not a reports_meal_type resource.
        if (ZDataTool.isNullString(params.getRandomMin())){
            ZToast.show(ZUiUtils.getString(R.string.pls_input) + ZUiUtils.getString(R.string.random) + ZUiUtils.getString(R.string.minimum));
            return;
        }
        if (ZDataTool.isNullString(params.getRandomMax())){
            ZToast.show(ZUiUtils.getString(R.string.pls_input) + ZUiUtils.getString(R.string.random) + ZUiUtils.getString(R.string.maximum));
            return;
        }
        // Every field has passed the emptiness pass before any range check runs, so a blank field
        // is never reported as a range error. Range toasts join the slot label, minimum,
        // cannot_bigger_than and maximum.
        if (!isEnable(params.getBreakfastBeforeMin(), params.getBreakfastBeforeMax())) {
            ZToast.show(ZUiUtils.getString(R.string.reports_meal_type1) + ZUiUtils.getString(R.string.minimum) + ZUiUtils.getString(R.string.cannot_bigger_than) + ZUiUtils.getString(R.string.maximum));
            return;
        }
        if (!isEnable(params.getBreakfastAfterMin(), params.getBreakfastAfterMax())) {
            ZToast.show(ZUiUtils.getString(R.string.reports_meal_type2) + ZUiUtils.getString(R.string.minimum) + ZUiUtils.getString(R.string.cannot_bigger_than) + ZUiUtils.getString(R.string.maximum));
            return;
        }
        if (!isEnable(params.getLunchBeforeMin(), params.getLunchBeforeMax())) {
            ZToast.show(ZUiUtils.getString(R.string.reports_meal_type3) + ZUiUtils.getString(R.string.minimum) + ZUiUtils.getString(R.string.cannot_bigger_than) + ZUiUtils.getString(R.string.maximum));
            return;
        }
        if (!isEnable(params.getLunchAfterMin(), params.getLunchAfterMax())) {
            ZToast.show(ZUiUtils.getString(R.string.reports_meal_type4) + ZUiUtils.getString(R.string.minimum) + ZUiUtils.getString(R.string.cannot_bigger_than) + ZUiUtils.getString(R.string.maximum));
            return;
        }
        if (!isEnable(params.getDinnerBeforeMin(), params.getDinnerBeforeMax())) {
            ZToast.show(ZUiUtils.getString(R.string.reports_meal_type5) + ZUiUtils.getString(R.string.minimum) + ZUiUtils.getString(R.string.cannot_bigger_than) + ZUiUtils.getString(R.string.maximum));
            return;
        }
        if (!isEnable(params.getDinnerAfterMin(), params.getDinnerAfterMax())) {
            ZToast.show(ZUiUtils.getString(R.string.reports_meal_type6) + ZUiUtils.getString(R.string.minimum) + ZUiUtils.getString(R.string.cannot_bigger_than) + ZUiUtils.getString(R.string.maximum));
            return;
        }
        if (!isEnable(params.getSleepBeforeMin(), params.getSleepBeforeMax())) {
            ZToast.show(ZUiUtils.getString(R.string.reports_meal_type7) + ZUiUtils.getString(R.string.minimum) + ZUiUtils.getString(R.string.cannot_bigger_than) + ZUiUtils.getString(R.string.maximum));
            return;
        }
        if (!isEnable(params.getMidNightMin(), params.getMidNightMax())) {
            ZToast.show(ZUiUtils.getString(R.string.reports_meal_type8) + ZUiUtils.getString(R.string.minimum) + ZUiUtils.getString(R.string.cannot_bigger_than) + ZUiUtils.getString(R.string.maximum));
            return;
        }
        // The random pair is checked last.
        if (!isEnable(params.getRandomMin(), params.getRandomMax())) {
            ZToast.show(ZUiUtils.getString(R.string.random) + ZUiUtils.getString(R.string.minimum) + ZUiUtils.getString(R.string.cannot_bigger_than) + ZUiUtils.getString(R.string.maximum));
            return;
        }
        // Reached only when all 27 checks pass. params is sent unchanged, and updateSuccess
        // receives the whole BaseEntity rather than its data.
        getModel().updateEarlyWarningInside(params).compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this) {
                    @Override
                    protected void onSuccess(BaseEntity entity) {
                        getView().updateSuccess(entity);
                    }
                });
    }

    /**判断min < max*/
    private boolean isEnable(String min, String max){
        // Starts as false, so a pair that fails to parse stays rejected.
        boolean isEnable = false;
        try {
            // Non-numeric text such as "abc" makes Double.valueOf throw a NumberFormatException,
            // which skips the comparison.
            double mmin = Double.valueOf(min);
            double mmax = Double.valueOf(max);
            // The comparison is strict. Min 4.0 with max 7.0 gives true, but equal values such as
            // 5 and 5 give false, so max must be strictly above min.
            isEnable = mmax > mmin;
        } catch (Exception e){
        }
        // The exception is swallowed, so a non-numeric min or max returns false here. The caller
        // then shows the same min/max toast it shows for a reversed pair.
        return isEnable;
    }
}
