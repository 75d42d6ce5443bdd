/*
 * Drives the patient-management and data-statistics drawer pages of the main screen through
 * Robolectric, signing in before each test and reading what the lists and statistic screens show.
 * Every activity a test opens is kept as a controller in one shared list, so the after-step can
 * wind each one down. signInToMain and menu are static so other test classes reuse the same
 * sign-in and drawer navigation. Robolectric does not launch the activities the app starts;
 * openNext takes the next started intent and builds that activity itself from the class name in
 * its component.
 */
package com.quaridor.Doctor;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quaridor.Doctor.ui.activity.LoginActivity;
import com.quaridor.Doctor.ui.fragment.DataStatisticsFragment;
import com.quaridor.Doctor.ui.fragment.PatientMgrFragment;
import com.quaridor.Doctor.ui.main.MainInsideActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Patient management and data statistics, the drawer pages of MainInsideActivity after
 * doctor/123456 signed in (院内). The hospital's stays: 王建国, 陈秀英 and 赵立新 in ward 一病区, 孙丽 in 二病区,
 * all in hospital, and 韩雪 (一病区), discharged two days ago.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class, qualifiers = "w600dp-h3000dp")
public class PatientManagementTest {

    /**
     * Controllers of every activity built in a test, in the order opened; filled by signIn and
     * openNext and emptied only by the test instance ending.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * The main screen of the current test, set in signIn before any test body runs.
     */
    private Activity main;

    /** Signs in as doctor/123456 (院内) on the login screen and opens the main screen it starts; destroy it after. */
    static ActivityController<MainInsideActivity> signInToMain() {
        // The login screen is driven by typing and clicking as a user would, so the app's own
        // sign-in path picks the 院内 mode through radio_n.
        Activity login = AppRun.open(LoginActivity.class, null);
        AppRun.type(login, "et_name", "doctor");
        AppRun.type(login, "et_password", "123456");
        AppRun.click(login, "radio_n");
        AppRun.click(login, "tv_login");
        // The login only records the start of the main screen; the intent it sent is taken here so
        // the main screen gets the same extras.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // setup() takes the activity through create, start and resume, so its views and
        // subscriptions exist before the caller uses it.
        ActivityController<MainInsideActivity> main = Robolectric.buildActivity(MainInsideActivity.class, intent).setup();
        // Lets queued main-looper work, such as loading the first page, run before the caller
        // reads the screen.
        AppRun.settle();
        return main;
    }

    @Before
    public void signIn() {
        // Registered before anything else so destroy reaches the main screen even when a test
        // fails midway.
        ActivityController<MainInsideActivity> c = signInToMain();
        opened.add(c);
        main = c.get();
    }

    /** The main screen subscribes to EventBus: destroy what was opened as Android would. */
    @After
    public void destroy() {
        // The calls run in lifecycle order for each controller; a controller left undestroyed
        // would stay registered for later tests.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    private Activity openNext() throws Exception {
        // Throws if the app started nothing since the last read, because getNextStartedActivity
        // then returns null.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The class is resolved from the intent's component name, so any activity the app starts
        // can be built without the test naming it.
        ActivityController<? extends Activity> c =
                Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        opened.add(c);
        // setup() runs after the controller is registered, so a failure during creation still
        // leaves it in the list for destroy.
        Activity activity = c.setup().get();
        AppRun.settle();
        return activity;
    }

    /** Opens the main screen's drawer and taps its page. */
    static void menu(Activity main, String page) {
        // Opening and closing without animation keeps the drawer's state changes synchronous under
        // Robolectric.
        DrawerLayout drawer = OutpatientTest.drawer(main.getWindow().getDecorView());
        drawer.openDrawer(GravityCompat.START, false);
        AppRun.settle();
        // Finds the drawer's RecyclerView whose rows include the page title, then taps that row
        // rather than clicking a view directly, so the list's own click handling chooses the page.
        RecyclerView nav = OutpatientTest.listShowing(drawer, page);
        OutsideTest.tap(nav, OutsideTest.row(nav, page), false);
        drawer.closeDrawer(GravityCompat.START, false); // the end of the closing slide
        AppRun.settle();
    }

    /** Taps the row with the text in the list dialog shown last (BloodTypeDialog). */
    private static void choose(String text) {
        // Works on whichever dialog was shown last, so the tap that opened the choice must come
        // right before this call.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView list = (RecyclerView) QualityControlTest.find(dialog, "rv_list");
        OutsideTest.tap(list, OutsideTest.row(list, text), false);
    }

    private static String text(Activity a, String idName) {
        return ((TextView) AppRun.view(a, idName)).getText().toString();
    }

    /** Opens the statistics page (患者统计 or 血糖统计) of the drawer's 数据统计. */
    private Activity statistics(String kind) throws Exception {
        menu(main, "数据统计");
        // The statistics grid lives in the DataStatisticsFragment page that menu just showed;
        // tapping a kind starts a new activity that openNext picks up.
        RecyclerView grid = (RecyclerView) QualityControlTest.find(QualityControlTest.page(main, DataStatisticsFragment.class), "rv_list");
        OutsideTest.tap(grid, OutsideTest.row(grid, kind), false);
        return openNext();
    }

    /** The ward's stays, narrowed in the search panel by status, then by a name typed in. */
    @Test
    public void listsPatientsByStatusAndName() {
        // All three stays are expected before filtering: two in hospital and one discharged stay,
        // all in ward 一病区.
        menu(main, "患者管理");
        View page = QualityControlTest.page(main, PatientMgrFragment.class);
        RecyclerView rows = (RecyclerView) QualityControlTest.find(page, "patmgr_list_rv");
        String s = AppRun.texts(rows);
        assertTrue(s, s.contains("王建国") && s.contains("陈秀英") && s.contains("韩雪"));

        // The search icon reveals the panel; the status choice comes from a list dialog that
        // choose taps.
        AppRun.click(main, "iv_search");
        QualityControlTest.click(page, "ll_patient_status");
        choose("出院");
        s = AppRun.texts(rows);
        // Choosing 出院 keeps only the discharged stay, so both in-hospital names must be gone from
        // the same list view.
        assertTrue(s, s.contains("韩雪") && !s.contains("王建国") && !s.contains("陈秀英"));

        QualityControlTest.click(page, "ll_patient_status");
        // Status is reset to 全部 first so the name filter alone narrows the list; tv_cancel is the
        // control that applies the typed text here.
        choose("全部");
        ((TextView) QualityControlTest.find(page, "et_input")).setText("陈");
        QualityControlTest.click(page, "tv_cancel");
        s = AppRun.texts(rows);
        // Only one stay's name contains the typed character, so the other in-hospital stay and the
        // discharged one must both be dropped.
        assertTrue(s, s.contains("陈秀英") && !s.contains("王建国") && !s.contains("韩雪"));
    }

    /** The hospital's patients in and out; a department opens its wards' counts. */
    @Test
    public void patientStatistics() throws Exception {
        Activity statistics = statistics("患者统计");
        // Five stays in all; four of them are in hospital because one was discharged.
        assertEquals("5", text(statistics, "tv_patient_all"));
        assertEquals("4", text(statistics, "tv_patient_hospital_in"));

        // Picking a department fills rv_list with one block per department and ward, each its name
        // followed by its counts on separate lines.
        AppRun.click(statistics, "ll_keshi_select");
        choose("内分泌科");
        String s = AppRun.texts(AppRun.view(statistics, "rv_list"));
        // Worked counts: 一病区 has three in-hospital stays plus the discharged one, giving 4, and
        // 二病区 has 1; the department totals 5.
        assertTrue(s, s.contains("内分泌科\n5\n") && s.contains("内分泌一病区\n4\n") && s.contains("内分泌二病区\n1\n"));
    }

    /** The glucose readings of a department's wards: all, today's, and those of patients in hospital. */
    @Test
    public void glucoseStatistics() throws Exception {
        // Each ward block reads its name, then all readings, today's readings and readings of
        // in-hospital patients, one per line.
        Activity statistics = statistics("血糖统计");
        AppRun.click(statistics, "ll_keshi_select");
        choose("内分泌科");
        // The list's texts are joined with newlines, so matching a ward's name and its three
        // counts in sequence pins each count to that ward.
        String s = AppRun.texts(AppRun.view(statistics, "rv_list"));
        // 二病区: 孙丽's one reading, taken today
        assertTrue(s, s.contains("内分泌二病区\n1\n1\n1\n"));
    }
}
