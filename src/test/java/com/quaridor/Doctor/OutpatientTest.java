/*
 * Robolectric tests of the in-hospital outpatient screens. Each test starts signed in, because the
 * @Before step drives the login screen, and then opens screens through the private open helper.
 * That helper records every controller so that the @After step can tear the screens down in the
 * order they were opened. drawer and listShowing search the view tree depth-first to find the
 * navigation drawer and the list that holds a given label. Rows are tapped through OutsideTest's
 * touch helpers, and results are read from toasts, result intents and the texts on screen.
 */
package com.quaridor.Doctor;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaridor.Doctor.ui.activity.LoginActivity;
import com.quaridor.Doctor.ui.activity.outpatient.OutpatientDataActivity;
import com.quaridor.Doctor.ui.activity.outpatient.OutpatientDetailActivity;
import com.quaridor.Doctor.ui.activity.outpatient.OutpatientStatisticsActivity;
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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Outpatients (MainInsideActivity's "门诊管理" page and the screens it opens), after
 * doctor/123456 signed in (院内). The stand-in server knows one outpatient, 林国华, seen two days ago.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class, qualifiers = "w1280dp-h3000dp")
public class OutpatientTest {

    /**
     * Only open adds to this list. JUnit makes a new test instance for each test method, so each
     * test tears down only the screens it opened itself.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Runs before every test. The login screen is opened through AppRun.open rather than the local
     * open, so it never enters opened and destroy does not tear it down.
     */
    @Before
    public void signIn() {
        Activity login = AppRun.open(LoginActivity.class, null);
        AppRun.type(login, "et_name", "doctor");
        AppRun.type(login, "et_password", "123456");
        // radio_n is clicked before tv_login so that the sign-in is sent with that choice
        // selected.
        AppRun.click(login, "radio_n");
        AppRun.click(login, "tv_login");
    }

    /** The main screen subscribes to EventBus: destroy what was opened as Android would. */
    @After
    public void destroy() {
        // Each controller goes through pause, stop and destroy in turn, in the order the screens
        // were opened.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    /**
     * The controller is recorded before setup. Setup takes the activity through create, start,
     * resume and visible. The settle step then runs before the activity is returned, so callers
     * see the screen after whatever that step lets run.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        opened.add(c);
        T activity = c.setup().get();
        AppRun.settle();
        return activity;
    }

    private <T extends Activity> T open(Class<T> type) {
        // The default intent targets the class itself, uses the application context and carries no
        // extras.
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /**
     * A pre-order, depth-first search that returns the first DrawerLayout it meets, or null when
     * there is none. For example, from decor view to content frame to DrawerLayout, the drawer is
     * returned at depth two.
     */
    static DrawerLayout drawer(View root) {
        if (root instanceof DrawerLayout) return (DrawerLayout) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                DrawerLayout found = drawer(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list under root that shows the text. */
    static RecyclerView listShowing(View root, String text) {
        // A RecyclerView matches only when one of its currently attached rows holds the text,
        // because OutsideTest.row looks at child views only. Otherwise the search descends into
        // the children, including nested lists.
        if (root instanceof RecyclerView && OutsideTest.row((RecyclerView) root, text) != null) return (RecyclerView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = listShowing(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * An outpatient registered on the outpatient page with a glucose value typed in, then a blood
     * pressure, each submitted (the reading's field cleared), is listed with the glucose value and counted with
     * both readings.
     */
    @Test
    public void registersOutpatientWithGlucoseAndPressure() {
        // the location permission granted and Bluetooth on, as the page asks
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Bluetooth is switched on before the main screen opens, so the page finds it on when it
        // starts.
        BluetoothAdapter.getDefaultAdapter().enable();
        Activity main = open(MainInsideActivity.class);
        DrawerLayout drawer = drawer(main.getWindow().getDecorView());
        // Passing false opens the drawer without animation, so it is fully open before the menu
        // list is searched.
        drawer.openDrawer(GravityCompat.START, false);
        AppRun.settle();
        // Searching inside the drawer rather than the whole window makes the match the menu entry
        // and not some other text on the page.
        RecyclerView nav = listShowing(drawer, "门诊管理");
        OutsideTest.tap(nav, OutsideTest.row(nav, "门诊管理"), false);
        drawer.closeDrawer(GravityCompat.START, false); // the end of the closing slide
        AppRun.settle();
        // From here on, fields are found by id name on the main screen, because the outpatient
        // page is shown inside it.
        AppRun.click(main, "tv_input");
        AppRun.type(main, "et_id_card", "110101198503150021");
        AppRun.type(main, "et_name", "何文");
        AppRun.type(main, "et_phone", "13900000061");
        AppRun.settle();
        AppRun.type(main, "et_input", "8.8");
        AppRun.click(main, "tv_save");
        // A successful glucose submit shows this toast and empties et_input. The test takes the
        // empty field as proof that the save completed.
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(main, "et_input"));
        // ll_bld_p switches the page to blood pressure before the second reading is entered.
        AppRun.click(main, "ll_bld_p");
        AppRun.click(main, "tv_input");
        AppRun.type(main, "et_high_value", "135");
        AppRun.type(main, "et_low_value", "85");
        AppRun.type(main, "et_heart_rate", "72");
        AppRun.click(main, "tv_save");
        assertEquals("", text(main, "et_high_value"));

        // The data list is opened only after both saves. It must show both the new patient and the
        // glucose value typed above.
        String list = OutsideTest.screen(open(OutpatientDataActivity.class));
        assertTrue(list, list.contains("何文") && list.contains("8.8"));
        Activity statistics = open(OutpatientStatisticsActivity.class);
        // The patient count becomes 2: the one outpatient known before, plus the one registered
        // here.
        assertEquals("2", text(statistics, "tv_patient_num"));
        assertEquals("2", text(statistics, "tv_bld_p_num"));
    }

    /** A glucose row of the outpatient data hands its patient back to the outpatient page. */
    @Test
    public void picksOutpatientFromData() {
        Activity data = open(OutpatientDataActivity.class);
        RecyclerView rows = (RecyclerView) AppRun.view(data, "rv_outpatient_data");
        // Tapping a row finishes the data screen rather than opening a new one. The result intent
        // carries the row's patientId, the same id the detail tests pass in.
        OutsideTest.tap(rows, OutsideTest.row(rows, "林国华"), false);
        assertTrue(data.isFinishing());
        assertEquals("951", shadowOf(data).getResultIntent().getStringExtra("patientId"));
    }

    /** An outpatient's record shows the glucose history; a changed phone number is saved. */
    @Test
    public void showsAndEditsOutpatientRecord() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OutpatientDetailActivity.class);
        // The same intent is reused below, so the second screen loads the same record again. That
        // shows the phone number was saved and not only shown.
        intent.putExtra("patientId", "951");
        Activity detail = open(OutpatientDetailActivity.class, intent);
        String s = OutsideTest.screen(detail);
        assertTrue(s, s.contains("林国华") && s.contains("9.6"));
        AppRun.type(detail, "et_phone", "13900000099");
        AppRun.click(detail, "tv_save");
        Activity again = open(OutpatientDetailActivity.class, intent);
        AppRun.click(again, "radio2"); // the profile tab
        s = OutsideTest.screen(again);
        assertTrue(s, s.contains("13900000099"));
    }

    /** Back from the profile tab after the pressure history, the title names the glucose history shown. */
    @Test
    public void recordTitleFollowsGlucoseHistory() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OutpatientDetailActivity.class);
        intent.putExtra("patientId", "951");
        Activity detail = open(OutpatientDetailActivity.class, intent);
        // ll_show_type opens the list of history types. Choosing 血压 switches the history to blood
        // pressure before the tab round-trip.
        AppRun.click(detail, "ll_show_type");
        RecyclerView types = (RecyclerView) AppRun.view(detail, "rv_list");
        OutsideTest.tap(types, OutsideTest.row(types, "血压"), false);
        AppRun.click(detail, "radio2");
        // Returning through radio2 and then radio1 must bring the title back to 血糖, not leave it
        // at the type chosen earlier.
        AppRun.click(detail, "radio1");
        assertEquals("血糖", text(detail, "tv_type_name"));
    }

    /** The statistics of the last days count the outpatient, the readings and the day, per doctor too. */
    @Test
    public void showsStatistics() {
        Activity statistics = open(OutpatientStatisticsActivity.class);
        // With the single outpatient seen two days ago, one day and one glucose reading are
        // counted.
        assertEquals("1", text(statistics, "tv_day_num"));
        assertEquals("1", text(statistics, "tv_bld_g_num"));
        String s = OutsideTest.screen(statistics);
        // screen joins texts with newlines, so a per-doctor row reads as the name followed by its
        // three counts, each 1.
        assertTrue(s, s.contains("张明\n1\n1\n1"));
    }

    /**
     * The cast throws ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(Activity a, String idName) {
        return ((TextView) AppRun.view(a, idName)).getText().toString();
    }
}
