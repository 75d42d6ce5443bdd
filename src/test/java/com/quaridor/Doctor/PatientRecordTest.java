package com.quaridor.Doctor;

import android.app.Activity;
import android.content.Intent;

import com.quaridor.Doctor.ui.activity.EditBloodActivity;
import com.quaridor.Doctor.ui.activity.LoginActivity;
import com.quaridor.Doctor.ui.activity.PatientTableActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertTrue;

/**
 * Area E of the jobs: the in-patient record (PatientTableActivity), opened for 王建国 (bed 1, stay 501) with the
 * extras the ward workbench passes, after doctor/123456 signed in (院内).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class, qualifiers = "w600dp-h3000dp")
public class PatientRecordTest {

    private PatientTableActivity record;

    @Before
    public void signInAndOpen() throws Exception {
        Activity login = AppRun.open(LoginActivity.class, null);
        AppRun.type(login, "et_name", "doctor");
        AppRun.type(login, "et_password", "123456");
        AppRun.click(login, "radio_n");
        AppRun.click(login, "tv_login");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatientTableActivity.class);
        intent.putExtra("patientId", "401");
        intent.putExtra("hospitalizedId", "501");
        intent.putExtra("bedNo", "1");
        intent.putExtra("realName", "王建国");
        intent.putExtra("type", 0);
        intent.putExtra("isSpec", false);
        record = AppRun.open(PatientTableActivity.class, intent);
    }

    private String screen() {
        return AppRun.texts(record.getWindow().getDecorView());
    }

    /** E1, E2: the record opens with the summary (pass rate, count) over the glucose readings by day and slot. */
    @Test
    public void opensWithSummaryAndGlucoseByDay() {
        String s = screen();
        assertTrue(s, s.contains("王建国\t\t总达标率：\t0%\t\t测量总次数：\t4"));
        assertTrue(s, s.contains("7.4") && s.contains("12.4") && s.contains("(13:40)"));
    }

    /** E6: a changed glucose reading shows its new value and the change in its history. */
    @Test
    public void editsGlucoseReading() {
        Activity edit = openEdit(EditBloodActivity.class, "7004");
        AppRun.type(edit, "et_input", "6.8");
        AppRun.click(edit, "tv_save");
        assertTrue(edit.isFinishing());
        String s = AppRun.texts(openEdit(EditBloodActivity.class, "7004").getWindow().getDecorView());
        assertTrue(s, s.contains("6.8") && s.contains("张明"));
    }

    private Activity openEdit(Class<? extends Activity> type, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        intent.putExtra("id", id);
        intent.putExtra("bloodType", 0);
        return AppRun.open(type, intent);
    }
}
