package com.quaridor.Doctor;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.quaridor.Doctor.ui.activity.LoginActivity;
import com.quaridor.Doctor.ui.activity.NotifyInsideListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Area I of the jobs: in-hospital notices and the ward rules, after doctor/123456 signed in (院内) and the main
 * screen opened.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class, qualifiers = "w600dp-h3000dp")
public class InsideNoticeTest {

    private Activity main;

    @Before
    public void signIn() throws Exception {
        Activity login = AppRun.open(LoginActivity.class, null);
        AppRun.type(login, "et_name", "doctor");
        AppRun.type(login, "et_password", "123456");
        AppRun.click(login, "radio_n");
        AppRun.click(login, "tv_login");
        main = AppRun.next();
    }

    /** I1: the bell opens the ward's notices; one opens with its reading; a picked one is deleted. */
    @Test
    public void readsAndDeletesNotices() throws Exception {
        AppRun.click(main, "fl_notify");
        Activity list = AppRun.next();
        assertTrue(list instanceof NotifyInsideListActivity);
        RecyclerView rows = OutsideTest.list(list, "rv_list");
        assertEquals(2, count(rows, "血糖异常"));

        OutsideTest.tap(rows, rows.getChildAt(0), false);
        String detail = OutsideTest.screen(AppRun.next());
        assertTrue(detail, detail.contains("陈秀英") && detail.contains("3.6 mmol/L") && detail.contains("偏低"));

        AppRun.click(list, "tv_right");
        OutsideTest.tap(rows, rows.getChildAt(0), false);
        AppRun.click(list, "tv_right");
        AppRun.click(list, "tv_ensure");
        assertEquals(1, count(rows, "血糖异常"));
        RecyclerView reopened = OutsideTest.list(AppRun.open(NotifyInsideListActivity.class, null), "rv_list");
        assertEquals(1, count(reopened, "血糖异常"));
    }

    private static int count(RecyclerView list, String text) {
        int n = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRun.texts(list.getChildAt(i)).contains(text)) n++;
        }
        return n;
    }
}
