/*
 * Robolectric tests of the out-of-hospital notice flow and the manager dashboard. Both tests sign
 * in through OutsideTest.signIn, which stores a session and opens the main screen directly. They
 * then follow the screens each click starts by taking them in turn from AppRun.next.
 */
package com.quaridor.Doctor;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quaridor.Doctor.ui.activity.OutsideTabDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Out-of-hospital notices and dashboards. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class, qualifiers = "w400dp-h720dp-xhdpi")
public class OutsideNoticeTest {

    @Test
    public void readNoticeAndOpenPatient() throws Exception {
        Activity main = OutsideTest.signIn("outdoctor");
        View badge = AppRun.view(main, "tv_notify");
        // Before the notice is read, the unread badge on the main screen must show.
        assertEquals(View.VISIBLE, badge.getVisibility());
        AppRun.click(main, "iv_right");
        Activity notices = AppRun.next();
        RecyclerView list = OutsideTest.list(notices, "rv_list");
        // The row is found by substring, and its absence is reported with all the list's texts as
        // the failure message.
        View row = OutsideTest.row(list, "周海院外血糖异常");
        assertTrue(AppRun.texts(list), row != null);
        OutsideTest.tap(list, row, false);
        Activity detail = AppRun.next();
        String shown = OutsideTest.screen(detail);
        assertTrue(shown, shown.contains("10.6") && shown.contains("偏高"));
        // read now: the badge goes
        assertEquals(View.GONE, badge.getVisibility());
        RecyclerView items = OutsideTest.list(detail, "rv_list");
        // The first row of the notice's items is tapped. It must open that patient's tab screen.
        OutsideTest.tap(items, items.getChildAt(0), false);
        Activity patient = AppRun.next();
        assertTrue(patient instanceof OutsideTabDetailActivity);
        assertTrue(OutsideTest.screen(patient).contains("周海"));
    }

    @Test
    public void dashboardCountsPatientsReadingsAndMeters() throws Exception {
        Activity main = OutsideTest.signIn("manager");
        AppRun.click(main, "ll_item4");
        String shown = OutsideTest.screen(main);
        // screen joins texts with newlines, so each dashboard figure is checked as a count
        // directly followed by its label.
        assertTrue(shown, shown.contains("3\n患者总数\n4\n血糖总次数\n1\n血压总次数")
                && shown.contains("2\n已绑定\n1\n未绑定"));
    }
}
