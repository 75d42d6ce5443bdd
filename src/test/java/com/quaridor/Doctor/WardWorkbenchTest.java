/*
 * Drives the ward workbench of MainInsideActivity. signIn() logs in through UserInfoModel directly
 * and writes the preferences LoginActivity would. openMain() then builds the activity and records
 * its controller so @After can destroy it. Tests read boards as the joined text of their views,
 * switch board type through the title dialog, and tap or long-press bed cards with real touch
 * events. They confirm server state by reloading with iv_add. The offline tests shut
 * StandInApplication.server down after a first load, then check the kept copy, the DBFlow rows
 * written for unsent changes and the not-uploaded counter.
 */
package com.quaridor.Doctor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.db.AddPatientTab;
import com.quaridor.Doctor.db.BldMeasureTab;
import com.quaridor.Doctor.model.UserInfoModel;
import com.quaridor.Doctor.model.entity.UserInfo;
import com.quaridor.Doctor.ui.activity.BldCacheListActivity;
import com.quaridor.Doctor.ui.activity.BloodSugarTestActivity;
import com.quaridor.Doctor.ui.main.MainInsideActivity;
import com.quaridor.Doctor.utils.ZSPTool;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The in-hospital ward workbench of MainInsideActivity, signed in as the seeded
 * in-hospital doctor (张明, ward 内分泌一病区: 王建国 bed 1, 陈秀英 bed 3, 赵立新 bed 4).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class, qualifiers = "w400dp-h720dp-xhdpi")
public class WardWorkbenchTest {

    /**
     * Every MainInsideActivity a test builds, including one returned by OfflineCacheTest.signIn,
     * is added here so destroyMain can tear it down.
     */
    private final List<ActivityController<MainInsideActivity>> opened = new ArrayList<>();

    /** The glucose board shows the ward's beds, latest values, counts and unread notices. */
    @Test
    public void glucoseBoard() throws Exception {
        Activity main = signIn();
        String board = AppRun.texts(main.getWindow().getDecorView());
        assertTrue(board, board.contains("工作台(血糖)"));
        assertTrue(board, board.contains("患者：3 人 今日测量 2 次 空床：3 张"));
        // texts() separates strings with newlines, so a card reads bed number, then name, then sex
        // and age in that order.
        assertTrue(board, board.contains("3\n陈秀英\n♀女 58岁"));
        assertTrue(board, board.contains("已检/计划:1/4次"));
        assertEquals("2", text(main, "tv_notify"));
        // iv_type switches from the grid board to the list board, where the individual readings
        // appear.
        AppRun.click(main, "iv_type");
        String list = AppRun.texts(AppRun.view(main, "rv_list"));
        assertTrue(list, list.contains("6.1"));
    }

    /** Offline: a board opened without the server shows the copy kept from the last load. */
    @Test
    public void glucoseBoardOffline() throws Exception {
        signIn();
        // The server is stopped only after the first load, so a kept copy exists. The second main
        // screen must show it without any network.
        StandInApplication.server.shutdown();
        Activity again = openMain();
        String board = AppRun.texts(AppRun.view(again, "rv_grid"));
        assertTrue(board, board.contains("1\n王建国") && board.contains("3\n陈秀英\n♀女 58岁"));
    }

    /** Picking 血压 in the title's type menu shows the ward's blood-pressure board. */
    @Test
    public void pressureBoard() throws Exception {
        Activity main = signIn();
        switchType(main, "血压");
        String board = AppRun.texts(main.getWindow().getDecorView());
        assertTrue(board, board.contains("工作台(血压)"));
        assertTrue(board, board.contains("赵立新"));
        assertTrue(board, board.contains("146/92"));
    }

    /** A BP typed for a bed already measured today joins that bed's row of the list board at once. */
    @Test
    public void pressureListTakesNewReading() throws Exception {
        Activity main = signIn();
        switchType(main, "血压");
        // A plain tap on a card opens its measurement screen. A long press opens the bed's action
        // menu instead, as the discharge tests use.
        touch(bed(main, "王建国"), false);
        Activity measure = AppRun.next();
        AppRun.click(measure, "ll_manual");
        AppRun.type(measure, "et_high_value", "135");
        AppRun.type(measure, "et_low_value", "85");
        AppRun.type(measure, "et_heart_rate", "70");
        AppRun.click(measure, "tv_save");
        AppRun.click(main, "iv_type");
        String list = AppRun.texts(AppRun.view(main, "rv_list"));
        // The list must hold both the new reading and the reading that bed already had today.
        assertTrue(list, list.contains("135/85mmHg") && list.contains("128/82mmHg"));
    }

    /** Picking 体温 shows the ward's temperature board. */
    @Test
    public void temperatureBoard() throws Exception {
        Activity main = signIn();
        switchType(main, "体温");
        String board = AppRun.texts(main.getWindow().getDecorView());
        assertTrue(board, board.contains("工作台(体温)"));
        assertTrue(board, board.contains("37.6"));
    }

    /** Offline: the temperature board opened without the server shows the copy kept from the last load. */
    @Test
    public void temperatureBoardOffline() throws Exception {
        // The temperature board is loaded once while online so its copy is kept before the server
        // stops.
        switchType(signIn(), "体温");
        StandInApplication.server.shutdown();
        Activity again = openMain();
        switchType(again, "体温");
        String board = AppRun.texts(AppRun.view(again, "rv_grid"));
        assertTrue(board, board.contains("陈秀英") && board.contains("37.6"));
    }

    /** The type menu offers the enabled boards only; the choice is kept in currentShow. */
    @Test
    public void switchWorkbenchType() throws Exception {
        Activity main = signIn();
        AppRun.click(main, "ll_title");
        String menu = AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Taking the substring from the first type name drops any dialog title in front. The
        // remaining items and their order are fixed by this assertion.
        assertEquals("血糖\n血压\n动态血压\n体温\n", menu.substring(menu.indexOf("血糖")));
        touch(inDialog("血压"), false);
        // The assertions fix the stored values: picking the BP board stores 0 in currentShow, and
        // picking glucose stores -1.
        assertEquals(0, ZSPTool.getInt("currentShow"));
        switchType(main, "血糖");
        assertEquals(-1, ZSPTool.getInt("currentShow"));
        assertEquals("工作台(血糖)", text(main, "tv_title"));
    }

    /** A bed or name typed in the search box narrows the board to the matching patients. */
    @Test
    public void findPatientByName() throws Exception {
        Activity main = signIn();
        AppRun.click(main, "iv_search");
        AppRun.type(main, "et_input", "陈");
        // Tapping tv_cancel after typing still leaves the board narrowed to the matching patient.
        AppRun.click(main, "tv_cancel");
        String board = AppRun.texts(AppRun.view(main, "rv_grid"));
        assertTrue(board, board.contains("陈秀英"));
        assertFalse(board, board.contains("王建国") || board.contains("赵立新"));
    }

    /** On the blood-pressure board: its search box narrows it, its 条未上传 link lists the cache. */
    @Test
    public void searchAndCacheLinkOnPressureBoard() throws Exception {
        Activity main = signIn();
        switchType(main, "血压");
        AppRun.click(main, "iv_search");
        // The BP board's search field uses a different id from the glucose board's et_input.
        AppRun.type(main, "et_search_input", "陈");
        AppRun.click(main, "tv_cancel");
        String board = AppRun.texts(AppRun.view(main, "rv_grid"));
        assertTrue(board, board.contains("陈秀英") && !board.contains("赵立新"));
        AppRun.click(main, "tv_cache_count");
        assertTrue(AppRun.next() instanceof BldCacheListActivity);
    }

    /** A wristband scan with a single hit opens that patient's glucose measurement. */
    @Test
    public void wristbandScanOpensMeasurement() throws Exception {
        Activity main = signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppRun.click(main, "iv_scan");
        Activity scan = AppRun.next();
        ((QRCodeView) AppRun.view(scan, "zxingview")).onScanned("赵立新");
        AppRun.settle();
        // Robolectric does not pass results between activities on its own. The scan screen's
        // result is delivered to main by hand, together with the intent main started for result.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent,
                shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        AppRun.settle();
        // With a single match, main starts the glucose measurement and passes the patient's name
        // as an extra.
        Intent measure = shadowOf(main).getNextStartedActivity();
        assertEquals(BloodSugarTestActivity.class.getName(), measure.getComponent().getClassName());
        assertEquals("赵立新", measure.getStringExtra("realName"));
    }

    /** The heart on a bed follows the patient, a second tap unfollows; the server keeps it. */
    @Test
    public void followAndUnfollow() throws Exception {
        Activity main = signIn();
        // Taps the heart icon inside the card rather than the card itself, so the tap follows the
        // patient instead of opening a measurement.
        touch(bed(main, "王建国").findViewById(R.id.iv_love), false);
        assertEquals(R.drawable.love_white_solid, heart(main, "王建国"));
        // iv_add reloads from the server, so a filled heart after the reload shows the server kept
        // the follow.
        AppRun.click(main, "iv_add");
        assertEquals(R.drawable.love_white_solid, heart(main, "王建国"));
        touch(bed(main, "王建国").findViewById(R.id.iv_love), false);
        AppRun.click(main, "iv_add");
        // After the second tap and a reload, the outline heart returns.
        assertEquals(R.drawable.love_white_null, heart(main, "王建国"));
    }

    /** A patient admitted on AddPatientActivity takes the first free bed on the board. */
    @Test
    public void admitPatient() throws Exception {
        Activity main = signIn();
        AppRun.click(main, "iv_refresh");
        Activity add = AppRun.next();
        AppRun.type(add, "et_name", "钱玉兰");
        AppRun.type(add, "et_phone", "13900000021");
        AppRun.type(add, "et_id_card", "110101197206150047");
        // settle lets the screen fill in the free bed number and the doctor name before they are
        // read.
        AppRun.settle();
        assertEquals("2", text(add, "tv_bed_no"));
        assertEquals("张明", text(add, "tv_doctor"));
        AppRun.click(add, "tv_save");
        assertTrue(add.isFinishing());
        String board = AppRun.texts(AppRun.view(main, "rv_grid"));
        assertTrue(board, board.contains("2\n钱玉兰\n♀女 54岁"));
    }

    /** 出院 in a bed's menu discharges the patient; the bed leaves the board and the server. */
    @Test
    public void dischargePatient() throws Exception {
        Activity main = signIn();
        // A long press opens the bed's action dialog, and its items are then found by their text.
        touch(bed(main, "赵立新"), true);
        touch(inDialog("出院"), false);
        Activity leave = AppRun.next();
        // The discharge screen shows that bed's admission number.
        assertEquals("ZY0000503", text(leave, "tv_in_no"));
        AppRun.type(leave, "et_mark", "血压平稳");
        AppRun.click(leave, "tv_save");
        assertTrue(leave.isFinishing());
        assertFalse(AppRun.texts(AppRun.view(main, "rv_grid")).contains("赵立新"));
        AppRun.click(main, "iv_add");
        String board = AppRun.texts(main.getWindow().getDecorView());
        // After the reload, the patient count drops from 3 to 2.
        assertTrue(board, board.contains("患者：2 人"));
        assertFalse(board, board.contains("赵立新"));
    }

    /** On the blood-pressure board: the discharged patient leaves that board. */
    @Test
    public void dischargeFromPressureBoard() throws Exception {
        Activity main = signIn();
        switchType(main, "血压");
        touch(bed(main, "赵立新"), true);
        touch(inDialog("出院"), false);
        Activity leave = AppRun.next();
        AppRun.click(leave, "tv_save");
        assertFalse(AppRun.texts(AppRun.view(main, "rv_grid")).contains("赵立新"));
        AppRun.click(main, "iv_add");
        assertFalse(AppRun.texts(AppRun.view(main, "rv_grid")).contains("赵立新"));
    }

    /** Offline: without the server the discharge is kept in BldMeasureTab and counted as not uploaded. */
    @Test
    public void dischargeOffline() throws Exception {
        Activity main = signIn();
        touch(bed(main, "赵立新"), true);
        touch(inDialog("出院"), false);
        Activity leave = AppRun.next();
        // The server stops only after the discharge screen has opened, so only the save runs
        // offline.
        StandInApplication.server.shutdown();
        AppRun.click(leave, "tv_save");
        assertTrue(leave.isFinishing());
        assertFalse(AppRun.texts(AppRun.view(main, "rv_grid")).contains("赵立新"));
        BldMeasureTab kept = SQLite.select().from(BldMeasureTab.class).querySingle();
        assertEquals("503", kept.hospitalizedId);
        // The discharge is kept as a BldMeasureTab row with this val, and the counter text has a
        // tab between the count and its label.
        assertEquals("type_leave_hospital4", kept.val);
        assertEquals("1\t条未上传", text(main, "tv_cache_count"));
    }

    /** Offline: without the server the admission goes on the board and into AddPatientTab. */
    @Test
    public void admitOffline() throws Exception {
        Activity main = signIn();
        AppRun.click(main, "iv_refresh");
        Activity add = AppRun.next();
        AppRun.type(add, "et_name", "钱玉兰");
        AppRun.type(add, "et_phone", "13900000021");
        AppRun.type(add, "et_id_card", "110101197206150047");
        AppRun.settle();
        // The server stops only after settle has filled the bed, so the bedId kept in
        // AddPatientTab is the bed the screen had already loaded.
        StandInApplication.server.shutdown();
        AppRun.click(add, "tv_save");
        assertTrue(add.isFinishing());
        String board = AppRun.texts(AppRun.view(main, "rv_grid"));
        assertTrue(board, board.contains("2\n钱玉兰\n♀女 54岁"));
        AddPatientTab kept = SQLite.select().from(AddPatientTab.class).querySingle();
        assertEquals("110101197206150047", kept.idCard);
        assertEquals("602", kept.bedId);
        assertEquals("1\t条未上传", text(main, "tv_cache_count"));
    }

    /** 拒测 in a bed's menu records a refused check for the current slot; the server keeps it. */
    @Test
    public void recordRefusedTest() throws Exception {
        Activity main = signIn();
        touch(bed(main, "王建国"), true);
        touch(inDialog("拒测"), false);
        // value() returns an empty string while tv_val is hidden, so this also proves the value is
        // now shown.
        assertEquals("拒测", value(main, "王建国"));
        assertTrue(readingsFromServer(main).contains("拒测"));
    }

    /** 其他 asks for a reason, which is recorded in place of a value. */
    @Test
    public void recordOtherReason() throws Exception {
        Activity main = signIn();
        touch(bed(main, "陈秀英"), true);
        touch(inDialog("其他"), false);
        AppRun.type(main, "et_reason", "外出检查");
        AppRun.click(main, "tv_save");
        // The typed reason takes the place of a value on the card and is sent to the server.
        assertEquals("外出检查", value(main, "陈秀英"));
        assertTrue(readingsFromServer(main).contains("外出检查"));
    }

    /** A first reading for a bed that has none yet (赵立新) shows in its row of the list board. */
    @Test
    public void firstReadingShowsOnListBoard() throws Exception {
        // OfflineCacheTest.signIn returns its own controller. Adding it to opened lets destroyMain
        // clean it up as well.
        ActivityController<MainInsideActivity> main = OfflineCacheTest.signIn();
        opened.add(main);
        Activity test = OfflineCacheTest.measure(main, "赵立新");
        AppRun.click(test, "ll_manual");
        AppRun.type(test, "et_input", "6.4");
        AppRun.click(test, "tv_save");
        ShadowActivity.IntentForResult started = shadowOf(main.get()).getNextStartedActivityForResult();
        // Main may have started several activities for result. This loop skips ahead to the one
        // with request code 666, whose result carries the typed reading.
        while (started.requestCode != 666) {
            started = shadowOf(main.get()).getNextStartedActivityForResult();
        }
        // Delivers the measurement screen's result code and intent to main by hand, as Robolectric
        // does not.
        shadowOf(main.get()).receiveResult(started.intent, shadowOf(test).getResultCode(), shadowOf(test).getResultIntent());
        // Resuming main acts like returning from the measurement screen, so it processes the
        // delivered result before the board is read.
        main.resume();
        AppRun.settle();
        AppRun.click(main.get(), "iv_type");
        String list = AppRun.texts(AppRun.view(main.get(), "rv_list"));
        assertTrue(list, list.contains("6.4"));
    }

    // ---- helpers ----

    /** The bed card of the patient on the grid board. */
    private static View bed(Activity main, String name) {
        RecyclerView grid = (RecyclerView) AppRun.view(main, "rv_grid");
        for (int i = 0; i < grid.getChildCount(); i++) {
            View card = grid.getChildAt(i);
            TextView tvName = card.findViewById(R.id.tv_name);
            // contentEquals compares the name directly with the view's CharSequence. Cards without
            // tv_name are skipped.
            if (tvName != null && name.contentEquals(tvName.getText())) {
                return card;
            }
        }
        throw new AssertionError("no bed of " + name + " on the board");
    }

    /** The recent readings of the list board, reloaded from the server. */
    private static String readingsFromServer(Activity main) {
        // iv_add reloads from the server first, so the list board then shows what the server
        // holds.
        AppRun.click(main, "iv_add");
        AppRun.click(main, "iv_type");
        return AppRun.texts(AppRun.view(main, "rv_list"));
    }

    /** The value shown on the patient's bed card ("" while it waits for a check). */
    private static String value(Activity main, String name) {
        TextView val = bed(main, name).findViewById(R.id.tv_val);
        // isShown is false if the view or any ancestor is not visible, so a hidden value reads as
        // an empty string.
        return val.isShown() ? val.getText().toString() : "";
    }

    private static int heart(Activity main, String name) {
        ImageView love = bed(main, name).findViewById(R.id.iv_love);
        // getCreatedFromResId gives the resource the icon was loaded from, so the filled and
        // outline hearts can be compared by id.
        return shadowOf(love.getDrawable()).getCreatedFromResId();
    }

    /** Opens the title's type menu and picks the type. */
    private static void switchType(Activity main, String type) {
        AppRun.click(main, "ll_title");
        touch(inDialog(type), false);
    }

    /** The view showing this text in the dialog shown last. */
    private static View inDialog(String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the given text, ignoring case.
        // The first match is taken, so a label contained in another item's text could pick that
        // item instead.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertTrue("no " + text + " in the dialog", !found.isEmpty());
        return found.get(0);
    }

    /**
     * Signs in as doctor/123456 in-hospital and keeps what LoginActivity keeps on success (page
     * flags, token, user info, isn), then opens MainInsideActivity as it does.
     */
    private MainInsideActivity signIn() {
        HashMap<String, String> m = new HashMap<>();
        m.put("username", "doctor");
        m.put("password", "123456");
        m.put("isLeave", "1");
        m.put("loginWayType", "2");
        m.put("appVersion", "1.1.52");
        // Logs in through the model's API call and blocks, skipping LoginActivity.
        Response<BaseEntity<UserInfo>> reply = new UserInfoModel().login(m).blockingFirst();
        UserInfo data = reply.body().getData();
        Map<String, Object> resources = data.getExtra().getResources();
        // Each workbench page flag is stored as true only when the login reply's resources contain
        // its key.
        for (String flag : new String[]{Constant.WorkbenchBldID, Constant.WorkbenchPressureID,
                Constant.WorkbenchAbpmID, Constant.ShowControlPage, Constant.DATASTATISTICS,
                Constant.OUTPATIENTMANAGE, Constant.PATIENTMANAGE}) {
            ZSPTool.putBoolean(flag, resources.containsKey(flag));
        }
        // extra is cleared before the user info is saved, so the resources map is not stored with
        // it.
        data.setExtra(null);
        // The session token is taken from the reply's Authorization header.
        ZSPTool.putString("user_token", reply.headers().get("Authorization"));
        ZSPTool.saveObj("fileKey", "userinfo", data);
        ZSPTool.putBoolean("isn", true);
        // The in-memory login flag is set last, once everything stored is in place, before the
        // main screen opens.
        MainApplication.getInstance().setHasLogin(true);
        return openMain();
    }

    /** Opens MainInsideActivity; it is destroyed after the test, so it leaves the EventBus. */
    private MainInsideActivity openMain() {
        // setup() runs create through resume. The settle call then lets the board load finish
        // before callers read its views.
        ActivityController<MainInsideActivity> controller = Robolectric.buildActivity(MainInsideActivity.class).setup();
        opened.add(controller);
        AppRun.settle();
        return controller.get();
    }

    @After
    public void destroyMain() {
        for (ActivityController<MainInsideActivity> controller : opened) {
            // Runs pause, stop and destroy in order, as leaving the screen would, so each main
            // screen unregisters from EventBus before the next test.
            controller.pause().stop().destroy();
        }
    }

    private static String text(Activity activity, String idName) {
        return ((TextView) AppRun.view(activity, idName)).getText().toString();
    }

    /** Taps (or long-presses) the view, as a finger would, through its window. */
    private static void touch(View view, boolean longPress) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        // Events go to the root view because the coordinates are in window space.
        View root = view.getRootView();
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        if (longPress) {
            // Advancing the main looper 800 ms between DOWN and UP passes the long-press timeout,
            // so the long-click fires. Without it, the gesture is a plain tap.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        }
        long up = SystemClock.uptimeMillis();
        // UP carries the original down time, so it closes the same gesture that DOWN opened.
        root.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, x, y, 0));
        AppRun.settle();
    }
}
