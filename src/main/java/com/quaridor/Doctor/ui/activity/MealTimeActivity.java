/*
 * Lets the user view and edit eight daily time periods around meals, sleep and early morning, each
 * with a start and an end held in a text view. initView builds the presenter and, when a user is
 * present, asks it for the stored times, which return through getCheckTime and fill the views.
 * Time picks go through ZDialogTool; for seven of the start fields the pick comes back to
 * onTimeChange, which keeps it only if it equals the end of the period before it. save collects
 * all sixteen texts with the record id into one update request, and updateCheckTime confirms the
 * update and closes the screen.
 */
package com.quaridor.Doctor.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.model.MealTimeModel;
import com.quaridor.Doctor.model.entity.MealTimeEntity;
import com.quaridor.Doctor.model.entity.UserInfo;
import com.quaridor.Doctor.model.requestParms.UpDateMealTimeParams;
import com.quaridor.Doctor.presenter.MealTimePresenter;
import com.quaridor.Doctor.ui.Interface.ITimeChangeListener;
import com.quaridor.Doctor.ui.view.MealTimeView;
import com.quaridor.Doctor.utils.ZActivityTool;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZDialogTool;

/**
 * 吃饭时段Activity
 */
public class MealTimeActivity extends BaseActivity<MealTimePresenter> implements MealTimeView, ITimeChangeListener{

    /**
     * The text of these sixteen views is both the displayed value and what save sends, so the
     * views are the only store of the edited times.
     */
    TextView tvBeforeMealsStart;
    TextView tvBeforeMealsEnd;
    TextView tvAfterMealsStart;
    TextView tvAfterMealsEnd;

    TextView tvBeforeLunchStart;
    TextView tvBeforeLunchEnd;
    TextView tvAfterLunchStart;
    TextView tvAfterLunchEnd;

    TextView tvBeforeDinnerStart;
    TextView tvBeforeDinnerEnd;
    TextView tvAfterDinnerStart;
    TextView tvAfterDinnerEnd;

    TextView tvEarlyMorningStart;
    TextView tvEarlyMorningEnd;
    TextView tvBeforeSleepStart;
    TextView tvBeforeSleepEnd;

    /**
     * Id of the stored record, set by getCheckTime and sent back by save; it stays null if no
     * result has arrived.
     */
    private String mID;

    /**
     * State codes handed to the time dialog and switched on in onTimeChange; each names a start
     * field whose pick is checked against the previous period's end. The numbering does not follow
     * the chain order: before-sleep (5) is checked against after-dinner, and early-morning (6)
     * against before-sleep.
     */
    private final int MEALSSTART = 0;
    private final int BEFORE_LUNCH_START = 1;
    private final int AFTER_LUNCH_START = 2;
    private final int BEFORE_DINNER_START = 3;
    private final int AFTER_DINNER_START = 4;
    private final int BEFORE_SLEEP_START = 5;
    private final int EARLY_MORNING_START = 6;

    @Override
    protected void onResume() {
        // Landscape is requested on every resume, not only when the screen is first created.
        super.onResume();
        //设置横屏
        ZActivityTool.requestLandscape(MealTimeActivity.this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meal_time;
    }

    @Override
    protected void initView() {
        setUpTitle(R.string.meal_shiduan);
        // The presenter must be set before the fetch below, which calls through mPresenter.
        initPresenter();
        UserInfo userInfo = MainApplication.getInstance().getUserInfo();
        // Without a user info or its nested user bean no fetch is made, mID stays null and the
        // views keep their layout text.
        if (userInfo != null) {
            UserInfo.UserBean user = userInfo.getUser();
            if (user != null) {
                mPresenter.getCheckTime(userInfo.getHospitalOrgId(),userInfo.getSectorOrgId(),userInfo.getUserId(), String.valueOf(user.getType()));
            }
        }

    }

    private void initPresenter() {
        MealTimeModel model = new MealTimeModel();
        MealTimePresenter presenter = new MealTimePresenter(model, MealTimeActivity.this);
        setPresenter(presenter);
    }

    /**
     * The end fields and the before-breakfast start use the dialog overload that takes the target
     * view; the other seven start fields use the listener overload with a state code, so
     * onTimeChange can validate the pick against the previous period.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_before_meals_start:
                ZDialogTool.showTimeHm(MealTimeActivity.this, tvBeforeMealsStart);
                break;
            case R.id.tv_before_meals_end:
                ZDialogTool.showTimeHm(MealTimeActivity.this, tvBeforeMealsEnd);
                break;
            case R.id.tv_after_meals_start:
                ZDialogTool.showTimeHm(MealTimeActivity.this, MealTimeActivity.this, MEALSSTART);
                break;
            case R.id.tv_after_meals_end:
                ZDialogTool.showTimeHm(MealTimeActivity.this, tvAfterMealsEnd);
                break;
            case R.id.tv_before_lunch_start:
                ZDialogTool.showTimeHm(MealTimeActivity.this, MealTimeActivity.this, BEFORE_LUNCH_START);
                break;
            case R.id.tv_before_lunch_end:
                ZDialogTool.showTimeHm(MealTimeActivity.this, tvBeforeLunchEnd);
                break;
            case R.id.tv_after_lunch_start:
                ZDialogTool.showTimeHm(MealTimeActivity.this, MealTimeActivity.this, AFTER_LUNCH_START);
                break;
            case R.id.tv_after_lunch_end:
                ZDialogTool.showTimeHm(MealTimeActivity.this, tvAfterLunchEnd);
                break;
            case R.id.tv_before_dinner_start:
                ZDialogTool.showTimeHm(MealTimeActivity.this, MealTimeActivity.this, BEFORE_DINNER_START);
                break;
            case R.id.tv_before_dinner_end:
                ZDialogTool.showTimeHm(MealTimeActivity.this, tvBeforeDinnerEnd);
                break;
            case R.id.tv_after_dinner_start:
                ZDialogTool.showTimeHm(MealTimeActivity.this, MealTimeActivity.this, AFTER_DINNER_START);
                break;
            case R.id.tv_after_dinner_end:
                ZDialogTool.showTimeHm(MealTimeActivity.this, tvAfterDinnerEnd);
                break;
            case R.id.tv_early_morning_start:
                ZDialogTool.showTimeHm(MealTimeActivity.this, MealTimeActivity.this, EARLY_MORNING_START);
                break;
            case R.id.tv_early_morning_end:
                ZDialogTool.showTimeHm(MealTimeActivity.this, tvEarlyMorningEnd);
                break;
            case R.id.tv_before_sleep_start:
                ZDialogTool.showTimeHm(MealTimeActivity.this, MealTimeActivity.this, BEFORE_SLEEP_START);
                break;
            case R.id.tv_before_sleep_end:
                ZDialogTool.showTimeHm(MealTimeActivity.this, tvBeforeSleepEnd);
                break;
        }
    }

    @Override
    public void onTimeChange(String time, int state) {
        // Each case writes the picked time first, then reads it back to compare with the preceding
        // period's end. Example: a before-breakfast end of 07:30 and a pick of 07:45 for the
        // after-breakfast start differ, so a toast is shown and the field is cleared; a pick of
        // 07:30 stays.
        switch (state) {
            case MEALSSTART:
                tvAfterMealsStart.setText(time);
                String beforeMealEnd = tvBeforeMealsEnd.getText().toString();
                String afterMealStart = tvAfterMealsStart.getText().toString();
                // If the preceding end is still empty, the pick is kept without a check and the
                // user is prompted to set the earlier period first.
                if (ZDataTool.isNullString(beforeMealEnd)) {
                    showToastFirstSet("");
                    showToastFirstSet(getString(R.string.reports_meal_type1));
                    return;
                }
                if (!beforeMealEnd.equals(afterMealStart)) {
                    showToastNotEqual();
                    showToastNotEqual();
                    tvAfterMealsStart.setText("");
                }
                break;
            case BEFORE_LUNCH_START:
                // Before-lunch start has to equal the after-breakfast end; a mismatch clears the
                // field.
                tvBeforeLunchStart.setText(time);
                String afterBreakfastEnd = tvAfterMealsEnd.getText().toString();
                String beforeLunchStart = tvBeforeLunchStart.getText().toString();
                if (ZDataTool.isNullString(afterBreakfastEnd)) {
                    showToastFirstSet(getString(R.string.reports_meal_type2));
                    return;
                }
                if (!afterBreakfastEnd.equals(beforeLunchStart)) {
                    showToastNotEqual();
                    tvBeforeLunchStart.setText("");
                    return;
                }
                break;
            case AFTER_LUNCH_START:
                // After-lunch start has to equal the before-lunch end.
                tvAfterLunchStart.setText(time);
                String beforeLunchEnd = tvBeforeLunchEnd.getText().toString();
                String afterLunchStart = tvAfterLunchStart.getText().toString();
                if (ZDataTool.isNullString(beforeLunchEnd)) {
                    showToastFirstSet(getString(R.string.reports_meal_type3));
                    return;
                }
                if (!beforeLunchEnd.equals(afterLunchStart)) {
                    showToastNotEqual();
                    tvAfterLunchStart.setText("");
                    return;
                }
                break;
            case BEFORE_DINNER_START:
                // Before-dinner start has to equal the after-lunch end.
                tvBeforeDinnerStart.setText(time);
                String afterLunchEnd = tvAfterLunchEnd.getText().toString();
                String beforeDinnerStart = tvBeforeDinnerStart.getText().toString();
                if (ZDataTool.isNullString(afterLunchEnd)) {
                    showToastFirstSet(getString(R.string.reports_meal_type4));
                    return;
                }
                if (!afterLunchEnd.equals(beforeDinnerStart)) {
                    showToastNotEqual();
                    tvBeforeDinnerStart.setText("");
                    return;
                }
                break;
            case AFTER_DINNER_START:
                // After-dinner start has to equal the before-dinner end.
                tvAfterDinnerStart.setText(time);
                String beforeDinnerEnd = tvBeforeDinnerEnd.getText().toString();
                String afterDinnerStart = tvAfterDinnerStart.getText().toString();
                if (ZDataTool.isNullString(beforeDinnerEnd)) {
                    showToastFirstSet(getString(R.string.reports_meal_type5));
                    return;
                }
                if (!beforeDinnerEnd.equals(afterDinnerStart)) {
                    showToastNotEqual();
                    tvAfterDinnerStart.setText("");
                    return;
                }
                break;
            case BEFORE_SLEEP_START:
                // Before-sleep start has to equal the after-dinner end, even though its code
                // number comes before early morning.
                tvBeforeSleepStart.setText(time);
                String afterDinnerEnd = tvAfterDinnerEnd.getText().toString();
                String beforeSleepStart = tvBeforeSleepStart.getText().toString();
                if (ZDataTool.isNullString(afterDinnerEnd)) {
                    showToastFirstSet(getString(R.string.reports_meal_type6));
                    return;
                }
                if (!afterDinnerEnd.equals(beforeSleepStart)) {
                    showToastNotEqual();
                    tvBeforeSleepStart.setText("");
                    return;
                }
                break;
            case EARLY_MORNING_START:
                // Early-morning start has to equal the before-sleep end, which closes the chain.
                tvEarlyMorningStart.setText(time);
                String beforeSleepEnd = tvBeforeSleepEnd.getText().toString();
                String earlyMorningStart = tvEarlyMorningStart.getText().toString();
                if (ZDataTool.isNullString(beforeSleepEnd)) {
                    showToastFirstSet(getString(R.string.reports_meal_type7));
                    return;
                }
                if (!beforeSleepEnd.equals(earlyMorningStart)) {
                    tvEarlyMorningStart.setText("");
                    showToastNotEqual();
                    return;
                }
                break;
            default:
                break;
        }
    }

    /**提示先设置前一个时段*/
    private void showToastFirstSet(String text) {
        // The prompt is the first-set string, then the given period name, then the period suffix;
        // an empty text gives just the two fixed parts.
        String str = String.format("%s%s%s", getString(R.string.first_set), text, getString(R.string.shiduan));
        showMessage(str);
    }

    private void showToastNotEqual() {
        showMessage(getString(R.string.canduan_not_equal));
    }

    /**保存按钮点击事件*/
    public void save(View view) {
        // Argument order must match the UpDateMealTimeParams constructor: start then end for each
        // period, in the order breakfast before and after, lunch before and after, dinner before
        // and after, early morning, before sleep. Views left empty are sent as empty strings, and
        // no chain check runs here.
        UpDateMealTimeParams params = new UpDateMealTimeParams(
                mID,
                tvBeforeMealsStart.getText().toString(),
                tvBeforeMealsEnd.getText().toString(),
                tvAfterMealsStart.getText().toString(),
                tvAfterMealsEnd.getText().toString(),
                tvBeforeLunchStart.getText().toString(),
                tvBeforeLunchEnd.getText().toString(),
                tvAfterLunchStart.getText().toString(),
                tvAfterLunchEnd.getText().toString(),
                tvBeforeDinnerStart.getText().toString(),
                tvBeforeDinnerEnd.getText().toString(),
                tvAfterDinnerStart.getText().toString(),
                tvAfterDinnerEnd.getText().toString(),
                tvEarlyMorningStart.getText().toString(),
                tvEarlyMorningEnd.getText().toString(),
                tvBeforeSleepStart.getText().toString(),
                tvBeforeSleepEnd.getText().toString()
        );
        // The result arrives through updateCheckTime.
        mPresenter.upDateCheckTime(params);
    }


    @Override
    public void getCheckTime(MealTimeEntity result) {
        // Kept so save updates the same record.
        mID = result.getId();
        String breakfastBeforeBegin = result.getBreakfastBeforeBegin();
        String breakfastBeforeEnd = result.getBreakfastBeforeEnd();
        String breakfastAfterBegin = result.getBreakfastAfterBegin();
        String breakfastAfterEnd = result.getBreakfastAfterEnd();
        String lunchBeforeBegin = result.getLunchBeforeBegin();
        String lunchBeforeEnd = result.getLunchBeforeEnd();
        String lunchAfterBegin = result.getLunchAfterBegin();
        String lunchAfterEnd = result.getLunchAfterEnd();
        String dinnerBeforeBegin = result.getDinnerBeforeBegin();
        String dinnerBeforeEnd = result.getDinnerBeforeEnd();
        String dinnerAfterBegin = result.getDinnerAfterBegin();
        String dinnerAfterEnd = result.getDinnerAfterEnd();
        // The midNight values map to the early-morning views.
        String midNightBegin = result.getMidNightBegin();
        String midNightEnd = result.getMidNightEnd();
        String sleepBeforeBegin = result.getSleepBeforeBegin();
        String sleepBeforeEnd = result.getSleepBeforeEnd();
        // Only non-empty values overwrite a view, so a missing value leaves whatever text the view
        // already had. The chain check in onTimeChange does not run on loaded values.
        if (!ZDataTool.isNullString(breakfastBeforeBegin)) {
            tvBeforeMealsStart.setText(breakfastBeforeBegin);
        }
        if (!ZDataTool.isNullString(breakfastBeforeEnd)) {
            tvBeforeMealsEnd.setText(breakfastBeforeEnd);
        }
        if (!ZDataTool.isNullString(breakfastAfterBegin)) {
            tvAfterMealsStart.setText(breakfastAfterBegin);
        }
        if (!ZDataTool.isNullString(breakfastAfterEnd)) {
            tvAfterMealsEnd.setText(breakfastAfterEnd);
        }
        if (!ZDataTool.isNullString(lunchBeforeBegin)) {
            tvBeforeLunchStart.setText(lunchBeforeBegin);
        }
        if (!ZDataTool.isNullString(lunchBeforeEnd)) {
            tvBeforeLunchEnd.setText(lunchBeforeEnd);
        }
        if (!ZDataTool.isNullString(lunchAfterBegin)) {
            tvAfterLunchStart.setText(lunchAfterBegin);
        }
        if (!ZDataTool.isNullString(lunchAfterEnd)) {
            tvAfterLunchEnd.setText(lunchAfterEnd);
        }
        if (!ZDataTool.isNullString(dinnerBeforeBegin)) {
            tvBeforeDinnerStart.setText(dinnerBeforeBegin);
        }
        if (!ZDataTool.isNullString(dinnerBeforeEnd)) {
            tvBeforeDinnerEnd.setText(dinnerBeforeEnd);
        }
        if (!ZDataTool.isNullString(dinnerAfterBegin)) {
            tvAfterDinnerStart.setText(dinnerAfterBegin);
        }
        if (!ZDataTool.isNullString(dinnerAfterEnd)) {
            tvAfterDinnerEnd.setText(dinnerAfterEnd);
        }
        if (!ZDataTool.isNullString(midNightBegin)) {
            tvEarlyMorningStart.setText(midNightBegin);
        }
        if (!ZDataTool.isNullString(midNightEnd)) {
            tvEarlyMorningEnd.setText(midNightEnd);
        }
        if (!ZDataTool.isNullString(sleepBeforeBegin)) {
            tvBeforeSleepStart.setText(sleepBeforeBegin);
        }
        if (!ZDataTool.isNullString(sleepBeforeEnd)) {
            tvBeforeSleepEnd.setText(sleepBeforeEnd);
        }
    }

    @Override
    public void updateCheckTime(BaseEntity result) {
        // The screen closes right after the success message.
        showMessage(getString(R.string.update_success));
        finish();
    }
}
