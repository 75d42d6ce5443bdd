/*
 * Sends the power-key broadcast and checks that the app answers by starting its power activity,
 * listing standby and shut down. The app must register the receiver for this action itself at
 * start, because the test opens no activity first. AppRun.next then fetches whatever activity the
 * broadcast started.
 */
package com.quaridor.Doctor;

import android.app.Activity;
import android.content.Intent;

import com.quaridor.Doctor.ui.activity.PowerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertTrue;

/**
 * The terminal's power key, which its ROM sends as the broadcast com.quaridor.hospital.poweroff.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class)
public class PowerKeyTest {

    /** The power-key broadcast opens the power menu (standby, shut down) over whatever is shown. */
    @Test
    public void powerKeyOpensThePowerMenu() throws Exception {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.quaridor.hospital.poweroff"));
        // Delivers the broadcast and runs what its receiver does on the main looper.
        AppRun.settle();
        // The activity the receiver started; the assert prints it when it is another type.
        Activity power = AppRun.next();
        assertTrue(String.valueOf(power), power instanceof PowerActivity);
        String s = AppRun.texts(power.getWindow().getDecorView());
        assertTrue(s, s.contains("待机") && s.contains("关机"));
    }
}
