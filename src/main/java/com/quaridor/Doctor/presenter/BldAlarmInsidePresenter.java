/*
 * Loads a patient's blood sugar alert thresholds for display, and validates and saves edited
 * thresholds. The save path takes separate minimum and maximum strings for nine measurement slots
 * plus a special slot. It stops with a toast at the first missing value or inverted range;
 * otherwise it joins each pair into one min-max string inside a second parameter object that is
 * sent to the model. Neither request adds subscribeOn or observeOn, so threading follows whatever
 * the model's Flowable already uses, and both are bound to the view's lifecycle.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.BldAlarmInsideModel;
import com.quaridor.Doctor.model.entity.BldAlarmInsideEntity;
import com.quaridor.Doctor.model.requestParms.BldAlarmInsideParams;
import com.quaridor.Doctor.model.requestParms.BldAlarmInsideParams1;
import com.quaridor.Doctor.ui.dialog.ZToast;
import com.quaridor.Doctor.ui.view.BldAlarmInsideView;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZUiUtils;

/**
 * 血糖提醒Presenter
 */

public class BldAlarmInsidePresenter extends BasePresenter<BldAlarmInsideModel, BldAlarmInsideView> {


    public BldAlarmInsidePresenter(BldAlarmInsideModel model, BldAlarmInsideView rootView) {
        super(model, rootView);
    }

    /**
     * 获取血糖提醒
     */
    public void getBldAlarmInside() {
        // Only non-null data is passed to the view; an empty response leaves the view untouched.
        getModel().getBldAlarmInside()
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<BldAlarmInsideEntity>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<BldAlarmInsideEntity> data) {
                        if (data.getData() != null) {
                            getView().getBldAlarmInside(data.getData());
                        }
                    }


                });
    }

    /**
     * 保存血糖上下限
     */
    public void updateBldAlarmInside(BldAlarmInsideParams1 params) {

        // The eighteen emptiness checks run in a fixed order: breakfast before and after, lunch
        // before and after, dinner before and after, before sleep, midnight, then random, with the
        // minimum checked before the maximum. The first blank field ends the method with a toast
        // built from the input prompt, that slot's label and the minimum or maximum label. Later
        // fields are not checked and nothing is sent.
        if (ZDataTool.isNullString(params.getBreakfastBeforeMin())) {
            ZToast.show(ZUiUtils.getString(R.string.pls_input) + ZUiUtils.getString(R.string.reports_meal_type1) + ZUiUtils.getString(R.string.minimum));
            return;
        }
        if (ZDataTool.isNullString(params.getBreakfastBeforeMax())) {
            ZToast.show(ZUiUtils.getString(R.string.pls_input) + ZUiUtils.getString(R.string.reports_meal_type1) + ZUiUtils.getString(R.string.maximum));
            return;

        }
        if (ZDataTool.isNullString(params.getBreakfastAfterMin())) {
            ZToast.show(ZUiUtils.getString(R.string.pls_input) + ZUiUtils.getString(R.string.reports_meal_type2) + ZUiUtils.getString(R.string.minimum));
            return;

        }
        if (ZDataTool.isNullString(params.getBreakfastAfterMax())) {
            ZToast.show(ZUiUtils.getString(R.string.pls_input) + ZUiUtils.getString(R.string.reports_meal_type2) + ZUiUtils.getString(R.string.maximum));
            return;

        }
        if (ZDataTool.isNullString(params.getLunchBeforeMin())) {
            ZToast.show(ZUiUtils.getString(R.string.pls_input) + ZUiUtils.getString(R.string.reports_meal_type3) + ZUiUtils.getString(R.string.minimum));
            return;

        }
        if (ZDataTool.isNullString(params.getLunchBeforeMax())) {
            ZToast.show(ZUiUtils.getString(R.string.pls_input) + ZUiUtils.getString(R.string.reports_meal_type3) + ZUiUtils.getString(R.string.maximum));
            return;

        }
        if (ZDataTool.isNullString(params.getLunchAfterMin())) {
            ZToast.show(ZUiUtils.getString(R.string.pls_input) + ZUiUtils.getString(R.string.reports_meal_type4) + ZUiUtils.getString(R.string.minimum));
            return;

        }
        if (ZDataTool.isNullString(params.getLunchAfterMax())) {
            ZToast.show(ZUiUtils.getString(R.string.pls_input) + ZUiUtils.getString(R.string.reports_meal_type4) + ZUiUtils.getString(R.string.maximum));
            return;

        }
        if (ZDataTool.isNullString(params.getDinnerBeforeMin())) {
            ZToast.show(ZUiUtils.getString(R.string.pls_input) + ZUiUtils.getString(R.string.reports_meal_type5) + ZUiUtils.getString(R.string.minimum));
            return;

        }
        if (ZDataTool.isNullString(params.getDinnerBeforeMax())) {
            ZToast.show(ZUiUtils.getString(R.string.pls_input) + ZUiUtils.getString(R.string.reports_meal_type5) + ZUiUtils.getString(R.string.maximum));
            return;

        }
        if (ZDataTool.isNullString(params.getDinnerAfterMin())) {
            ZToast.show(ZUiUtils.getString(R.string.pls_input) + ZUiUtils.getString(R.string.reports_meal_type6) + ZUiUtils.getString(R.string.minimum));
            return;

        }
        if (ZDataTool.isNullString(params.getDinnerAfterMax())) {
            ZToast.show(ZUiUtils.getString(R.string.pls_input) + ZUiUtils.getString(R.string.reports_meal_type6) + ZUiUtils.getString(R.string.maximum));
            return;

        }
        if (ZDataTool.isNullString(params.getSleepBeforeMin())) {
            ZToast.show(ZUiUtils.getString(R.string.pls_input) + ZUiUtils.getString(R.string.reports_meal_type7) + ZUiUtils.getString(R.string.minimum));
            return;

        }
        if (ZDataTool.isNullString(params.getSleepBeforeMax())) {
            ZToast.show(ZUiUtils.getString(R.string.pls_input) + ZUiUtils.getString(R.string.reports_meal_type7) + ZUiUtils.getString(R.string.maximum));
            return;

        }
        if (ZDataTool.isNullString(params.getMidNightMin())) {
            ZToast.show(ZUiUtils.getString(R.string.pls_input) + ZUiUtils.getString(R.string.reports_meal_type8) + ZUiUtils.getString(R.string.minimum));
            return;

        }
        if (ZDataTool.isNullString(params.getMidNightMax())) {
            ZToast.show(ZUiUtils.getString(R.string.pls_input) + ZUiUtils.getString(R.string.reports_meal_type8) + ZUiUtils.getString(R.string.maximum));
            return;

        }
        // The random pair is the last required pair; the special pair has no emptiness check in
        // this sequence.
        if (ZDataTool.isNullString(params.getRandomMin())) {
            ZToast.show(ZUiUtils.getString(R.string.pls_input) + ZUiUtils.getString(R.string.random) + ZUiUtils.getString(R.string.minimum));
            return;

        }
        if (ZDataTool.isNullString(params.getRandomMax())) {
            ZToast.show(ZUiUtils.getString(R.string.pls_input) + ZUiUtils.getString(R.string.random) + ZUiUtils.getString(R.string.maximum));
            return;

        }

        // Range checks run only after every required field is present, again in slot order. Each
        // rejects its pair unless isEnable finds the maximum strictly above the minimum, so equal
        // values such as 5 and 5 are rejected too, with the toast saying the minimum cannot be
        // bigger than the maximum.
        if (!isEnable(params.getBreakfastBeforeMin(), params.getBreakfastBeforeMax())) {
            ZToast.show(ZUiUtils.getString(R.string.reports_meal_type1)
                    + ZUiUtils.getString(R.string.minimum)
                    + ZUiUtils.getString(R.string.cannot_bigger_than)
                    + ZUiUtils.getString(R.string.maximum)
            );
            return;
        }

        if (!isEnable(params.getBreakfastAfterMin(), params.getBreakfastAfterMax())) {
            ZToast.show(ZUiUtils.getString(R.string.reports_meal_type2)
                    + ZUiUtils.getString(R.string.minimum)
                    + ZUiUtils.getString(R.string.cannot_bigger_than)
                    + ZUiUtils.getString(R.string.maximum)
            );
            return;
        }
        if (!isEnable(params.getLunchBeforeMin(), params.getLunchBeforeMax())) {
            ZToast.show(ZUiUtils.getString(R.string.reports_meal_type3)
                    + ZUiUtils.getString(R.string.minimum)
                    + ZUiUtils.getString(R.string.cannot_bigger_than)
                    + ZUiUtils.getString(R.string.maximum)
            );
            return;
        }
        if (!isEnable(params.getLunchAfterMin(), params.getLunchAfterMax())) {
            ZToast.show(ZUiUtils.getString(R.string.reports_meal_type4)
                    + ZUiUtils.getString(R.string.minimum)
                    + ZUiUtils.getString(R.string.cannot_bigger_than)
                    + ZUiUtils.getString(R.string.maximum)
            );
            return;
        }
        if (!isEnable(params.getDinnerBeforeMin(), params.getDinnerBeforeMax())) {
            ZToast.show(ZUiUtils.getString(R.string.reports_meal_type5)
                    + ZUiUtils.getString(R.string.minimum)
                    + ZUiUtils.getString(R.string.cannot_bigger_than)
                    + ZUiUtils.getString(R.string.maximum)
            );
            return;
        }
        if (!isEnable(params.getDinnerAfterMin(), params.getDinnerAfterMax())) {
            ZToast.show(ZUiUtils.getString(R.string.reports_meal_type6)
                    + ZUiUtils.getString(R.string.minimum)
                    + ZUiUtils.getString(R.string.cannot_bigger_than)
                    + ZUiUtils.getString(R.string.maximum)
            );
            return;
        }
        if (!isEnable(params.getSleepBeforeMin(), params.getSleepBeforeMax())) {
            ZToast.show(ZUiUtils.getString(R.string.reports_meal_type7)
                    + ZUiUtils.getString(R.string.minimum)
                    + ZUiUtils.getString(R.string.cannot_bigger_than)
                    + ZUiUtils.getString(R.string.maximum)
            );
            return;
        }
        if (!isEnable(params.getMidNightMin(), params.getMidNightMax())) {
            ZToast.show(ZUiUtils.getString(R.string.reports_meal_type8)
                    + ZUiUtils.getString(R.string.minimum)
                    + ZUiUtils.getString(R.string.cannot_bigger_than)
                    + ZUiUtils.getString(R.string.maximum)
            );
            return;
        }
        // The random and special slots use their own label resources in place of a meal-type
        // label, but follow the same rule.
        if (!isEnable(params.getRandomMin(), params.getRandomMax())) {
            ZToast.show(ZUiUtils.getString(R.string.random)+ZUiUtils.getString(R.string.minimum)
                    + ZUiUtils.getString(R.string.cannot_bigger_than)
                    + ZUiUtils.getString(R.string.maximum));
            return;

        }

        // Because the special slot was never checked for emptiness, a blank or non-numeric special
        // value reaches isEnable, fails to parse and is rejected here with the range toast.
        if (!isEnable(params.getSpecialMin(), params.getSpecialMax())) {
            ZToast.show(ZUiUtils.getString(R.string.spe_suger)+ZUiUtils.getString(R.string.minimum)
                    + ZUiUtils.getString(R.string.cannot_bigger_than)
                    + ZUiUtils.getString(R.string.maximum));
            return;

        }
        // Each slot becomes one string by joining its two values with a hyphen: minimum 3.9 and
        // maximum 6.1 give 3.9-6.1. The values are inserted as typed, so an entry of 4 stays 4
        // rather than becoming 4.0.
        String BreakfastBeforeRange = String.format("%s-%s", params.getBreakfastBeforeMin(), params.getBreakfastBeforeMax());
        String BreakfastAfterRange = String.format("%s-%s", params.getBreakfastAfterMin(), params.getBreakfastAfterMax());
        String LunchBeforeRange = String.format("%s-%s", params.getLunchBeforeMin(), params.getLunchBeforeMax());
        String LunchAfterRange = String.format("%s-%s", params.getLunchAfterMin(), params.getLunchAfterMax());
        String DinnerBeforeRange = String.format("%s-%s", params.getDinnerBeforeMin(), params.getDinnerBeforeMax());
        String DinnerAfterRange = String.format("%s-%s", params.getDinnerAfterMin(), params.getDinnerAfterMax());
        String SleepBeforeRange = String.format("%s-%s", params.getSleepBeforeMin(), params.getSleepBeforeMax());
        String MidNightRange = String.format("%s-%s", params.getMidNightMin(), params.getMidNightMax());
        String Random = String.format("%s-%s", params.getRandomMin(), params.getRandomMax());
        String Special = String.format("%s-%s", params.getSpecialMin(), params.getSpecialMax());

        // The id from the input object is carried over unchanged, followed by the ten range
        // strings in the order the constructor takes them.
        BldAlarmInsideParams params2 = new BldAlarmInsideParams(params.getId(), BreakfastBeforeRange,
                BreakfastAfterRange, LunchBeforeRange,
                LunchAfterRange, DinnerBeforeRange,
                DinnerAfterRange, SleepBeforeRange,
                MidNightRange, Random, Special
        );
        // On success the whole response envelope, not just its data, goes to the view's
        // updateSuccess; failures are left to the base subscriber's handling.
        getModel().updateBldAlarmInside(params2)
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this) {

                    @Override
                    protected void onSuccess(BaseEntity data) {
                        getView().updateSuccess(data);
                    }
                });

    }

    /**
     * Parses both strings with Double.valueOf and returns true only when max is strictly greater
     * than min. A null string throws NullPointerException and text such as abc throws
     * NumberFormatException; both are caught and the method returns false, so any unparseable
     * input counts as an invalid range. Example: min 4.4 and max 7.0 give true, while min 7.0 and
     * max 4.4 give false.
     */
    private boolean isEnable(String min, String max) {

        try {
            double tMin = Double.valueOf(min);
            double tMax = Double.valueOf(max);

            // If either input is the text NaN, it parses to NaN, which makes this comparison false
            // as well.
            return tMax > tMin;
        } catch (Exception e) {

        }
        // This line is reached only when parsing threw, because the try block returns on every
        // successful parse.
        return false;
    }
}
