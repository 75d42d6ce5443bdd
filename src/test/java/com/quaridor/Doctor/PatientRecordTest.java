/*
 * Opens the in-patient record directly with the extras a board's bed passes, after a real sign-in,
 * then works its tabs, type and subtype menus, edit screens and dialogs and checks the texts and
 * chart values shown. Dialog menus go through choose, which finds an entry by its exact text,
 * scrolling the dialog's list if needed. It then taps the entry's row with press, which sends
 * touch events to the list at the row's centre. Edits go through separate edit activities opened
 * by record id, and reopening one shows the saved value and its history. The record field is
 * shared by the helpers and replaced when a test opens another stay.
 */
package com.quaridor.Doctor;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.DataSet;
import com.quaridor.Doctor.event.Event;
import com.quaridor.Doctor.ui.activity.EditBloodActivity;
import com.quaridor.Doctor.ui.activity.EditBloodPreActivity;
import com.quaridor.Doctor.ui.activity.EditTemeratureActivity;
import com.quaridor.Doctor.ui.activity.LoginActivity;
import com.quaridor.Doctor.ui.activity.PatientTableActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The in-patient record (PatientTableActivity), opened for 王建国 (bed 1, stay 501) with the
 * extras the ward workbench passes, after doctor/123456 signed in (院内).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class, qualifiers = "w600dp-h3000dp")
public class PatientRecordTest {

    /**
     * The record every helper reads and clicks in; tests that open another stay reassign it so
     * screen, listed and chartValues follow.
     */
    private PatientTableActivity record;

    @Before
    public void signInAndOpen() throws Exception {
        // Sign-in is done through the login screen so the session the record's requests need
        // exists; the main screen it starts is left for tests to fetch.
        Activity login = AppRun.open(LoginActivity.class, null);
        AppRun.type(login, "et_name", "doctor");
        AppRun.type(login, "et_password", "123456");
        AppRun.click(login, "radio_n");
        AppRun.click(login, "tv_login");
        // Each test starts on the first stay opened as from the glucose board, type 0.
        record = open("401", "501", "1", "王建国", 0);
    }

    /** The record as a board's bed opens it (type 0 from the glucose board, 2 from the ABPM board). */
    private static PatientTableActivity open(String patientId, String hospitalizedId, String bedNo, String name, int type) {
        // The extras mirror what a board passes; isSpec is always false here, so special mode is
        // reached only through the subtype menu.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatientTableActivity.class);
        intent.putExtra("patientId", patientId);
        intent.putExtra("hospitalizedId", hospitalizedId);
        intent.putExtra("bedNo", bedNo);
        intent.putExtra("realName", name);
        intent.putExtra("type", type);
        intent.putExtra("isSpec", false);
        return AppRun.open(PatientTableActivity.class, intent);
    }

    private String screen() {
        // All texts of the window joined, so asserts match across the summary and the lists
        // together.
        return AppRun.texts(record.getWindow().getDecorView());
    }

    /** The record opens with the summary (pass rate, count) over the glucose readings by day and slot. */
    @Test
    public void opensWithSummaryAndGlucoseByDay() {
        String s = screen();
        // The summary line joins name, pass rate and count with tabs; with four readings and none
        // in range the rate is 0%.
        assertTrue(s, s.contains("王建国\t\t总达标率：\t0%\t\t测量总次数：\t4"));
        // A reading taken outside its slot's usual time carries its time in brackets beside the
        // value.
        assertTrue(s, s.contains("7.4") && s.contains("12.4") && s.contains("(13:40)"));
    }

    /** The special-mode view lists every glucose reading of a day by its time. */
    @Test
    public void listsGlucoseByTime() {
        pick("ll_menu_subtype", "特殊模式");
        String s = screen();
        assertTrue(s, s.contains("12.4") && s.contains("09:35") && s.contains("13:40"));
    }

    /** The trend view sums up the stay's readings (count, highest, lowest) over its chart. */
    @Test
    public void chartsGlucoseTrend() {
        pick("ll_menu_subtype", "趋势图");
        String s = screen();
        // Trend summary over the same four readings: count 4, highest 12.4 and lowest 7.4.
        assertTrue(s, s.contains("4次") && s.contains("12.4mmol/L") && s.contains("7.4mmol/L"));
    }

    /** The analysis report: overall average, share above 7 mmol/L, fasting SD and CV. */
    @Test
    public void reportsGlucose() {
        pick("ll_menu_subtype", "血糖分析");
        String s = screen();
        // The report values are matched as text, so the formatting (one decimal, percent with one
        // decimal) is part of what is checked.
        assertTrue(s, s.contains("9.8") && s.contains("100.0%") && s.contains("0.4") && s.contains("5.1%"));
    }

    /** A changed glucose reading shows its new value and the change in its history. */
    @Test
    public void editsGlucoseReading() {
        // The edit screen is opened by the reading's id, not from the list, so its save path is
        // tested on its own.
        Activity edit = openEdit(EditBloodActivity.class, "7004");
        AppRun.type(edit, "et_input", "6.8");
        AppRun.click(edit, "tv_save");
        // A successful save finishes the edit screen; a reopened one must load the stored value
        // back.
        assertTrue(edit.isFinishing());
        String s = AppRun.texts(openEdit(EditBloodActivity.class, "7004").getWindow().getDecorView());
        // The history entry carries the signed-in user's name alongside the new value.
        assertTrue(s, s.contains("6.8") && s.contains("张明"));
    }

    /** The blood-pressure readings of the stay; a changed one shows its new values. */
    @Test
    public void listsAndEditsBloodPressure() {
        pick("ll_menu_type", "血压");
        // Both the systolic and the diastolic value of a stay reading must be on screen.
        assertTrue(screen(), screen().contains("128") && screen().contains("82"));
        Activity edit = openEdit(EditBloodPreActivity.class, "7103");
        AppRun.type(edit, "et_high_value", "135");
        AppRun.click(edit, "tv_save");
        String s = AppRun.texts(openEdit(EditBloodPreActivity.class, "7103").getWindow().getDecorView());
        assertTrue(s, s.contains("135") && s.contains("张明"));
    }

    /** The blood-pressure chart draws the stay's readings. */
    @Test
    public void chartsBloodPressure() {
        pick("ll_menu_type", "血压");
        pick("ll_menu_subtype", "血压图表");
        // The y values of every data set are joined, so systolic and diastolic lines are both
        // checked.
        String values = chartValues();
        assertTrue(values, values.contains("128.0") && values.contains("82.0"));
    }

    /** The temperature chart is shown (not its empty view) for the stay's temperatures. */
    @Test
    public void chartsTemperature() {
        pick("ll_menu_type", "体温");
        pick("ll_menu_subtype", "体温图表");
        // isShown requires the view and all its ancestors to be visible, so this fails if either
        // wrapper is hidden.
        assertTrue(AppRun.view(record, "line_chart").isShown() && !AppRun.view(record, "view_empty").isShown());
    }

    /** The y values the line chart on screen holds. */
    private String chartValues() {
        LineChart chart = (LineChart) AppRun.view(record, "line_chart");
        StringBuilder out = new StringBuilder();
        // Every data set is read, not just the first, and each y value is appended with a trailing
        // space.
        for (Object set : chart.getData().getDataSets()) {
            DataSet<?> data = (DataSet<?>) set;
            // Y values are floats, so 128 appears as 128.0 in the string.
            for (int i = 0; i < data.getEntryCount(); i++) out.append(data.getEntryForIndex(i).getY()).append(' ');
        }
        return out.toString();
    }

    /** Bed 4 opened from the ABPM board lists its recorder's latest session; an ignored reading is marked so. */
    @Test
    public void ignoresAbpmReading() {
        // Type 2 opens the record as from the ABPM board, which lists the recorder's session and
        // its readings.
        record = open("403", "503", "4", "赵立新", 2);
        String s = screen();
        assertTrue(s, s.contains("ABPM2024000333") && s.contains("第1次") && s.contains("138") && s.contains("88"));
        RecyclerView rows = (RecyclerView) AppRun.view(record, "rv_list_nom");
        // A long press on the list's second laid-out child asks to ignore that reading; tv_ensure
        // confirms it.
        press(rows, rows.getChildAt(1), true);
        AppRun.click(record, "tv_ensure");
        // The same row is read again after the settle, so it must show the ignored mark in place.
        assertTrue(AppRun.texts(rows.getChildAt(1)).contains("已忽略"));
    }

    /** The temperatures of the stay; a changed one shows its new value. */
    @Test
    public void listsAndEditsTemperature() {
        pick("ll_menu_type", "体温");
        // screen() is called twice, once for the message and once for the check, so both see the
        // same state.
        assertTrue(screen(), screen().contains("36.6"));
        Activity edit = openEdit(EditTemeratureActivity.class, "7201");
        AppRun.type(edit, "et_val", "37.2");
        AppRun.click(edit, "tv_save");
        String s = AppRun.texts(openEdit(EditTemeratureActivity.class, "7201").getWindow().getDecorView());
        assertTrue(s, s.contains("37.2") && s.contains("张明"));
    }

    /** A deleted glucose reading leaves the list and shows among the recently deleted, with who deleted it. */
    @Test
    public void deletedGlucoseReadingIsListedAsDeleted() {
        Activity edit = openEdit(EditBloodActivity.class, "7002");
        // The toolbar's right action deletes, and tv_ensure confirms; deleted readings then show
        // only under the 已删除数据 subtype.
        AppRun.click(edit, "toolbar_right");
        AppRun.click(edit, "tv_ensure");
        pick("ll_menu_subtype", "已删除数据");
        String s = screen();
        assertTrue(s, s.contains("12.4") && s.contains("张明"));
    }

    /**
     * The orders tab lists the check plans; a new plan (all slots from now) replaces the running one, and a
     * special-mode plan (12 a day, the mode's default) is listed with its count.
     */
    @Test
    public void addsCheckPlan() {
        AppRun.click(record, "tv_title4");
        // Orders tab: the running check plan lists all five daily slots.
        assertTrue(screen(), screen().contains("空腹,早餐后,午餐后,晚餐后,睡前") && screen().contains("执行中"));
        AppRun.click(record, "iv_add");
        // Saving the add form unchanged creates a plan with every slot from now; the previous plan
        // becomes 已停止.
        AppRun.click(record, "tv_add_save");
        String s = screen();
        assertTrue(s, s.contains("8次/天") && s.contains("已停止"));
        // listed only counts rows fully inside the list, so the new plan must be visible without
        // scrolling.
        assertTrue(listed("rv_list"), listed("rv_list").contains("8次/天"));
        AppRun.click(record, "iv_add");
        AppRun.click(record, "ll_add_check_mode");
        // Switching the add form to special mode through its dialog makes 12 a day the default
        // count.
        AppRun.click(record, "radio_spec");
        AppRun.click(record, "tv_sure");
        AppRun.click(record, "tv_add_save");
        // The newlines come from joining the row's texts, so mode, count and tag must be adjacent
        // in one row.
        assertTrue(listed("rv_list"), listed("rv_list").contains("特殊模式\n12次/天\n特检"));
    }

    /** The medication tab shows today's insulin doses; one signed off shows who executed it. */
    @Test
    public void signsOffDose() {
        AppRun.click(record, "tv_title2");
        // Medication tab: today's dose shows the drug and its units.
        assertTrue(screen(), screen().contains("门冬胰岛素注射液") && screen().contains("6/单位"));
        RecyclerView doses = (RecyclerView) AppRun.view(record, "rv_list2");
        // The first tap on the row's container opens the sign-off dialog, where a note is typed
        // and confirmed.
        tap(doses, doses.getChildAt(1).findViewById(R.id.fl_container1));
        AppRun.type(record, "et_mark", "餐前注射");
        AppRun.click(record, "tv_ensure");
        // Tapping the same dose again opens a dialog that shows who executed it and the note.
        tap(doses, doses.getChildAt(1).findViewById(R.id.fl_container1));
        String dialog = AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(dialog, dialog.contains("张明") && dialog.contains("餐前注射"));
    }

    /** The info tab shows the stay; a device bound by its SN is listed with it. */
    @Test
    public void bindsDevice() {
        AppRun.click(record, "tv_title3");
        // Info tab: the stay's admission number and ward.
        assertTrue(screen(), screen().contains("ZY0000501") && screen().contains("内分泌一病区"));
        // Binding by the typed SN adds that device to the info tab's list.
        AppRun.type(record, "et_sn_input", "BGM2024000501");
        AppRun.click(record, "tv_bind");
        assertTrue(screen(), screen().contains("BGM2024000501"));
    }

    /** With another ward of the user's own hospital picked, the info tab's edit icon opens the admission form; the changed address is shown. */
    @Test
    public void editsAdmissionData() throws Exception {
        // The main screen the setup's sign-in started is fetched so the ward can be switched
        // before the record opens.
        Activity main = AppRun.next();
        AppRun.click(main, "ll_mem");
        // Another ward of the same hospital is picked so the stay opened next belongs to it.
        choose("内分泌二病区");
        // The record is reopened for a stay in the picked ward, and its info tab's edit icon opens
        // the admission form.
        record = open("404", "504", "1", "孙丽", 0);
        AppRun.click(record, "tv_title3");
        AppRun.click(record, "iv_add");
        AppRun.type(record, "et_address", "示范市滨江路8号");
        AppRun.click(record, "tv_save");
        // The address field of the record is read back after save.
        assertEquals("示范市滨江路8号", ((TextView) AppRun.view(record, "tv_address")).getText().toString());
    }

    /** Saving the admission form without picking a nursing level keeps the stay's level. */
    @Test
    public void editKeepsNursingLevel() {
        AppRun.click(record, "tv_title3");
        AppRun.click(record, "iv_add");
        // Saving without touching the nursing level must not clear it.
        AppRun.click(record, "tv_save");
        // Reopening creates a fresh record, so the level shown is read back rather than kept from
        // the form.
        record = open("401", "501", "1", "王建国", 0);
        AppRun.click(record, "tv_title3");
        assertEquals("2", ((TextView) AppRun.view(record, "tv_nursing_level")).getText().toString());
    }

    /** A custom management level is listed as running and becomes the stay's target ranges. */
    @Test
    public void setsManagementLevel() {
        AppRun.click(record, "tv_title4");
        AppRun.click(record, "ll_management_level");
        // The five ranges are filled in one loop: before-meal 4.4-8.0, every other 4.4-12.0.
        for (String field : new String[]{"before_meals", "early_morning", "after_dinner", "before_sleep", "random"}) {
            AppRun.type(record, "et_" + field + "_low", "4.4");
            AppRun.type(record, "et_" + field + "_high", "before_meals".equals(field) ? "8.0" : "12.0");
        }
        AppRun.click(record, "tv_add_level_save");
        // The custom level becomes the running one, and its before-meal range is what the summary
        // shows.
        assertTrue(screen(), screen().contains("自定义") && screen().contains("4.4-8.0") && screen().contains("执行中"));
        assertTrue(listed("rv_level"), listed("rv_level").contains("4.4-8.0"));
        // The pass rate is recomputed only on this event, so it is posted by hand.
        EventBus.getDefault().post(new Event.UpdatePatientSimpleInfo()); // as a changed reading does
        AppRun.settle();
        // With the new ranges two of the four readings fall in range, so the rate becomes 50%.
        assertTrue(screen(), screen().contains("总达标率：\t50%"));
    }

    /** The drug plans of the stay; a plan stopped by a long press on it is listed as stopped. */
    @Test
    public void stopsDrugPlan() {
        AppRun.click(record, "tv_title4");
        AppRun.click(record, "ll_drugs");
        assertTrue(screen(), screen().contains("门冬胰岛素注射液") && screen().contains("执行中"));
        RecyclerView plans = (RecyclerView) AppRun.view(record, "rv_drug_plan");
        // A long press on the plan list's second laid-out child asks to stop that plan; tv_ensure
        // confirms it.
        press(plans, plans.getChildAt(1), true);
        AppRun.click(record, "tv_ensure");
        assertTrue(screen(), screen().contains("已停止"));
    }

    /** An insulin plan, its drug picked from the catalogue, is listed as running. */
    @Test
    public void addsInsulinPlan() {
        AppRun.click(record, "tv_title4");
        AppRun.click(record, "ll_drugs");
        AppRun.click(record, "iv_add");
        // Drug type is picked first, since the name menu lists drugs of that type.
        pick("ll_drug_type", "胰岛素");
        pick("ll_drug_name", "赖脯胰岛素注射液");
        ((EditText) AppRun.view(record, "scroll_drugs_container").findViewById(R.id.tv_each_dose)).setText("8单位"); // the list's rows hold a tv_each_dose too
        AppRun.click(record, "ll_drug_time");
        // The time dialog lists slots as texts, so entries are found by text and clicked directly.
        View times = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(times, "早餐后").performClick();
        find(times, "确定").performClick();
        // The cycle is picked from a menu like type and name.
        pick("ll_drug_cycle", "7");
        AppRun.click(record, "tv_add_drugs_plan_save");
        // The new plan must list its drug, dose and chosen slot.
        String s = AppRun.texts(AppRun.view(record, "rv_drug_plan"));
        assertTrue(s, s.contains("赖脯胰岛素注射液") && s.contains("8单位") && s.contains("早餐后"));
    }

    /** The texts of the rows the list has room to show. */
    private String listed(String list) {
        RecyclerView rows = (RecyclerView) AppRun.view(record, list);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // Rows of zero height or reaching past the list's bottom are skipped, so only fully
            // visible rows count.
            if (row.getHeight() > 0 && row.getBottom() <= rows.getHeight()) out.append(AppRun.texts(row));
        }
        return out.toString();
    }

    /** Opens a menu and taps one of its entries, as a person would. */
    private void pick(String menu, String entry) {
        // Opens the menu, then choose works on the dialog it shows.
        AppRun.click(record, menu);
        choose(entry);
    }

    /** Taps an entry of the lists of the dialog shown. */
    private static void choose(String entry) {
        // Always the latest dialog, so the menu must have just been opened.
        View window = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView list = findList(window);
        // The whole window is searched first; the list is searched only after each scroll.
        TextView item = find(window, entry);
        // At most ten scrolls of half the list's height each, so an entry lying farther down fails
        // the assert below.
        for (int i = 0; item == null && i < 10; i++) {
            list.scrollBy(0, list.getHeight() / 2); // as a person scrolls the menu
            item = find(list, entry);
        }
        assertTrue(entry, item != null);
        View row = item;
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        tap((RecyclerView) row.getParent(), row);
    }

    private static void tap(RecyclerView list, View target) {
        press(list, target, false);
    }

    /** A tap (or long press) on a view of a list row, as the list's touch listener sees it. */
    private static void press(RecyclerView list, View target, boolean longPress) {
        // Both locations are in window coordinates; their difference gives the target's offset
        // inside the list.
        int[] at = new int[2];
        int[] origin = new int[2];
        target.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        // Example: target at window (100, 340), list at (0, 300), target 200 by 40, gives x = 100
        // + 100 = 200 and y = 40 + 20 = 60.
        float x = at[0] - origin[0] + target.getWidth() / 2f;
        float y = at[1] - origin[1] + target.getHeight() / 2f;
        // Down and up share the down time t; the up's event time is read afresh, so a long press
        // spans the time the settle ran.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The settle between down and up runs the list's pending long-press callback before the
        // finger lifts.
        if (longPress) AppRun.settle(); // held past the long-press timeout
        list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // Lets the tap's handlers and any dialog they open run before the caller continues.
        AppRun.settle();
    }

    private static RecyclerView findList(View view) {
        // Depth-first, so the first RecyclerView in child order is returned; null if the view
        // holds none.
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static TextView find(View view, String text) {
        // Matches exact text only; the first match in depth-first order wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private Activity openEdit(Class<? extends Activity> type, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // The edit screens load their reading by id; bloodType is passed as 0 for every kind.
        intent.putExtra("id", id);
        intent.putExtra("bloodType", 0);
        return AppRun.open(type, intent);
    }
}
