/*
 * Measures blood pressure on the terminal's built-in serial module with nobody signed in. The test
 * feeds frames through SerialPort.feed on the path the screen reads and taps the start button
 * between them. It then checks that exactly one NibpTab row was stored on the device. Finally it
 * opens the list of kept readings from the toolbar and looks for the value there.
 */
package com.quaridor.Doctor;

import android.app.Activity;

import com.quaridor.Doctor.db.NibpTab;
import com.quaridor.Doctor.ui.activity.BloodPreTestNullActivity;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;

import android_serialport_api.SerialPort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Blood pressure on the terminal's built-in module without signing in; results kept on the terminal and listed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class)
public class VitalsNoLoginTest {

    /**
     * The port path the screen reads. Frames fed to any other path would never reach it.
     */
    private static final String PORT = "/dev/ttyS2";

    @Test
    public void measureBpWithoutSigningIn() throws Exception {
        // The voice prompts play for 0.1 s each; measuring starts when the first one ends.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ActivityController<BloodPreTestNullActivity> run = Robolectric.buildActivity(BloodPreTestNullActivity.class).setup();
        try {
            // Wrapped in try/finally so the activity is destroyed and the port released even when
            // an assertion fails.
            measure(run.get());
        } finally {
            run.pause().stop().destroy(); // leaving the screen closes the port
        }
    }

    private void measure(BloodPreTestNullActivity screen) throws Exception {
        // Each feed or click is followed by settle, so the main looper handles that input before
        // the next step depends on it.
        AppRun.settle();
        SerialPort.feed(PORT, new byte[]{0x55, 0x12, 0x00, 0, 0, 0, 0, 0, 'N', 'I', 'B', 'P', '0', '0', '0', '0', '1', 0});
        AppRun.settle();
        AppRun.click(screen, "iv_start");
        AppRun.settle();
        SerialPort.feed(PORT, new byte[]{0x55, 0x0E, 0x03, 0, 0, 0, 0, 0, 0, (byte) 142, 0, 88, 70, 0});
        AppRun.settle();
        // The single result frame must add exactly one row to the local NibpTab table, with no
        // server involved.
        List<NibpTab> kept = SQLite.select().from(NibpTab.class).queryList();
        assertEquals(1, kept.size());
        // Joining SYS, DIA and PR into one string lets a single assertion compare all three stored
        // fields and show them together on failure.
        assertEquals("142/88 70", kept.get(0).SYS + "/" + kept.get(0).DIA + " " + kept.get(0).PR);
        // toolbar_right opens the screen that lists the kept readings. The stored systolic value
        // must appear among its texts.
        AppRun.click(screen, "toolbar_right");
        Activity records = AppRun.next();
        String shown = AppRun.texts(records.getWindow().getDecorView());
        assertTrue(shown, shown.contains("142"));
    }
}
