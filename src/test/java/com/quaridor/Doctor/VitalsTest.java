package com.quaridor.Doctor;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.widget.TextView;

import com.quaridor.Doctor.http.ApiClient;
import com.quaridor.Doctor.model.entity.WorkbenchPressureEntity;
import com.quaridor.Doctor.model.entity.WorkbenchTempEntity;
import com.quaridor.Doctor.ui.activity.LoginActivity;
import com.quaridor.Doctor.ui.activity.TempMeasureActivity;
import com.quaridor.Doctor.ui.activity.pressure.BldPressureMeasureActivity;

import com.inuker.bluetooth.library.BluetoothClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Area D: blood pressure, temperature and ABPM measurement of in-patients, signed in as the ward doctor.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class)
public class VitalsTest {

    @Before
    public void signIn() throws Exception {
        LoginActivity login = AppRun.open(LoginActivity.class, null);
        AppRun.type(login, "et_name", "doctor");
        AppRun.type(login, "et_password", "123456");
        AppRun.click(login, "radio_n");
        AppRun.click(login, "tv_login");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        BluetoothAdapter.getDefaultAdapter().enable();
    }

    @After
    public void unplug() {
        BluetoothClient.setDevice(null, BPM, null);
    }

    private static final String BPM = "C0:00:00:00:01:01";

    /** The bundle a bed of the BP (and temperature) board hands to its measurement screen: bed 3, 陈秀英. */
    private static Intent bed(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("hospitalizedId", "502").putExtra("patientId", "402").putExtra("realName", "陈秀英")
                .putExtra("sex", "女").putExtra("age", "58").putExtra("bedNo", "3");
    }

    /** Today's BP readings of bed 3 as the BP board gets them. */
    private static String bpBoardToday() {
        List<WorkbenchPressureEntity> board = ApiClient.getInstance().getApiService()
                .getWorkbenchGridBp(new HashMap<>()).blockingFirst().getData();
        for (WorkbenchPressureEntity e : board) {
            if ("502".equals(e.getHospitalizedId())) return e.getMeasureArray();
        }
        return null;
    }

    /** Today's temperatures of bed 3 as the temperature board gets it. */
    private static String tempBoardToday() {
        for (WorkbenchTempEntity e : ApiClient.getInstance().getApiService()
                .getWorkbenchTempListData(new HashMap<>()).blockingFirst().getData().getList()) {
            if ("502".equals(e.getHospitalizedId())) return e.getMeasureArray();
        }
        return null;
    }

    @Test
    public void enterBpByHand() {
        BldPressureMeasureActivity screen = AppRun.open(BldPressureMeasureActivity.class, bed(BldPressureMeasureActivity.class));
        AppRun.click(screen, "ll_manual");
        AppRun.type(screen, "et_high_value", "135");
        AppRun.type(screen, "et_low_value", "85");
        AppRun.type(screen, "et_heart_rate", "70");
        AppRun.click(screen, "tv_save");
        assertTrue(screen.isFinishing());
        assertEquals(998, shadowOf(screen).getResultCode());
        assertTrue(bpBoardToday(), bpBoardToday().contains("|135|85|70|"));
    }

    @Test
    public void enterTemperatureByHand() {
        TempMeasureActivity screen = AppRun.open(TempMeasureActivity.class, bed(TempMeasureActivity.class));
        AppRun.click(screen, "ll_manual");
        AppRun.type(screen, "et_val", "38.2");
        AppRun.click(screen, "tv_save");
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
        assertEquals("138", ((TextView) AppRun.view(screen, "tv_high_value")).getText().toString());
        AppRun.click(screen, "ll_sure");
        assertEquals(998, shadowOf(screen).getResultCode());
        assertTrue(bpBoardToday(), bpBoardToday().contains("|138|86|72|"));
    }
}
