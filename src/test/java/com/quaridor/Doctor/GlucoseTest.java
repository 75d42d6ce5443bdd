package com.quaridor.Doctor;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import android_serialport_api.SerialPort;

import com.inuker.bluetooth.library.BluetoothClient;
import com.quaridor.Doctor.db.BldMeasureTab;
import com.quaridor.Doctor.db.BleConnectTab;
import com.quaridor.Doctor.db.NoLoginBldRecordTable;
import com.quaridor.Doctor.ui.activity.BloodTestNullActivity;
import com.quaridor.Doctor.ui.activity.NoLoginBldRecordActivity;
import com.quaridor.Doctor.ui.service.SerialPortService;
import com.quaridor.Doctor.ui.main.MainInsideActivity;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Measuring glucose (a tall screen, so the measurement screen's list shows the meter's panel): with the Bluetooth meter on the measurement screen, signed in as
 * doctor (in-hospital); the reading is kept in BldMeasureTab and uploaded by the board.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class, qualifiers = "w400dp-h1600dp-xhdpi")
public class GlucoseTest {

    private static final String METER = "C0:00:00:00:00:01";

    @After
    public void meterOff() {
        BluetoothClient.setDevice("Quaridor-BGM", METER, null);
        // the disconnect reaches the app's ZBleManager, or its "connected" flag hides the next test's scan results
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The screen finds the "Quaridor-BGM" meter, connects, subscribes and sends the time; the meter
     * answers with its info frame (brand, SN) and a finished reading of 122/18 = 6.8 mmol/L. Submitting
     * returns it to the board, which uploads it (patient/batchAddBloodSugarData).
     */
    @Test
    public void bluetoothMeterReadingIsSavedAndUploaded() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        BluetoothClient.setDevice("Quaridor-BGM", METER, command -> command == null || command[0] != 0x5A ? null
                : new byte[][]{info("GM2023001"), {0x55, 6, 0x02, 0, 0, 0}, reading(122)});
        ActivityController<MainInsideActivity> main = OfflineCacheTest.signIn();
        Activity test = OfflineCacheTest.measure(main, "陈秀英");
        AppRun.settle();

        assertEquals("6.8", OfflineCacheTest.text(test, "tv_value"));
        List<BleConnectTab> meters = SQLite.select().from(BleConnectTab.class).queryList();
        assertEquals("GM2023001", meters.get(0).sn);
        assertEquals(METER, meters.get(0).mac);
        List<BldMeasureTab> rows = SQLite.select().from(BldMeasureTab.class).queryList();
        assertEquals("6.8", rows.get(0).val);
        assertEquals("2", rows.get(0).inputWay);

        AppRun.click(test, "ll_sure");
        OfflineCacheTest.returnResult(main, test);
        AppRun.settle();
        assertTrue(OfflineCacheTest.serverReadings("502").contains("6.8"));
        assertEquals(Integer.valueOf(1), SQLite.select().from(BldMeasureTab.class).querySingle().status);
    }

    /**
     * The glucose test without signing in. The terminal's strip port (/dev/ttyS2) sends the strip's
     * SN frame, the countdown's last tick and the result frame (122 mg/dL); the screen shows 6.8 mmol/L,
     * keeps it in NoLoginBldRecordTable and lists it on the record screen.
     */
    @Test
    public void stripPortReadingWithoutSigningIn() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), BloodTestNullActivity.class).putExtra("type", 1);
        Activity test = AppRun.open(BloodTestNullActivity.class, start);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        ServiceController<SerialPortService> port = Robolectric.buildService(SerialPortService.class, service).create().startCommand(0, 1);
        for (byte[] frame : new byte[][]{frame('B', "000"), frame('A', "001"), frame('A', "122")}) {
            SerialPort.feed("/dev/ttyS2", frame);
            AppRun.settle();
        }

        assertEquals("6.8", OfflineCacheTest.text(test, "tv_val"));
        assertEquals("6.8", SQLite.select().from(NoLoginBldRecordTable.class).querySingle().val);
        AppRun.click(test, "toolbar_right");
        Activity records = AppRun.next();
        assertTrue(records instanceof NoLoginBldRecordActivity);
        assertTrue(AppRun.texts(records.getWindow().getDecorView()).contains("6.8"));
        port.destroy();
    }

    /**
     * Opening the strip test again starts the port service again: one reader is left on the port.
     * A restart of the killed service, with no intent, starts none.
     */
    @Test
    public void stripPortKeepsOneReader() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SerialPortService.class).putExtra("sendType", 1);
        ServiceController<SerialPortService> port = Robolectric.buildService(SerialPortService.class, start)
                .create().startCommand(0, 1).startCommand(0, 2);
        Thread.sleep(700);
        int readers = 0;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getClass().getName().endsWith("SerialPortService$ReadThread")) {
                Field outer = t.getClass().getDeclaredField("this$0");
                outer.setAccessible(true);
                if (t.isAlive() && outer.get(t) == port.get()) readers++;
            }
        }
        port.destroy();
        assertEquals(1, readers);
        SerialPortService restarted = Robolectric.buildService(SerialPortService.class).create().get();
        restarted.onStartCommand(null, Service.START_FLAG_RETRY, 1);
        restarted.onDestroy();
    }

    /**
     * Entering by hand for another bed: the bed list (patient/getPatientSimpleInfoAndBedList) switches
     * the screen to 王建国 in bed 1, and the reading saved (under his name) and uploaded is his.
     */
    @Test
    public void manualEntryForAnotherBed() throws Exception {
        ActivityController<MainInsideActivity> main = OfflineCacheTest.signIn();
        Activity test = OfflineCacheTest.measure(main, "陈秀英");
        AppRun.click(test, "ll_manual");
        AppRun.click(test, "ll_bed_list");
        PopupWindow beds = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ArrayList<View> found = new ArrayList<>();
        beds.getContentView().findViewsWithText(found, "1", View.FIND_VIEWS_WITH_TEXT);
        OfflineCacheTest.touch(found.get(0), false);
        assertEquals("王建国 男 66 内分泌一病区", OfflineCacheTest.text(test, "tv_info"));

        AppRun.type(test, "et_input", "5.9");
        AppRun.click(test, "tv_save");
        OfflineCacheTest.returnResult(main, test);
        AppRun.settle();
        assertTrue(OfflineCacheTest.serverReadings("501").contains("5.9"));
        assertFalse(OfflineCacheTest.serverReadings("502").contains("5.9"));
        assertEquals("王建国", SQLite.select().from(BldMeasureTab.class).querySingle().name);
    }

    /**
     * A strip-port frame as Unpack reads it: '5', the type, '0', three digits (an SN frame: raw bytes 0),
     * '0', and the checksum digit (the low 4 bits of the digits' sum).
     */
    private static byte[] frame(char type, String digits) {
        byte[] f = {'5', (byte) type, '0', 0, 0, 0, '0', 0};
        int sum = 5 + (type - 'A' + 10);
        for (int i = 0; i < 3; i++) {
            int d = digits.charAt(i) - '0';
            f[3 + i] = (byte) (type == 'B' ? d : digits.charAt(i));
            sum += d;
        }
        f[7] = (byte) Character.toUpperCase(Character.forDigit(sum & 0x0f, 16));
        return f;
    }

    /** The meter's info frame: 0x55, length 18, code 0x00, brand 1 at [4], the SN in ASCII at [8..16]. */
    private static byte[] info(String sn) {
        byte[] f = new byte[18];
        f[0] = 0x55;
        f[1] = 18;
        f[4] = 1;
        byte[] ascii = sn.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        System.arraycopy(ascii, 0, f, 8, Math.min(9, ascii.length));
        return f;
    }

    /** A finished reading: 0x55, code 0x03, the count (mg/dL, value × 18) little-endian at [9], [10]. */
    private static byte[] reading(int count) {
        byte[] f = new byte[12];
        f[0] = 0x55;
        f[1] = 12;
        f[2] = 0x03;
        f[9] = (byte) (count & 0xFF);
        f[10] = (byte) (count >> 8);
        return f;
    }
}
