/*
 * Exercises the in-patient blood pressure, temperature and ABPM screens while signed in as the
 * ward doctor. Each measurement test opens a screen with the extras a board bed passes. It then
 * types a reading, lets a scripted BluetoothClient device answer commands, or feeds frames on the
 * serial port. Finally it checks the result code and asks the API, through ApiClient, whether the
 * reading reached today's board. @Before signs in through LoginActivity, grants location and
 * enables Bluetooth. @After unregisters both scripted devices and drains the main looper. The ABPM
 * tests move between the board, chart, settings and binding screens and read the stored values
 * back from the server.
 */
package com.quaridor.Doctor;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.quaridor.Doctor.db.PreMeasureTab;
import com.quaridor.Doctor.db.PreMeasureTab_Table;
import com.quaridor.Doctor.db.PressureConnectTab;
import com.quaridor.Doctor.http.ApiClient;
import com.quaridor.Doctor.model.entity.WorkbenchPressureEntity;
import com.quaridor.Doctor.model.entity.WorkbenchTempEntity;
import com.quaridor.Doctor.ui.activity.LoginActivity;
import com.quaridor.Doctor.ui.activity.TempMeasureActivity;
import com.quaridor.Doctor.model.entity.BindAbpmEntity;
import com.quaridor.Doctor.ui.activity.abpm.AbpmChartActivity;
import com.quaridor.Doctor.ui.activity.abpm.AbpmSettingActivity;
import com.quaridor.Doctor.ui.activity.abpm.BindDeviceActivity;
import com.quaridor.Doctor.ui.activity.abpm.SelectPatientActivity;
import com.quaridor.Doctor.ui.activity.pressure.BldPressureMeasureActivity;
import com.quaridor.Doctor.ui.fragment.pressure.BldPrePortAutoFragment;
import com.quaridor.Doctor.utils.ZFragmentTool;
import com.quaridor.Doctor.ui.main.MainInsideActivity;
import com.quaridor.Doctor.utils.ZSPTool;

import com.inuker.bluetooth.library.BluetoothClient;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import android_serialport_api.SerialPort;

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

import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Blood pressure, temperature and ABPM measurement of in-patients, signed in as the ward doctor.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class)
public class VitalsTest {

    @Before
    public void signIn() throws Exception {
        // Signs in through the real login screen, so the session the measurement screens and API
        // calls use is the one LoginActivity stores.
        LoginActivity login = AppRun.open(LoginActivity.class, null);
        AppRun.type(login, "et_name", "doctor");
        AppRun.type(login, "et_password", "123456");
        AppRun.click(login, "radio_n");
        AppRun.click(login, "tv_login");
        // Permissions and adapter state are set once here, so every test starts with Bluetooth
        // usable.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        BluetoothAdapter.getDefaultAdapter().enable();
    }

    @After
    public void unplug() {
        // A null name and a null reply script remove the device registered at that address.
        BluetoothClient.setDevice(null, BPM, null);
        BluetoothClient.setDevice(null, IT, null);
        // the disconnect reaches the app's ZBleManager, or its "connected" flag hides the next test's scan results
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fixed addresses let unplug remove exactly the devices the tests register.
     */
    private static final String BPM = "C0:00:00:00:01:01";
    private static final String IT = "C0:00:00:00:01:02";

    /** A finger tap on the view, as list rows take it (their touch listeners). */
    private static void tap(Activity activity, View view) {
        tap(activity.getWindow().getDecorView(), view);
    }

    private static void tap(View root, View view) {
        // Taps the centre of the view in window coordinates. For example, a 200 by 40 view placed
        // at (20, 100) is tapped at (120, 120).
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Dispatching from the root sends the touch through the normal view hierarchy, so touch
        // listeners on list rows see it. performClick would skip those listeners.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // UP comes 50 ms after DOWN, which is well short of a long press.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppRun.settle();
    }

    /** The bundle a bed of the BP (and temperature) board hands to its measurement screen: bed 3, 陈秀英. */
    private static Intent bed(Class<? extends Activity> screen) {
        // Hospitalized id 502 is also the key bpBoardToday and tempBoardToday search for, so a
        // reading saved through this intent is found there.
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("hospitalizedId", "502").putExtra("patientId", "402").putExtra("realName", "陈秀英")
                .putExtra("sex", "女").putExtra("age", "58").putExtra("bedNo", "3");
    }

    /** Today's BP readings of bed 3 as the BP board gets them. */
    private static String bpBoardToday() {
        // Calls the API directly and blocks for its first emission, so the check reads what the
        // server holds rather than what a screen shows.
        List<WorkbenchPressureEntity> board = ApiClient.getInstance().getApiService()
                .getWorkbenchGridBp(new HashMap<>()).blockingFirst().getData();
        for (WorkbenchPressureEntity e : board) {
            // Only the entry for hospitalized id 502 is returned. If it is missing, the null
            // return makes the caller's contains call throw.
            if ("502".equals(e.getHospitalizedId())) return e.getMeasureArray();
        }
        return null;
    }

    /** Today's temperatures of bed 3 as the temperature board gets it. */
    private static String tempBoardToday() {
        // Same lookup as bpBoardToday, except that the temperature reply wraps its rows in
        // getList().
        for (WorkbenchTempEntity e : ApiClient.getInstance().getApiService()
                .getWorkbenchTempListData(new HashMap<>()).blockingFirst().getData().getList()) {
            if ("502".equals(e.getHospitalizedId())) return e.getMeasureArray();
        }
        return null;
    }

    @Test
    public void enterBpByHand() {
        BldPressureMeasureActivity screen = AppRun.open(BldPressureMeasureActivity.class, bed(BldPressureMeasureActivity.class));
        // ll_manual switches the screen to typed entry before the three fields are filled.
        AppRun.click(screen, "ll_manual");
        AppRun.type(screen, "et_high_value", "135");
        AppRun.type(screen, "et_low_value", "85");
        AppRun.type(screen, "et_heart_rate", "70");
        AppRun.click(screen, "tv_save");
        assertTrue(screen.isFinishing());
        // 998 is the result code the BP screen finishes with after saving. The board check looks
        // for the segment of getMeasureArray that holds the three typed values between bars.
        assertEquals(998, shadowOf(screen).getResultCode());
        assertTrue(bpBoardToday(), bpBoardToday().contains("|135|85|70|"));
    }

    /** Error path: a BP reading the server refuses keeps the reason on its own row, not on an older kept one. */
    @Test
    public void refusedBpKeepsItsReasonOnItsOwnRow() {
        // Stores an older, unsent row for hospitalized id 502 that already has a failure reason,
        // so the test can check that the new refusal does not land on it.
        PreMeasureTab older = new PreMeasureTab();
        older.doctorId = MainApplication.getInstance().getDoctorId();
        older.hospitalId = MainApplication.getInstance().getHospitalId();
        older.hospitalizedId = "502";
        older.name = "陈秀英";
        older.systolicPressure = "128";
        older.diastolicPressure = "82";
        older.heartRate = "72";
        older.createTime = "2026-01-01 08:00:00";
        older.failureReason = "网络错误";
        assertTrue(older.save());
        BldPressureMeasureActivity screen = AppRun.open(BldPressureMeasureActivity.class,
                bed(BldPressureMeasureActivity.class).putExtra("hospitalizedId", "599"));
        AppRun.click(screen, "ll_manual");
        AppRun.type(screen, "et_high_value", "135");
        AppRun.type(screen, "et_low_value", "85");
        AppRun.type(screen, "et_heart_rate", "70");
        AppRun.click(screen, "tv_save");
        // Looks up the refused row by its own hospitalized id. A null row would throw at the
        // response field.
        PreMeasureTab refused = SQLite.select().from(PreMeasureTab.class)
                .where(PreMeasureTab_Table.hospitalizedId.eq("599")).querySingle();
        assertEquals("住院记录不存在", refused.response);
        // The older row's failureReason must be left exactly as stored.
        assertEquals("网络错误", SQLite.select().from(PreMeasureTab.class)
                .where(PreMeasureTab_Table.hospitalizedId.eq("502")).querySingle().failureReason);
    }

    @Test
    public void enterTemperatureByHand() {
        TempMeasureActivity screen = AppRun.open(TempMeasureActivity.class, bed(TempMeasureActivity.class));
        AppRun.click(screen, "ll_manual");
        AppRun.type(screen, "et_val", "38.2");
        AppRun.click(screen, "tv_save");
        // The temperature screen finishes with 997, not the 998 of the BP screen, and its board
        // segment holds a single value.
        assertEquals(997, shadowOf(screen).getResultCode());
        assertTrue(tempBoardToday(), tempBoardToday().contains("|38.2|"));
    }

    @Test
    public void measureBpWithBluetoothMonitor() {
        // The monitor answers the start command (head 0x5A, cmd 0x03 result) with 138/86 mmHg, pulse 72.
        BluetoothClient.setDevice("Quaridor-BPM", BPM, cmd -> cmd == null ? null : new byte[][]{
                {0x5A, 0x0E, 0x03, 0, 0, 0, 0, 0, 0, (byte) 138, 0, 86, 72, 0}});
        BldPressureMeasureActivity screen = AppRun.open(BldPressureMeasureActivity.class, bed(BldPressureMeasureActivity.class));
        AppRun.click(screen, "ll_start_measure");
        // The reading is shown before the user confirms. ll_sure then saves it and finishes with
        // 998.
        assertEquals("138", ((TextView) AppRun.view(screen, "tv_high_value")).getText().toString());
        AppRun.click(screen, "ll_sure");
        assertEquals(998, shadowOf(screen).getResultCode());
        assertTrue(bpBoardToday(), bpBoardToday().contains("|138|86|72|"));
    }

    @Test
    public void bpTypedWithAnExtraDigitIsCutBack() {
        BldPressureMeasureActivity screen = AppRun.open(BldPressureMeasureActivity.class, bed(BldPressureMeasureActivity.class));
        AppRun.click(screen, "ll_manual");
        // This pins the current behaviour: typing 2500 leaves 25 in the field rather than the full
        // value.
        AppRun.type(screen, "et_high_value", "2500");
        assertEquals("25", ((TextView) AppRun.view(screen, "et_high_value")).getText().toString());
    }

    @Test
    public void measureBpWhenMonitorSendsPressureAndResultTogether() {
        // One notification holds the last cuff pressure (type 0x02) and then the result 138/86 mmHg, pulse 72.
        BluetoothClient.setDevice("Quaridor-BPM", BPM, cmd -> cmd == null ? null : new byte[][]{
                {0x5A, 0x08, 0x02, 0, 0, 90, 0, 0, 0x5A, 0x0E, 0x03, 0, 0, 0, 0, 0, 0, (byte) 138, 0, 86, 72, 0}});
        BldPressureMeasureActivity screen = AppRun.open(BldPressureMeasureActivity.class, bed(BldPressureMeasureActivity.class));
        AppRun.click(screen, "ll_start_measure");
        assertEquals("138", ((TextView) AppRun.view(screen, "tv_high_value")).getText().toString());
    }

    @Test
    public void bluetoothMonitorIsRemembered() {
        // The monitor sends its 18-byte info frame (head 0x55, type 0x00) when the screen subscribes,
        // then answers the start command with its result; the info frame does not hold up the result.
        BluetoothClient.setDevice("Quaridor-BPM", BPM, cmd -> new byte[][]{cmd == null
                ? new byte[]{0x55, 0x12, 0x00, 0, 1, 0, 0, 0, 'B', 'P', '2', '0', '2', '4', '0', '0', '1', 0}
                : new byte[]{0x55, 0x0E, 0x03, 0, 0, 0, 0, 0, 0, (byte) 128, 0, 80, 66, 0}});
        BldPressureMeasureActivity screen = AppRun.open(BldPressureMeasureActivity.class, bed(BldPressureMeasureActivity.class));
        // Opening the screen alone stores the monitor's address in PressureConnectTab, before any
        // measurement is started.
        assertEquals(BPM, SQLite.select().from(PressureConnectTab.class).querySingle().mac);
        AppRun.click(screen, "ll_start_measure");
        assertEquals("128", ((TextView) AppRun.view(screen, "tv_high_value")).getText().toString());
    }

    @Test
    @Config(qualifiers = "w600dp-h1000dp")
    public void measureTemperatureWithBoundThermometer() {
        // The thermometer answers the info request with its serial, then a reading of 37.9 ℃ (0x017B).
        byte[] info = {0x55, 0x12, 0x00, 0, 0, 0, 0, 0, 'I', 'T', '2', '0', '2', '4', '0', '0', '7', 0};
        byte[] reading = {0x55, 0x0E, 0x03, 0, 0, 0, 0, 0, 0, 0x7B, 0x01, 0, 0, 0};
        BluetoothClient.setDevice("Quaridor-IT", IT, cmd -> cmd == null ? null : new byte[][]{info, reading});
        TempMeasureActivity screen = AppRun.open(TempMeasureActivity.class, bed(TempMeasureActivity.class));
        RecyclerView list = (RecyclerView) AppRun.view(screen, "rv_list");
        // Tapping tv_bind on the first row stores the thermometer's address under connectTempMac.
        // The following tap on the row itself starts the reading.
        tap(screen, list.getChildAt(0).findViewById(R.id.tv_bind));
        assertEquals(IT, ZSPTool.getString("connectTempMac"));
        tap(screen, list.getChildAt(0));
        assertEquals("37.9", ((TextView) AppRun.view(screen, "tv_val")).getText().toString());
        AppRun.click(screen, "cl_sure");
        assertEquals(997, shadowOf(screen).getResultCode());
        assertTrue(tempBoardToday(), tempBoardToday().contains("|37.9|"));
    }

    /** The signed-in main screen switched to the ABPM board through the title's type menu. */
    private static MainInsideActivity abpmBoard() throws Exception {
        // Assumes the activity started last is the main screen that the @Before sign-in opened.
        MainInsideActivity main = (MainInsideActivity) AppRun.next();
        AppRun.click(main, "ll_title");
        // The type menu is a dialog with its own window, so its rows are found and tapped through
        // that window's decor view.
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(menu, row((RecyclerView) menu.findViewById(R.id.rv_list), "动态血压"));
        return main;
    }

    /** The list row showing the text. */
    private static View row(RecyclerView list, String text) {
        // Only rows currently laid out are children of the RecyclerView, so a row scrolled out of
        // view is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRun.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        // Fails with the whole list's text, so the message shows which rows were present.
        throw new AssertionError("no row " + text + " in\n" + AppRun.texts(list));
    }

    @Test
    @Config(qualifiers = "w600dp-h1000dp")
    public void abpmBoardShowsMonitoredPatients() throws Exception {
        MainInsideActivity main = abpmBoard();
        String board = AppRun.texts(AppRun.view(main, "rv_grid"));
        // The board must show the monitored patient's name and that patient's latest ABPM reading.
        assertTrue(board, board.contains("赵立新") && board.contains("126/78"));
    }

    @Test
    @Config(qualifiers = "w600dp-h1000dp")
    public void abpmChartOfAMonitoredPatient() throws Exception {
        MainInsideActivity main = abpmBoard();
        // Tapping the monitored patient's card on the ABPM board opens AbpmChartActivity for that
        // patient.
        tap(main, row((RecyclerView) AppRun.view(main, "rv_grid"), "赵立新"));
        AbpmChartActivity chart = (AbpmChartActivity) AppRun.next();
        String shown = AppRun.texts(chart.getWindow().getDecorView());
        // The chart must show the recorder serial and the monitoring status text.
        assertTrue(shown, shown.contains("ABPM2024000333") && shown.contains("监测中"));
    }

    @Test
    @Config(qualifiers = "w600dp-h1000dp")
    public void startAbpmByBindingARecorder() throws Exception {
        // Binding starts from the patient selection list, where the row is found by name.
        SelectPatientActivity select = AppRun.open(SelectPatientActivity.class, null);
        tap(select, row((RecyclerView) AppRun.view(select, "rv_list"), "陈秀英"));
        BindDeviceActivity bind = (BindDeviceActivity) AppRun.next();
        AppRun.type(bind, "et_sn", "ABPM2024000444");
        AppRun.click(bind, "tv_bind");
        assertTrue(bind.isFinishing());
        // getBindDynBpDev for hospitalized id 502 returns the serial just typed, which proves the
        // bind reached the server.
        assertEquals("ABPM2024000444", ApiClient.getInstance().getApiService().getBindDynBpDev("502").blockingFirst().getData());
    }

    @Test
    public void editAbpmAlarmLimits() throws Exception {
        // The chart is opened directly with the extras for hospitalized id 503 instead of going
        // through the board.
        AbpmChartActivity chart = AppRun.open(AbpmChartActivity.class, new Intent()
                .putExtra("hospitalizedId", "503").putExtra("monitorStatus", 1));
        AppRun.click(chart, "tv_setting");
        AbpmSettingActivity setting = (AbpmSettingActivity) AppRun.next();
        // The field is prefilled with the stored daytime limit before it is edited.
        assertEquals("135", ((TextView) AppRun.view(setting, "et_daytime_gaoya")).getText().toString());
        AppRun.type(setting, "et_daytime_gaoya", "140");
        AppRun.type(setting, "et_night_diya", "75");
        AppRun.click(setting, "tv_save_setting");
        assertTrue(setting.isFinishing());
        BindAbpmEntity limits = ApiClient.getInstance().getApiService().getAbpmSetting("503").blockingFirst().getData();
        // Only the daytime high and night low were typed. The other two limits come back as they
        // were, so saving keeps the fields that were left alone.
        assertEquals("140/85 120/75", limits.getDaytimeHigh() + "/" + limits.getDaytimeLow() + " "
                + limits.getNightTimeHigh() + "/" + limits.getNightTimeLow());
    }

    @Test
    public void measureBpWithTerminalModule() {
        // Built with a controller instead of AppRun.open, so the finally block can pause, stop and
        // destroy the screen.
        ActivityController<BldPressureMeasureActivity> run = Robolectric.buildActivity(
                BldPressureMeasureActivity.class, bed(BldPressureMeasureActivity.class)).setup();
        try {
            measureWithModule(run.get());
        } finally {
            run.pause().stop().destroy(); // leaving the screen closes the port
        }
    }

    private void measureWithModule(BldPressureMeasureActivity screen) {
        AppRun.settle();
        // On the bedside terminal the screen measures with the built-in module on /dev/ttyS2.
        ZFragmentTool.showFragment(screen, BldPrePortAutoFragment.newInstance("402", "502", "陈秀英", "女", "58", "3"), R.id.fl_container);
        AppRun.settle();
        // The module answers the info request with its serial, then the result 142/88 mmHg, pulse 70.
        SerialPort.feed(PORT, new byte[]{0x55, 0x12, 0x00, 0, 0, 0, 0, 0, 'N', 'I', 'B', 'P', '0', '0', '0', '0', '1', 0});
        AppRun.settle();
        AppRun.click(screen, "ll_start_measure");
        AppRun.settle();
        SerialPort.feed(PORT, new byte[]{0x55, 0x0E, 0x03, 0, 0, 0, 0, 0, 0, (byte) 142, 0, 88, 70, 0});
        AppRun.settle();
        assertEquals("142", ((TextView) AppRun.view(screen, "tv_high_value")).getText().toString());
        // ll_sure saves the module reading and finishes with the same 998 code as the Bluetooth
        // path.
        AppRun.click(screen, "ll_sure");
        assertEquals(998, shadowOf(screen).getResultCode());
        assertTrue(bpBoardToday(), bpBoardToday().contains("|142|88|70|"));
    }

    /**
     * Same port path as VitalsNoLoginTest, which is the only path whose fed frames reach the
     * module screen.
     */
    private static final String PORT = "/dev/ttyS2";
}
