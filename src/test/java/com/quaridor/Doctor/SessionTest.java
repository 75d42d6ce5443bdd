/*
 * Exercises sign-in and session handling through the real screens. signIn types credentials on
 * LoginActivity, picks the radio named by its suffix and returns the next activity, or null when
 * the app opens none. Tests share state through ZSPTool preferences (user_token, isn, baseUrl,
 * ip_port), the LoginTab table of remembered accounts and the static AppConfig.API_SERVER_URL,
 * which one test swaps and restores. Server-side effects are checked with direct OkHttp calls or
 * the app's ApiClient, so a change made only locally would fail them. List rows are tapped with
 * synthetic touch events because their item listeners react to touches, not clicks.
 */
package com.quaridor.Doctor;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.quaridor.Doctor.db.LoginTab;
import com.quaridor.Doctor.http.ApiClient;
import com.quaridor.Doctor.ui.activity.ChangePasswordActivity;
import com.quaridor.Doctor.ui.activity.DialogActivity;
import com.quaridor.Doctor.ui.activity.IpEditActivity;
import com.quaridor.Doctor.ui.activity.LoginActivity;
import com.quaridor.Doctor.ui.main.MainInsideActivity;
import com.quaridor.Doctor.ui.main.MainOutsideActivity;
import com.quaridor.Doctor.ui.service.TimerService;
import com.quaridor.Doctor.utils.ZSPTool;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Remembered accounts, offline sign-in, the server address, the session watchdog and silent
 * re-login, switching organisation and in-/out-of-hospital mode, logging out and changing the password.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class)
public class SessionTest {

    /**
     * The token the app is expected to store after an offline sign-in; the server answers 401 to
     * it.
     */
    private static final String OFFLINE_TOKEN = "2312321312321321321321";

    /** Signs in on the login screen as a person would; returns the screen the app opens. */
    private static Activity signIn(String name, String password, String radio) throws Exception {
        LoginActivity login = AppRun.open(LoginActivity.class, null);
        AppRun.type(login, "et_name", name);
        AppRun.type(login, "et_password", password);
        // The suffix is appended to radio_, so n and w pick radio_n and radio_w.
        AppRun.click(login, "radio_" + radio);
        AppRun.click(login, "tv_login");
        // Null when no activity was started, which the tests read as a refused sign-in.
        return AppRun.next();
    }

    /** A tap on a list row, as the touch-based item listeners of the lists want it. */
    private static void tap(RecyclerView list, View row) {
        // A row's left and top are relative to the RecyclerView, so this is the row's centre in
        // the coordinates the list receives.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Up follows down 50 ms later at the same point, well inside the long-press timeout, so
        // the listener sees a tap rather than a press or a drag.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppRun.settle();
    }

    @Test
    public void rememberedAccountIsPickedAndForgotten() throws Exception {
        // This first sign-in stores the account in LoginTab, which the arrow's popup lists.
        signIn("doctor", "123456", "n");
        LoginActivity login = AppRun.open(LoginActivity.class, null);
        // Emptied so the values checked below can only come from the picked entry.
        AppRun.type(login, "et_name", "");
        AppRun.type(login, "et_password", "");

        AppRun.click(login, "iv_arrow");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = popup.getContentView().findViewById(R.id.rv_list);
        // Only one account is remembered, so it is child 0; tapping its text fills both fields.
        list.getChildAt(0).findViewById(R.id.tv_content).performClick();
        AppRun.settle();
        assertEquals("doctor", ((EditText) AppRun.view(login, "et_name")).getText().toString());
        assertEquals("123456", ((EditText) AppRun.view(login, "et_password")).getText().toString());

        AppRun.click(login, "iv_arrow");
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        list = popup.getContentView().findViewById(R.id.rv_list);
        // The clear icon of the same row deletes the remembered account.
        list.getChildAt(0).findViewById(R.id.iv_login_clear).performClick();
        AppRun.settle();
        assertEquals(0, SQLite.select().from(LoginTab.class).queryList().size());
        // With no remembered account left, the arrow is hidden.
        assertEquals(View.GONE, AppRun.view(login, "iv_arrow").getVisibility());
    }

    @Test
    public void offlineSignInChecksTheStoredPasswordAndIsSwappedForARealSessionLater() throws Exception {
        // A real sign-in first, so the credentials are stored locally for the offline check.
        signIn("doctor", "123456", "n");
        String server = AppConfig.API_SERVER_URL;
        // Nothing is expected to listen on port 1 of loopback, so sign-in cannot reach the server
        // and is judged against the stored password.
        AppConfig.API_SERVER_URL = "http://127.0.0.1:1/doctor/";

        // A wrong password opens no screen and shows the toast.
        assertNull(signIn("doctor", "654321", "n"));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(signIn("doctor", "123456", "n") instanceof MainInsideActivity);
        assertEquals(OFFLINE_TOKEN, ZSPTool.getString("user_token"));

        // back on line, the first call answers 401 to the offline token: LoginInterceptor signs in again silently
        AppConfig.API_SERVER_URL = server;
        assertEquals(401, ApiClient.getInstance().getApiService().validatorLoginAvail().blockingFirst().code());
        // Lets the silent re-login finish before the stored token is read.
        AppRun.settle();
        assertNotEquals(OFFLINE_TOKEN, ZSPTool.getString("user_token"));
        // The next call carries the new token and succeeds.
        assertEquals(200, ApiClient.getInstance().getApiService().validatorLoginAvail().blockingFirst().code());
    }

    @Test
    public void serverAddressIsSavedAndReset() {
        IpEditActivity edit = AppRun.open(IpEditActivity.class, null);
        String[] parts = {"10", "0", "2", "7", "8080"};
        String[] ids = {"et_ip1", "et_ip2", "et_ip3", "et_ip4", "et_port"};
        for (int i = 0; i < ids.length; i++) {
            AppRun.type(edit, ids[i], parts[i]);
        }
        // the dialog's button restarts the app (AlarmManager, then System.exit): the test stops before it
        AppRun.click(edit, "tv_save");
        // The four octets and the port are joined with dots and a colon under the doctor/ path for
        // baseUrl, and joined with dashes for ip_port.
        assertEquals("http://10.0.2.7:8080/doctor/", ZSPTool.getString("baseUrl"));
        assertEquals("10-0-2-7-8080", ZSPTool.getString("ip_port"));
        // AppConfig.readServerUrl reads the same saved value back.
        assertEquals("http://10.0.2.7:8080/doctor/", AppConfig.readServerUrl());
        assertTrue(AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("http://10.0.2.7:8080/doctor/"));

        edit = AppRun.open(IpEditActivity.class, null);
        // Reopening fills the fields from the saved address.
        assertEquals("8080", ((EditText) AppRun.view(edit, "et_port")).getText().toString());
        AppRun.click(edit, "tv_clear");
        // tv_clear writes a default baseUrl and an empty ip_port.
        assertEquals("http://server.example/", ZSPTool.getString("baseUrl"));
        assertEquals("", ZSPTool.getString("ip_port"));
    }

    @Test
    public void sessionTakenOverElsewhereIsNoticedAndSignedInAgain() throws Exception {
        signIn("doctor", "123456", "n");
        // Sign-in started TimerService. getNextStartedService hands over its intent, and the test
        // then runs the service itself.
        Intent watchdog = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(TimerService.class.getName(), watchdog.getComponent().getClassName());
        String first = ZSPTool.getString("user_token");

        // the same account signs in on another device
        String body = "{\"username\":\"doctor\",\"password\":\"123456\",\"isLeave\":\"1\"}";
        // A second login with the same account, sent straight to the server outside the app.
        new OkHttpClient().newCall(new Request.Builder().url(AppConfig.API_SERVER_URL + "tokens/login")
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build()).execute().close();

        // Built from the captured intent and started once, as the system would after startService.
        ServiceController<TimerService> service = Robolectric.buildService(TimerService.class, watchdog).create().startCommand(0, 1);
        try {
            Intent dialog = null;
            // Polls through up to 20 settles for the activity the watchdog starts. If none starts,
            // dialog stays null and the next line throws.
            for (int i = 0; i < 20 && dialog == null; i++) {
                AppRun.settle();
                dialog = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            assertEquals(DialogActivity.class.getName(), dialog.getComponent().getClassName());
            DialogActivity notice = AppRun.open(DialogActivity.class, dialog);
            // tv_cancel on the notice leads to the re-login: the stored token changes and the
            // server accepts the new one.
            AppRun.click(notice, "tv_cancel");
            assertNotEquals(first, ZSPTool.getString("user_token"));
            assertEquals(200, ApiClient.getInstance().getApiService().validatorLoginAvail().blockingFirst().code());
        } finally {
            // Destroyed even when an assertion failed, so the watchdog is not left started after
            // the test.
            service.destroy();
        }
    }

    @Test
    @Config(qualifiers = "w400dp-h720dp-xhdpi") // a tablet-sized screen: the picker takes half of its height
    public void organisationIsSwitched() throws Exception {
        Activity main = signIn("doctor", "123456", "n");
        // The signed-in organisation is 103, and the other ward's name is not yet on screen.
        assertEquals("103", MainApplication.getInstance().getUserInfo().getBizOrgId());
        assertFalse(AppRun.texts(main.getWindow().getDecorView()).contains("内分泌二病区"));
        AppRun.click(main, "ll_mem");
        // the picker opens at the level of the ward signed in to
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.rv_list);
        // Uses this class's touch-based tap, because the picker's rows listen for touches.
        tap(list, row(list, "内分泌二病区"));
        // Picking the ward changes the organisation id in the stored user info and puts the ward's
        // name on the main screen.
        assertEquals("104", MainApplication.getInstance().getUserInfo().getBizOrgId());
        assertTrue(AppRun.texts(main.getWindow().getDecorView()).contains("内分泌二病区"));
    }

    @Test
    public void modeIsSwitchedOutAndBackIn() throws Exception {
        Activity inside = signIn("jointdoctor", "123456", "n");
        // radio_head_w switches to out-of-hospital mode, which opens MainOutsideActivity and
        // clears isn.
        AppRun.click(inside, "radio_head_w");
        Activity outside = AppRun.next();
        assertTrue(outside instanceof MainOutsideActivity);
        assertFalse(ZSPTool.getBoolean("isn"));

        AppRun.click(outside, "iv_head");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The radio in the head popup switches back in, and isn is set again.
        popup.getContentView().findViewById(R.id.radio_inside).performClick();
        AppRun.settle();
        assertTrue(AppRun.next() instanceof MainInsideActivity);
        assertTrue(ZSPTool.getBoolean("isn"));
    }

    @Test
    public void logOut() throws Exception {
        Activity main = signIn("manager", "123456", "w");
        String token = ZSPTool.getString("user_token");
        // ll_item3 opens the page that holds ll_logout, so it has to come first.
        AppRun.click(main, "ll_item3");
        AppRun.click(main, "ll_logout");
        assertTrue(AppRun.next() instanceof LoginActivity);
        assertEquals("", ZSPTool.getString("user_token"));
        // The old token, sent directly with an empty body, is refused: logging out ended the
        // session on the server as well.
        Request call = new Request.Builder().url(AppConfig.API_SERVER_URL + "tokens/validatorLoginAvail")
                .header("Authorization", token).post(RequestBody.create(null, new byte[0])).build();
        assertEquals(401, new OkHttpClient().newCall(call).execute().code());
    }

    @Test
    public void passwordIsChanged() throws Exception {
        signIn("doctor", "123456", "n");
        ChangePasswordActivity change = AppRun.open(ChangePasswordActivity.class, null);
        AppRun.type(change, "et_old_password", "123456");
        // abc12 has five characters and is refused with the too-short toast; abc123, with six, is
        // accepted below.
        AppRun.type(change, "et_new_password", "abc12");
        AppRun.type(change, "et_confirm_password", "abc12");
        AppRun.click(change, "tv_save");
        assertEquals(getString(R.string.pwn_not_enough_long), ShadowToast.getTextOfLatestToast());

        AppRun.type(change, "et_new_password", "abc123");
        AppRun.type(change, "et_confirm_password", "abc123");
        AppRun.click(change, "tv_save");
        // tv_cancel after the save leads back to login with the token cleared.
        AppRun.click(change, "tv_cancel");
        Activity login = AppRun.next();
        assertTrue(login instanceof LoginActivity);
        assertEquals("", ZSPTool.getString("user_token"));
        // The old password is now refused and the new one accepted.
        assertNull(signIn("doctor", "123456", "n"));
        assertTrue(signIn("doctor", "abc123", "n") instanceof MainInsideActivity);
    }

    private static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The row of the list that shows this text. */
    private static View row(RecyclerView list, String text) {
        // Only attached children are searched, so a row scrolled out of view is not found; the
        // error lists what the list shows.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRun.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in\n" + AppRun.texts(list));
    }
}
