/*
 * Drives the ward's glucose quality-control screens under Robolectric: a setup step signs in
 * through the real login model and stores what a signed-in session needs, then each test opens the
 * QC page, the strip-lot and control-solution table or the records list, fills fields, taps views
 * found by resource-id name and checks toasts and list texts. The static helpers find views by id
 * name, pick rows in the most recent dialog or popup window, and return the view of a fragment
 * hosted in an activity; each helper click runs AppRun.settle before the next lookup. State shared
 * across tests lives in ZSPTool preferences, the application's login flag and the BluetoothClient
 * device registration, which the meter test clears again in its finally block.
 */
package com.quaridor.Doctor;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.model.UserInfoModel;
import com.quaridor.Doctor.model.entity.UserInfo;
import com.quaridor.Doctor.ui.activity.ControlListActivity;
import com.quaridor.Doctor.ui.activity.TestPaperTableActivity;
import com.quaridor.Doctor.ui.fragment.ControlSolutionFragment;
import com.quaridor.Doctor.ui.fragment.TestPaperFragment;
import com.quaridor.Doctor.ui.main.MainInsideActivity;
import com.quaridor.Doctor.utils.ZSPTool;
import com.inuker.bluetooth.library.BluetoothClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Glucose-meter quality control of the ward (the QC test with the meter, records, test-strip lots, control solutions). */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class, qualifiers = "w400dp-h720dp-xhdpi")
public class QualityControlTest {

    /** Signed in in-hospital as doctor/123456, keeping what LoginActivity keeps on success. */
    @Before
    public void signIn() {
        // The login parameters are plain strings, and blockingFirst waits for the first response
        // so the token and user info are saved before any test body runs.
        HashMap<String, String> m = new HashMap<>();
        m.put("username", "doctor");
        m.put("password", "123456");
        m.put("isLeave", "1");
        m.put("loginWayType", "2");
        m.put("appVersion", "1.1.52");
        Response<BaseEntity<UserInfo>> reply = new UserInfoModel().login(m).blockingFirst();
        // A failed login leaves no body or data, which throws here and fails every test at setup.
        UserInfo data = reply.body().getData();
        data.setExtra(null);
        // Headers.get returns null when the Authorization header is missing, so null would then be
        // stored as the token.
        ZSPTool.putString("user_token", reply.headers().get("Authorization"));
        ZSPTool.saveObj("fileKey", "userinfo", data);
        ZSPTool.putBoolean("isn", true);
        MainApplication.getInstance().setHasLogin(true);
    }

    /**
     * getIdentifier resolves the id from its name within the context's package and returns 0 for
     * an unknown name.
     */
    static View find(View root, String idName) {
        return root.findViewById(root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName()));
    }

    /**
     * AppRun.settle runs after each click so that a following pick, popup or list read sees what
     * the click opened or changed.
     */
    static void click(View root, String idName) {
        find(root, idName).performClick();
        AppRun.settle();
    }

    /** Picks the row with the text in the list dialog shown last and confirms it. */
    static void pick(String text) {
        // Only the latest dialog is searched, so pick must come right after the click that opened
        // the list dialog.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView list = (RecyclerView) find(dialog, "rv_list");
        OutsideTest.tap(list, OutsideTest.row(list, text), false);
        click(dialog, "tv_sure");
    }

    /**
     * Returns the root view of the first attached fragment of the given type; the activity must be
     * an AppCompatActivity or the cast throws, and a missing fragment fails with an AssertionError
     * naming the type.
     */
    static View page(Activity a, Class<? extends Fragment> type) {
        for (Fragment f : ((AppCompatActivity) a).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps the row showing the text in the popup list shown last. */
    static void popup(String text) {
        // findViewsWithText fills found with views whose text contains the search text, ignoring
        // case; with no match found.get(0) throws IndexOutOfBoundsException.
        ArrayList<View> found = new ArrayList<>();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        OfflineCacheTest.touch(found.get(0), false);
    }

    /** Picks strip lot TP20240601 and the low control solution on the QC page, and taps 确定. */
    static void submitLowControl(Activity main) {
        // The strip lot is chosen before the solution, and ll_sure is tapped last; the javadoc's
        // low-solution range 2.2-4.2 is what a 3.3 reading is judged against.
        AppRun.click(main, "tv_test_paper_batch");
        popup("TP20240601");
        AppRun.click(main, "tv_control_fluid_type");
        popup("Quaridor 质控液low");
        AppRun.click(main, "ll_sure");
    }

    /**
     * The drawer's 质控管理 (the doctor's page flag ShowControlPage) connects the "Quaridor-BGM" meter; its
     * control reading of 60/18 = 3.3 mmol/L with strip lot TP20240601 and the low solution (2.2-4.2) is recorded
     * as passed.
     */
    @Test
    public void qcTestWithTheMeter() throws Exception {
        // Location permissions are granted and the adapter enabled before the main activity opens,
        // because the QC page connects to the meter when it is shown.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        BluetoothAdapter.getDefaultAdapter().enable();
        // The meter serial GM2023009 is copied as ASCII into bytes 8 to 16; the records list is
        // later checked for the same serial.
        byte[] info = new byte[18];
        info[0] = 0x55;
        info[1] = 18;
        info[4] = 1;
        System.arraycopy("GM2023009".getBytes(StandardCharsets.US_ASCII), 0, info, 8, 9);
        // The value 60 at index 9 is the reading that, per the javadoc, becomes 60/18 = 3.33,
        // shown rounded as 3.3.
        byte[] reading = {0x55, 12, 0x03, 0, 0, 0, 0, 0, 0, 60, 0, 0};
        // The responder answers nothing for a null command or one whose first byte is not 0x5A;
        // otherwise it returns three frames in order: info, a six-byte frame, then the reading.
        BluetoothClient.setDevice("Quaridor-BGM", "C0:00:00:00:00:09", command -> command == null || command[0] != 0x5A
                ? null : new byte[][]{info, {0x55, 6, 0x02, 0, 0, 0}, reading});
        ActivityController<MainInsideActivity> main = PatientManagementTest.signInToMain();
        try {
            PatientManagementTest.menu(main.get(), "质控管理");
            // The value must already be displayed when menu returns, so the whole meter exchange
            // completes during that call.
            assertEquals("3.3", ((TextView) AppRun.view(main.get(), "tv_value")).getText().toString());
            submitLowControl(main.get());
            assertEquals("质控结果提交成功", ShadowToast.getTextOfLatestToast());
        } finally {
            // Runs even when an assertion fails: the activity is torn down and passing null
            // unregisters the meter, so later tests see no device.
            main.pause().stop().destroy();
            BluetoothClient.setDevice("Quaridor-BGM", "C0:00:00:00:00:09", null);
        }
        // the records screen subscribes to EventBus: destroyed after, so it leaves no subscriber to the next test
        ActivityController<ControlListActivity> records = Robolectric.buildActivity(ControlListActivity.class).setup();
        AppRun.settle();
        String shown = AppRun.texts(OutsideTest.list(records.get(), "rv_list"));
        records.pause().stop().destroy();
        // The list text is the assertion message, so a failure shows what the records screen
        // actually listed.
        assertTrue(shown, shown.contains("GM2023009") && shown.contains("3.3"));
    }

    /** 确定 before the meter has sent a control reading asks for the reading instead of sending the record. */
    @Test
    public void qcSubmitBeforeAReadingAsksForIt() throws Exception {
        // No meter is registered here, so the page never receives a reading and 确定 only raises the
        // 请输入测量值 toast.
        ActivityController<MainInsideActivity> main = PatientManagementTest.signInToMain();
        try {
            PatientManagementTest.menu(main.get(), "质控管理");
            submitLowControl(main.get());
            assertEquals("请输入测量值", ShadowToast.getTextOfLatestToast());
        } finally {
            main.pause().stop().destroy();
        }
    }

    /**
     * The list already shows the seeded lot TP20240601 before registering; afterwards the new lot
     * appears with its brand and low range 2.0-4.0, while the high range is not checked.
     */
    @Test
    public void registerTestStripLot() {
        Activity table = AppRun.open(TestPaperTableActivity.class, null);
        View strips = page(table, TestPaperFragment.class);
        RecyclerView list = (RecyclerView) find(strips, "rv_list");
        assertTrue(AppRun.texts(list), AppRun.texts(list).contains("TP20240601"));

        registerLot(table, strips);
        String shown = AppRun.texts(list);
        assertTrue(shown, shown.contains("TP20241201") && shown.contains("通用血糖试纸") && shown.contains("2.0-4.0"));
    }

    @Test
    public void registerControlSolution() {
        Activity table = AppRun.open(TestPaperTableActivity.class, null);
        // tv_title2 is tapped before the lookup; page throws if no ControlSolutionFragment is
        // attached by then.
        AppRun.click(table, "tv_title2");
        View liquids = page(table, ControlSolutionFragment.class);
        RecyclerView list = (RecyclerView) find(liquids, "rv_list");
        assertTrue(AppRun.texts(list), AppRun.texts(list).contains("QL2024A"));

        AppRun.click(table, "iv_add");
        click(liquids, "ll_brand");
        pick("Quaridor 质控液");
        click(liquids, "ll_type");
        pick("normal");
        ((EditText) find(liquids, "et_pihao")).setText("QL2024C");
        ((TextView) find(liquids, "tv_time")).setText("2099-06-30");
        // Saving adds the lot to the same RecyclerView, so the list read right after shows QL2024C
        // with level normal.
        click(liquids, "tv_save");
        String shown = AppRun.texts(list);
        assertTrue(shown, shown.contains("QL2024C") && shown.contains("normal"));
    }

    @Test
    public void reviewEditAndDeleteRecords() throws Exception {
        Activity records = AppRun.open(ControlListActivity.class, null);
        RecyclerView list = OutsideTest.list(records, "rv_list");
        String shown = AppRun.texts(list);
        // The seeded records include a 23.0 reading marked 不合格 and a 3.1 reading.
        assertTrue(shown, shown.contains("23.0") && shown.contains("不合格") && shown.contains("3.1"));

        // the out-of-range high reading was a typing slip: corrected, it passes
        OutsideTest.tap(list, OutsideTest.row(list, "23.0"), false);
        // AppRun.next returns the edit screen started by tapping the row.
        Activity edit = AppRun.next();
        AppRun.type(edit, "et_value", "18.6");
        AppRun.click(edit, "tv_save");
        assertTrue(edit.isFinishing());
        shown = AppRun.texts(list);
        // Only the 23.0 record carried 不合格, so once corrected to 18.6 the mark must disappear from
        // the list.
        assertTrue(shown, shown.contains("18.6") && !shown.contains("23.0") && !shown.contains("不合格"));

        OutsideTest.tap(list, OutsideTest.row(list, "3.1"), false);
        edit = AppRun.next();
        // toolbar_right deletes the record; row then returns null because no row shows 3.1.
        AppRun.click(edit, "toolbar_right");
        assertNull(OutsideTest.row(list, "3.1"));
        assertFalse(AppRun.texts(list).contains("3.1"));
    }

    /** A record moved to another strip lot is judged against that lot's range for its solution's level. */
    @Test
    public void editRecordOntoAnotherLot() throws Exception {
        Activity table = AppRun.open(TestPaperTableActivity.class, null);
        View strips = page(table, TestPaperFragment.class);
        // The new lot's high range 16.0-22.0 lets 21.8 pass, so the moved record must lose its 不合格
        // mark.
        registerLot(table, strips);

        // Built through a controller rather than AppRun.open so it can be destroyed before the
        // assertion, leaving no EventBus subscriber behind.
        ActivityController<ControlListActivity> records = Robolectric.buildActivity(ControlListActivity.class).setup();
        AppRun.settle();
        RecyclerView list = OutsideTest.list(records.get(), "rv_list");
        OutsideTest.tap(list, OutsideTest.row(list, "23.0"), false);
        Activity edit = AppRun.next();
        AppRun.click(edit, "tv_test_paper_batch");
        popup("TP20241201");
        AppRun.type(edit, "et_value", "21.8");
        AppRun.click(edit, "tv_save");
        String shown = AppRun.texts(list);
        records.pause().stop().destroy();
        assertTrue(shown, shown.contains("21.8") && !shown.contains("不合格"));
    }

    /** Registers lot TP20241201 of 通用血糖试纸 (low 2.0-4.0, high 16.0-22.0) on the strip page. */
    private static void registerLot(Activity table, View strips) {
        // iv_add on the activity opens the add form inside the strip fragment, whose fields are
        // filled from there.
        AppRun.click(table, "iv_add");
        click(strips, "ll_brand");
        pick("通用血糖试纸");
        ((EditText) find(strips, "et_type")).setText("TP20241201");
        ((EditText) find(strips, "et_low_low")).setText("2.0");
        ((EditText) find(strips, "et_low_high")).setText("4.0");
        ((EditText) find(strips, "et_high_low")).setText("16.0");
        ((EditText) find(strips, "et_high_high")).setText("22.0");
        ((TextView) find(strips, "tv_time")).setText("2099-06-30");
        // Expiry is written straight into tv_time as text before tv_save submits the form.
        click(strips, "tv_save");
    }
}
