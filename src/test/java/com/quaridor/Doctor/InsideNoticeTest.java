/*
 * Signs in through the login screen before each test, then opens the screens reached from the
 * board to check notices, a pushed notification, a settings switch, meal times and ward rules.
 * Each change is confirmed by opening a fresh instance of its screen. Every activity goes through
 * open(), which records its controller so the @After hook can pause, stop and destroy it.
 * openNext() turns the intent an activity last started into a new tracked activity. Tests that
 * need the board call openNext() first, to take the activity the sign-in started.
 */
package com.quaridor.Doctor;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.quaridor.Doctor.ui.activity.BldAlarmInsideActivity;
import com.quaridor.Doctor.ui.activity.BldEarlyWarningInsideActivity;
import com.quaridor.Doctor.ui.activity.LoginActivity;
import com.quaridor.Doctor.ui.activity.MealTimeActivity;
import com.quaridor.Doctor.ui.activity.NotifyInsideDetailActivity;
import com.quaridor.Doctor.ui.activity.NotifyInsideListActivity;
import com.quaridor.Doctor.ui.activity.NotifySettingActivity;
import com.quaridor.Doctor.ui.activity.TempAlarmInsideActivity;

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

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * In-hospital notices and the ward rules, and a pushed notice, after doctor/123456 signed
 * in (院内); the screens are those MainInsideActivity and its settings page open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class, qualifiers = "w600dp-h3000dp")
public class InsideNoticeTest {

    /**
     * Every controller built by open(), in order, so destroy() can tear each one down after the
     * test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void signIn() {
        // radio_n is picked and tv_login submits the form; the activity a successful sign-in
        // starts is left for openNext() to pick up.
        Activity login = AppRun.open(LoginActivity.class, null);
        AppRun.type(login, "et_name", "doctor");
        AppRun.type(login, "et_password", "123456");
        AppRun.click(login, "radio_n");
        AppRun.click(login, "tv_login");
    }

    /** The main screen and others subscribe to EventBus: destroy them as Android would. */
    @After
    public void destroy() {
        // Runs after every test, failed or not, so no screen stays resumed into the next one.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    private <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() creates, starts and resumes the activity and makes its window visible; settle
        // then lets queued work finish before the screen is inspected.
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        opened.add(c);
        T activity = c.setup().get();
        AppRun.settle();
        return activity;
    }

    private Activity openNext() throws Exception {
        // Precondition: an activity was started since the last fetch, or the intent is null and
        // this throws. The class is loaded by name so the screen is built from the real intent,
        // extras included.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /**
     * Counts only rows attached as children of the list, so rows not laid out are not counted.
     */
    private static int count(RecyclerView list, String text) {
        int n = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRun.texts(list.getChildAt(i)).contains(text)) n++;
        }
        return n;
    }

    /** The bell opens the ward's notices; one opens with its reading; a picked one is deleted. */
    @Test
    public void readsAndDeletesNotices() throws Exception {
        // The activity the sign-in started is the board, whose fl_notify bell opens the notice
        // list.
        Activity main = openNext();
        AppRun.click(main, "fl_notify");
        Activity list = openNext();
        assertTrue(list instanceof NotifyInsideListActivity);
        RecyclerView rows = OutsideTest.list(list, "rv_list");
        // Two glucose-abnormal notices are listed before any deletion.
        assertEquals(2, count(rows, "血糖异常"));

        // Tapping the first row opens its detail, which must name the patient, the 3.6 mmol/L
        // value and the 偏低 label.
        OutsideTest.tap(rows, rows.getChildAt(0), false);
        String s = OutsideTest.screen(openNext());
        assertTrue(s, s.contains("陈秀英") && s.contains("3.6 mmol/L") && s.contains("偏低"));

        // The first tv_right click enters picking, the tap picks the first row, the second
        // tv_right asks to delete it and tv_ensure confirms.
        AppRun.click(list, "tv_right");
        OutsideTest.tap(rows, rows.getChildAt(0), false);
        AppRun.click(list, "tv_right");
        AppRun.click(list, "tv_ensure");
        assertEquals(1, count(rows, "血糖异常"));
        // A freshly opened list also holds one, so the deletion outlives this screen.
        assertEquals(1, count(OutsideTest.list(open(NotifyInsideListActivity.class), "rv_list"), "血糖异常"));
    }

    /** A pushed notice shows as a notification, and tapping it opens that notice. */
    @Test
    public void pushedNoticeOpensFromItsNotification() throws Exception {
        openNext();
        Context app = RuntimeEnvironment.getApplication();
        // The broadcast carries the message text and a JSON extra with the notice id, title and
        // noticeType; the title must show up as the notification's title.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .putExtra("cn.jpush.android.MESSAGE", "3床 陈秀英 午餐前血糖 3.6 mmol/L，偏低。")
                .putExtra("cn.jpush.android.EXTRA",
                        "{\"id\":\"862\",\"bizId\":\"862\",\"msgTitle\":\"血糖预警\",\"noticeType\":\"100\"}"));
        AppRun.settle();
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("血糖预警", shown.get(0).extras.getString(Notification.EXTRA_TITLE));

        // Sending the content intent starts the detail screen, which openNext then builds from
        // that intent.
        shown.get(0).contentIntent.send();
        AppRun.settle();
        Activity detail = openNext();
        assertTrue(detail instanceof NotifyInsideDetailActivity);
        String s = OutsideTest.screen(detail);
        assertTrue(s, s.contains("陈秀英") && s.contains("3.6 mmol/L"));
    }

    /** A switch turned off stays off when the screen opens again. */
    @Test
    public void savesNotificationSwitch() {
        Activity setting = open(NotifySettingActivity.class);
        CompoundButton abnormal = (CompoundButton) AppRun.view(setting, "sbtn_abnormal");
        assertTrue(abnormal.isChecked());
        // Turning the switch off goes through its change listener; the fresh screen below must
        // read it back as off.
        abnormal.setChecked(false);
        AppRun.settle();
        assertFalse(((CompoundButton) AppRun.view(open(NotifySettingActivity.class), "sbtn_abnormal")).isChecked());
    }

    /**
     * Switched to the hospital itself in the organisation switch (one level up from the ward), the doctor is its
     * director: the settings page's 餐段时间 opens the meal-time windows; a changed one is saved and shown again.
     */
    @Test
    public void savesMealTimes() throws Exception {
        Activity main = openNext();
        AppRun.click(main, "ll_mem");
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        QualityControlTest.click(picker, "tv_cancel");
        QualityControlTest.click(picker, "tv_sure");
        PatientManagementTest.menu(main, "系统设置");
        // The meal-time entry must be visible on the settings page after the organisation switch
        // before it can be clicked.
        assertTrue(AppRun.view(main, "ll_meal_time").isShown());
        AppRun.click(main, "ll_meal_time");
        Activity meal = openNext();
        // The early-morning window ends at 05:00 by default; the field is set directly, and
        // tv_save must finish the screen and keep 05:30 for the next instance.
        assertEquals("05:00", text(meal, "tv_early_morning_end"));
        ((TextView) AppRun.view(meal, "tv_early_morning_end")).setText("05:30");
        AppRun.click(meal, "tv_save");
        assertTrue(meal.isFinishing());
        assertEquals("05:30", text(open(MealTimeActivity.class), "tv_early_morning_end"));
    }

    /** The ward's glucose early-warning ranges, glucose alarm thresholds and temperature rule. */
    @Test
    public void savesWardRules() {
        // Each call returns the value shown before the edit, so these lines also check the
        // defaults 7.0, 16.7 and 36.0-37.2.
        assertEquals("7.0", saveAndReopen(BldEarlyWarningInsideActivity.class, "tv_before_meals_end", "6.5"));
        assertEquals("16.7", saveAndReopen(BldAlarmInsideActivity.class, "tv_special_end", "18.0"));
        assertEquals("36.0-37.2", saveAndReopen(TempAlarmInsideActivity.class, "et_normal_rule", "36.1-37.3"));
    }

    /** Types the value into the field, saves, and checks it shows on a new screen; returns the value it had. */
    private String saveAndReopen(Class<? extends Activity> type, String field, String value) {
        // Both the edited screen and the reopened one go through open(), so both are destroyed
        // after the test.
        Activity a = open(type);
        String before = text(a, field);
        AppRun.type(a, field, value);
        AppRun.click(a, "tv_save");
        // A finishing screen shows the save went through; the class name labels any failure.
        assertTrue(type.getSimpleName(), a.isFinishing());
        // A trailing .0 is stripped from both sides, so "18.0" typed and "18" shown compare equal;
        // "36.1-37.3" has no trailing .0 and is compared as it stands.
        assertEquals(value.replaceAll("\\.0$", ""), text(open(type), field).replaceAll("\\.0$", ""));
        return before;
    }

    private static String text(Activity a, String idName) {
        return ((TextView) AppRun.view(a, idName)).getText().toString();
    }
}
