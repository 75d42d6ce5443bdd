/*
 * Robolectric tests that drive the out-of-hospital doctor's and the manager's screens end to end
 * against the server the test application answers from. signIn and session log in through
 * UserInfoModel and write the session into ZSPTool, Constant and MainApplication, just as a
 * successful login would, and only then open a main screen, because the screens read that stored
 * state. The tests then move through views by their id names with AppRun, find list rows by the
 * text they show, and press them with tap, which sends real touch events. Calling session again in
 * the middle of a test swaps the stored account while the earlier screens stay open.
 */
package com.quaridor.Doctor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.model.UserInfoModel;
import com.quaridor.Doctor.model.entity.UserInfo;
import com.quaridor.Doctor.ui.activity.FriendActivity;
import com.quaridor.Doctor.ui.activity.NewFriendActivity;
import com.quaridor.Doctor.ui.activity.OutsideUserInfoActivity;
import com.quaridor.Doctor.ui.main.MainManagerActivity;
import com.quaridor.Doctor.ui.main.MainOutsideActivity;
import com.quaridor.Doctor.utils.ZSPTool;
import com.linheimx.app.library.charts.LineChart;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;

import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Out-of-hospital patients and contacts, on the outside doctor's and the manager's main screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class, qualifiers = "w400dp-h720dp-xhdpi")
public class OutsideTest {

    /**
     * Signs in out-of-hospital (isLeave 2) and keeps what LoginActivity keeps on success (token, user info, isn,
     * isManager), then opens the main screen it opens. (LoginActivity itself also asks the vendor's update server.)
     */
    static Activity signIn(String user) {
        // session returns true only when the server reports doctorType "1", so an account picks
        // MainManagerActivity or MainOutsideActivity from the login reply and not from its name.
        Class<? extends Activity> main = session(user, "2") ? MainManagerActivity.class : MainOutsideActivity.class;
        // The session is stored before the screen is opened, so the new activity starts with the
        // token and user info already saved.
        return AppRun.open(main, null);
    }

    /** The session part of signIn (isLeave 1 in-hospital, 2 out-of-hospital); true for a manager. */
    static boolean session(String user, String isLeave) {
        // These are the login form's fields; the password, the login way and the app version are
        // the same for every account the tests use.
        HashMap<String, String> m = new HashMap<>();
        m.put("username", user);
        m.put("password", "123456");
        m.put("isLeave", isLeave);
        m.put("loginWayType", "2");
        m.put("appVersion", "1.1.52");
        // blockingFirst waits for the first reply, so the session is stored before the method
        // returns and no looper needs to run.
        Response<BaseEntity<UserInfo>> reply = new UserInfoModel().login(m).blockingFirst();
        UserInfo data = reply.body().getData();
        // "1".equals on the server's value gives false for null or any other type, so only an
        // explicit "1" makes a manager.
        boolean isManager = "1".equals(data.getDoctorType());
        data.setExtra(null);
        // The token comes from the Authorization response header and not from the body; later API
        // calls read it from user_token.
        ZSPTool.putString("user_token", reply.headers().get("Authorization"));
        ZSPTool.saveObj("fileKey", "userinfo", data);
        // isn is true only for in-hospital ("1"), so session("doctor", "1") flips the stored
        // session to in-hospital.
        ZSPTool.putBoolean("isn", "1".equals(isLeave));
        ZSPTool.putBoolean("isManager", isManager);
        // The static flag and the application's login flag are set next to the preferences,
        // because code can read either one.
        Constant.isManager = isManager;
        MainApplication.getInstance().setHasLogin(true);
        return isManager;
    }

    /**
     * Collects the texts of the whole window through the decor view, so it includes the toolbar
     * and any fragment in the activity.
     */
    static String screen(Activity a) {
        return AppRun.texts(a.getWindow().getDecorView());
    }

    /** The row of the list whose texts hold the text (null when none shows it). */
    static View row(RecyclerView list, String text) {
        // RecyclerView children are only the rows that are laid out, so a row scrolled off screen
        // returns null just as a missing row does; the first row that matches wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRun.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    /** A tap (or a long press) on a list row or a view in it, as the touch-based item listeners want it. */
    static void tap(RecyclerView list, View row, boolean longPress) {
        // getLocationInWindow gives absolute window positions, so a view nested inside a row also
        // gets the right point in the list's own coordinates.
        int[] at = new int[2];
        int[] origin = new int[2];
        row.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        // For example, a 400×100 row at window y 300 in a list at window y 200 is pressed at x
        // 200, y 150 in the list.
        float x = at[0] - origin[0] + row.getWidth() / 2f;
        float y = at[1] - origin[1] + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Sends the touches to the list and not to the row, because the item listeners read
        // touches on the RecyclerView.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // For a long press the main looper idles for 800 ms between down and up, past the
        // platform's default long-press timeout of 500 ms, so the long-press callback fires first.
        if (longPress) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        long up = SystemClock.uptimeMillis();
        // The up event keeps the down event's start time, so the two touches form a single
        // gesture.
        list.dispatchTouchEvent(MotionEvent.obtain(now, up, MotionEvent.ACTION_UP, x, y, 0));
        // settle lets the click handlers, the network replies and any activity they start run
        // before the caller checks anything.
        AppRun.settle();
    }

    static RecyclerView list(Activity a, String idName) {
        // Throws ClassCastException if the id names a view that is not a RecyclerView.
        return (RecyclerView) AppRun.view(a, idName);
    }

    /** The add-friend screen, as 添加好友 on the contacts page opens it. */
    static Activity addFriends(Activity main) throws Exception {
        // ll_item2 switches the main screen to its contacts page; tv_send_data on that page starts
        // the add-friend activity, which next() returns.
        AppRun.click(main, "ll_item2");
        AppRun.click(main, "tv_send_data");
        return AppRun.next();
    }

    @Test
    public void contactsShowPatientsAndDoctorFriends() throws Exception {
        Activity main = signIn("outdoctor");
        AppRun.click(main, "ll_item2");
        RecyclerView contacts = list(main, "rv_list");
        String shown = AppRun.texts(contacts);
        // Passing the shown text as the message prints the whole list when the assertion fails.
        assertTrue(shown, shown.contains("周海") && shown.contains("吴梅") && shown.contains("郑伟")
                && shown.contains("王强"));
        // 医生好友 lists the doctors only
        tap(contacts, row(contacts, "医生好友"), false);
        Activity friends = AppRun.next();
        shown = AppRun.texts(list(friends, "rv_list"));
        assertTrue(shown, shown.contains("王强") && !shown.contains("周海"));
        // the search keeps the matching contacts
        AppRun.type(main, "et_input", "郑");
        AppRun.click(main, "tv_search");
        shown = AppRun.texts(contacts);
        assertTrue(shown, shown.contains("郑伟") && !shown.contains("周海"));
    }

    @Test
    public void managerBrowsesContactsByDoctor() throws Exception {
        Activity main = signIn("manager");
        String shown = AppRun.texts(list(main, "rv_list"));
        // On the manager's main screen the contacts are grouped under each doctor, followed by
        // that doctor's patient count in parentheses.
        assertTrue(shown, shown.contains("李静(3)") && shown.contains("周海") && shown.contains("郑伟"));
    }

    @Test
    public void removePatientFromContacts() throws Exception {
        Activity main = signIn("outdoctor");
        AppRun.click(main, "ll_item2");
        RecyclerView contacts = list(main, "rv_list");
        // The long press opens the removal confirmation; tv_ensure confirms it.
        tap(contacts, row(contacts, "吴梅"), true);
        AppRun.click(main, "tv_ensure");
        assertNull(row(contacts, "吴梅"));
        // gone on the server too
        AppRun.click(main, "tv_search");
        assertNull(row(contacts, "吴梅"));
        assertTrue(AppRun.texts(contacts).contains("周海"));
    }

    @Test
    public void findDoctorAndAskToBeFriends() throws Exception {
        Activity main = signIn("outdoctor");
        Activity add = addFriends(main);
        AppRun.type(add, "et_input", "张明");
        AppRun.click(add, "tv_search");
        RecyclerView found = list(add, "rv_list");
        // Pressing the matching doctor opens that doctor's card, the activity next() returns.
        tap(found, row(found, "张明"), false);
        Activity card = AppRun.next();
        assertTrue(screen(card), screen(card).contains("主治医师") && screen(card).contains("添加到通讯录"));
        AppRun.click(card, "tv_send");
        assertEquals("好友申请已发送", ShadowToast.getTextOfLatestToast());
        // 张明 sees the request among his new friends
        session("doctor", "1");
        Activity requests = AppRun.open(NewFriendActivity.class, null);
        assertTrue(screen(requests), AppRun.texts(list(requests, "rvList")).contains("李静"));
    }

    @Test
    public void clearButtonEmptiesTheFriendSearch() throws Exception {
        Activity add = addFriends(signIn("outdoctor"));
        AppRun.type(add, "et_input", "张明");
        AppRun.click(add, "iv_clear");
        // The clear icon must empty the input and leave an empty string, not null.
        assertEquals("", ((TextView) AppRun.view(add, "et_input")).getText().toString());
    }

    @Test
    public void myCardQrCodeHoldsMyDoctorId() throws Exception {
        Activity main = signIn("outdoctor");
        AppRun.click(main, "iv_two_code");
        Activity card = AppRun.next();
        // The QR image is read from the ImageView's BitmapDrawable; ZXing decodes its pixels
        // through a luminance source and HybridBinarizer.
        Bitmap qr = ((BitmapDrawable) ((ImageView) AppRun.view(card, "iv_qr_code")).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals("303,22", new QRCodeReader().decode(image).getText());
        assertTrue(screen(card).contains("李静"));
    }

    @Test
    public void acceptFriendRequest() throws Exception {
        Activity main = signIn("outdoctor");
        AppRun.click(main, "ll_item2");
        RecyclerView contacts = list(main, "rv_list");
        // Before the request is accepted, the contacts page must not show the requester.
        assertNull(row(contacts, "孙丽"));
        tap(contacts, row(contacts, "新的好友"), false);
        Activity requests = AppRun.next();
        RecyclerView rows = list(requests, "rvList");
        // The tap goes to the row's tv_add button and not to the row itself, since accepting is
        // that button's action.
        tap(rows, row(rows, "孙丽").findViewById(R.id.tv_add), false);
        assertTrue(AppRun.texts(rows).contains("已添加"));
        // The contacts page opened earlier now shows the new contact, without any new navigation.
        assertTrue(AppRun.texts(contacts), row(contacts, "孙丽") != null);
    }

    /** The patient's profile as the contact row → patient tabs → 个人信息 (ll_right) open it. */
    static Activity patientProfile(Activity main, String name) throws Exception {
        Activity tabs = patientTabs(main, name);
        // ll_right on the patient tabs opens the profile activity, which next() returns.
        AppRun.click(tabs, "ll_right");
        return AppRun.next();
    }

    /** The patient's tabs (chat, health data, medication, warning) as a contact row opens them. */
    static Activity patientTabs(Activity main, String name) throws Exception {
        AppRun.click(main, "ll_item2");
        RecyclerView contacts = list(main, "rv_list");
        // Pressing the contact row opens the patient's tabs activity.
        tap(contacts, row(contacts, name), false);
        return AppRun.next();
    }

    @Test
    public void patientProfileBindUnbindAndCall() throws Exception {
        Activity info = patientProfile(signIn("outdoctor"), "吴梅");
        assertTrue(screen(info), screen(info).contains("吴梅") && screen(info).contains("2型糖尿病"));
        AppRun.type(info, "et_sn_input", "BGM2023000999");
        // A bind of a new meter serial number gives a success toast, and the serial then appears
        // in the device list.
        AppRun.click(info, "tv_bind");
        assertEquals("设备绑定成功", ShadowToast.getTextOfLatestToast());
        RecyclerView devices = list(info, "rv_list");
        assertTrue(AppRun.texts(devices), AppRun.texts(devices).contains("BGM2023000999"));
        // a meter serves one patient
        AppRun.type(info, "et_sn_input", "BPM2023000222");
        AppRun.click(info, "tv_bind");
        assertEquals("该设备已被其他患者绑定", ShadowToast.getTextOfLatestToast());
        // Unbinding uses the row's tv_unbind view and then a confirmation, tv_ensure.
        tap(devices, row(devices, "BGM2023000999").findViewById(R.id.tv_unbind), false);
        AppRun.click(info, "tv_ensure");
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        assertNull(row(devices, "BGM2023000999"));
        AppRun.click(info, "iv_phone");
        // getNextStartedActivity returns the intent the phone icon fired; its data must be the
        // patient's number as a tel: URI.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:13900000012", dial.getDataString());
    }

    @Test
    public void setMemoNameAndFollow() throws Exception {
        Activity main = signIn("outdoctor");
        Activity info = patientProfile(main, "吴梅");
        AppRun.click(info, "toolbar_right");
        Activity setting = AppRun.next();
        AppRun.type(setting, "et_memo_name", "吴阿姨");
        AppRun.click(setting, "ll_followed");
        AppRun.click(setting, "tv_save");
        // Saving finishes the settings activity.
        assertTrue(setting.isFinishing());
        // Reopening the profile with the same intent loads it again, so the memo name shown comes
        // from the server.
        Activity again = AppRun.open(OutsideUserInfoActivity.class, info.getIntent());
        assertTrue(screen(again), screen(again).contains("备注名:吴阿姨"));
        // 特别关注 now lists her
        Intent follow = new Intent().putExtra("type", 2);
        Activity special = AppRun.open(FriendActivity.class, follow);
        assertTrue(AppRun.texts(list(special, "rv_list")).contains("吴梅"));
    }

    @Test
    public void medicationRecordsOfPatient() throws Exception {
        Activity tabs = patientTabs(signIn("outdoctor"), "周海");
        AppRun.click(tabs, "radio3");
        String shown = screen(tabs);
        // Comparing indexOf values checks the order: the insulin record must come before the
        // tablet.
        assertTrue(shown, shown.contains("甘精胰岛素  12U") && shown.contains("二甲双胍片  0.5g")
                && shown.indexOf("甘精胰岛素") < shown.indexOf("二甲双胍片"));
    }

    @Test
    public void personalGlucoseWarningRanges() throws Exception {
        Activity tabs = patientTabs(signIn("outdoctor"), "周海");
        AppRun.click(tabs, "radio4");
        assertTrue(screen(tabs), screen(tabs).contains("系统默认预警"));
        // Before any change the screen shows the system default range, whose before-meals end is
        // 16.7.
        assertEquals("16.7", ((TextView) AppRun.view(tabs, "tv_before_meals_end")).getText().toString());
        AppRun.type(tabs, "tv_before_meals_start", "4.4");
        AppRun.type(tabs, "tv_before_meals_end", "10.0");
        AppRun.click(tabs, "tv_save");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        AppRun.click(tabs, "radio3");
        // Switching to another tab and back reloads the ranges, so the new values and the doctor's
        // heading are read back after the save.
        AppRun.click(tabs, "radio4");
        assertTrue(screen(tabs), screen(tabs).contains("李静医生设置的预警"));
        assertEquals("10.0", ((TextView) AppRun.view(tabs, "tv_before_meals_end")).getText().toString());
        // a range whose end is not above its start is refused
        AppRun.type(tabs, "tv_sleep_end", "2.0");
        AppRun.click(tabs, "tv_save");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("预警范围不正确"));
    }

    @Test
    public void glucoseTableOfPatient() throws Exception {
        Activity tabs = patientTabs(signIn("outdoctor"), "周海");
        RecyclerView table = list(tabs, "rv_list");
        // Rows are labelled by date in GMT+8, so today's row is found the same way whatever the
        // JVM's time zone.
        View today = row(table, Common_today());
        assertTrue(AppRun.texts(table), today != null && AppRun.texts(today).contains("7.8"));
        assertTrue(AppRun.texts(table), AppRun.texts(table).contains("10.6"));
    }

    @Test
    public void glucoseStatisticsOfPatient() throws Exception {
        Activity tabs = patientTabs(signIn("outdoctor"), "周海");
        View glucose = AppRun.view(tabs, "fl_health_data_container");
        ((TabLayout) glucose.findViewById(R.id.tablayout)).getTabAt(3).select();
        // Selecting the statistics tab loads data, so settle runs before the screen is read.
        AppRun.settle();
        String shown = screen(tabs);
        assertTrue(shown, shown.contains("2次") && shown.contains("7.8") && shown.contains("10.6")
                && shown.contains("9.2"));
    }

    /** A cell of two readings opens them; the detail lists the readings by day and the trend draws them. */
    @Test
    public void glucoseDetailAndTrendOfPatient() throws Exception {
        Activity tabs = patientTabs(signIn("outdoctor"), "吴梅");
        // The reading day is two days back in GMT+8, the same zone Common_today uses.
        java.time.LocalDate day = java.time.LocalDate.now(java.time.ZoneId.of("GMT+8")).minusDays(2);
        RecyclerView table = list(tabs, "rv_list");
        // ll_date1 is one cell of that day's row; tapping it opens a dialog listing that cell's
        // readings.
        tap(table, row(table, day.toString()).findViewById(R.id.ll_date1), false);
        String shown = AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains(day + " (空腹)") && shown.contains("6.5") && shown.contains("7.3"));
        ShadowDialog.getLatestDialog().dismiss();

        TabLayout glucose = AppRun.view(tabs, "fl_health_data_container").findViewById(R.id.tablayout);
        glucose.getTabAt(1).select();
        AppRun.settle();
        shown = screen(tabs);
        assertTrue(shown, shown.contains(day.toString()) && shown.contains("07:40") && shown.contains("7.3")
                && shown.contains("复测") && shown.indexOf("07:40") < shown.indexOf("07:10"));
        glucose.getTabAt(2).select();
        AppRun.settle();
        LineChart chart = (LineChart) AppRun.view(tabs, "line_chart");
        assertTrue(chart.isShown() && !AppRun.view(tabs, "view_empty").isShown());
        // The chart's first x-axis label must be the reading day formatted MM/dd.
        assertEquals(day.format(java.time.format.DateTimeFormatter.ofPattern("MM/dd")),
                chart.get_XAxis().get_ValueAdapter().value2String(0));
    }

    @Test
    public void bloodPressureListOfPatient() throws Exception {
        Activity tabs = patientTabs(signIn("outdoctor"), "郑伟");
        ((TabLayout) AppRun.view(tabs, "tablayout")).getTabAt(1).select();
        AppRun.settle();
        String shown = screen(tabs);
        // The blood pressure list shows the systolic and diastolic values together with their
        // grade.
        assertTrue(shown, shown.contains("158") && shown.contains("94") && shown.contains("轻度"));
        // statistics: one mild reading
        View pressure = AppRun.view(tabs, "fl_health_data_container");
        ((TabLayout) pressure.findViewById(R.id.tablayout)).getTabAt(2).select();
        AppRun.settle();
        shown = screen(tabs);
        assertTrue(shown, shown.contains("158") && shown.contains("80.0") && shown.contains("1次"));
    }

    @Test
    public void registerOutsidePatient() throws Exception {
        Activity main = signIn("outdoctor");
        Activity add = addFriends(main);
        AppRun.click(add, "rl_add");
        Activity form = AppRun.next();
        AppRun.type(form, "et_phone", "13900000011");
        AppRun.settle();
        // The phone number is checked while it is typed, so settle lets the server's reply raise
        // the toast before the assertion.
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        AppRun.type(form, "et_real_name", "钱进");
        AppRun.type(form, "et_phone", "13900000099");
        // Only the ID number is entered; the form fills in the sex from it.
        AppRun.type(form, "et_id_card", "110101198001010010");
        AppRun.settle();
        // age and sex come from the ID number
        assertEquals("男", ((TextView) AppRun.view(form, "tv_sex")).getText().toString());
        // ll_type opens the disease-group list; tv_sure confirms the row picked in it.
        AppRun.click(form, "ll_type");
        RecyclerView groups = list(form, "rv_list");
        tap(groups, row(groups, "2型糖尿病"), false);
        AppRun.click(form, "tv_sure");
        // iv_add opens a picker activity; toolbar_right there returns the chosen item to the form.
        AppRun.click(form, "iv_add");
        Activity pick = AppRun.next();
        RecyclerView items = list(pick, "rv_list_type_item");
        tap(items, row(items, "糖尿病肾病"), false);
        AppRun.click(pick, "toolbar_right");
        AppRun.click(form, "tv_create");
        // Creating the patient finishes the form; the new patient is then found through the
        // contacts search.
        assertTrue(form.isFinishing());
        AppRun.click(main, "ll_item2");
        AppRun.type(main, "et_input", "钱进");
        AppRun.click(main, "tv_search");
        RecyclerView contacts = list(main, "rv_list");
        View row = row(contacts, "钱进");
        assertTrue(AppRun.texts(contacts), row != null && AppRun.texts(row).contains("男"));
        // the new patient's profile holds the disease picked
        Activity info = patientProfile(main, "钱进");
        assertTrue(screen(info), screen(info).contains("糖尿病 糖尿病肾病"));
    }

    private static String Common_today() {
        // LocalDate.toString gives ISO yyyy-MM-dd, the form the table rows are matched against.
        return java.time.LocalDate.now(java.time.ZoneId.of("GMT+8")).toString();
    }
}
