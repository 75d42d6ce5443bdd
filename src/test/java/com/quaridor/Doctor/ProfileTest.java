/*
 * Tests of the user centre and the terminal's system settings. userCentre signs in through the
 * LoginActivity form itself and opens the third tab of the main screen; checks are made on screen
 * and, where data must persist, by reading the profile back from the server with ApiClient. The
 * firmware and brightness tests enter through PatientManagementTest.signInToMain and the drawer
 * menu, and always destroy the main controller in finally so its activity does not outlive the
 * test.
 */
package com.quaridor.Doctor;

import android.app.Activity;

import com.quaridor.Doctor.http.ApiClient;
import com.quaridor.Doctor.model.entity.SettingDetailEntity;
import com.quaridor.Doctor.ui.activity.EditUserActivity;
import com.quaridor.Doctor.ui.activity.LoginActivity;
import com.quaridor.Doctor.ui.main.MainInsideActivity;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.quaridor.Doctor.utils.ZSPTool;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user centre (SettingFragment): the profile card, editing the profile and the
 * avatar, the about screen and the update check against the hospital's own server, and the terminal's firmware update.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class)
public class ProfileTest {

    /** The manager's user centre (MainManagerActivity, third tab). */
    private static Activity userCentre() throws Exception {
        // Unlike the other sign-ins in these tests, this path goes through the real login form, so
        // LoginActivity itself stores the session.
        LoginActivity login = AppRun.open(LoginActivity.class, null);
        AppRun.type(login, "et_name", "manager");
        AppRun.type(login, "et_password", "123456");
        // radio_w picks the login type before tv_login submits; next() returns the main screen
        // that login starts.
        AppRun.click(login, "radio_w");
        AppRun.click(login, "tv_login");
        Activity main = AppRun.next();
        // ll_item3 opens the third tab, the user centre.
        AppRun.click(main, "ll_item3");
        return main;
    }

    @Test
    public void profileCardShowsTheServerProfile() throws Exception {
        String shown = AppRun.texts(userCentre().getWindow().getDecorView());
        assertTrue(shown, shown.contains("职称：主任医师"));
        assertTrue(shown, shown.contains("内分泌疾病综合管理"));
    }

    @Test
    public void profileIsEdited() throws Exception {
        AppRun.click(userCentre(), "ll_top_container");
        Activity edit = AppRun.next();
        assertTrue(edit instanceof EditUserActivity);
        // trim drops the whitespace around the joined text of the name field.
        assertEquals("王强", AppRun.texts(AppRun.view(edit, "et_name")).trim());
        AppRun.type(edit, "et_introduction", "内分泌科主任，擅长甲状腺疾病。");
        AppRun.click(edit, "tv_save");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());

        // The profile is read back from the server by user id, so the test checks what was saved
        // and not only what the screen shows.
        SettingDetailEntity card = ApiClient.getInstance().getApiService()
                .getSettingDetails(MainApplication.getInstance().getUserInfoId()).blockingFirst().getData();
        assertEquals("内分泌科主任，擅长甲状腺疾病。", card.getIntroduce());
        assertEquals("王强", card.getRealName());
    }

    @Test
    public void avatarIsChanged() throws Exception {
        AppRun.click(userCentre(), "ll_top_container");
        Activity edit = AppRun.next();
        AppRun.click(edit, "ll_head_container");
        // ChatTest.pickPhoto picks a photo and returns its bytes, which the uploaded avatar must
        // match exactly.
        byte[] photo = ChatTest.pickPhoto(edit);
        // the server's profile and the one the app keeps both name the uploaded photo
        String avatar = ApiClient.getInstance().getApiService()
                .getSettingDetails(MainApplication.getInstance().getUserInfoId()).blockingFirst().getData().getAvatar();
        assertArrayEquals(photo, ChatTest.load(avatar));
        // The avatar kept in MainApplication's user info must name the same upload as the server's
        // profile.
        assertArrayEquals(photo, ChatTest.load(MainApplication.getInstance().getUserInfo().getUser().getAvatar()));
    }

    @Test
    public void aboutShowsTheVersionAndOffersTheServersNewerRelease() throws Exception {
        Activity main = userCentre();
        ZSPTool.putInt("hisStatus", 1); // the hospital's own server (as IpEditActivity sets it): updates come from it
        AppRun.click(main, "ll_about");
        Activity about = AppRun.next();
        assertTrue(AppRun.texts(about.getWindow().getDecorView()).contains("当前版本：V1.0"));
        assertNotNull(((ImageView) AppRun.view(about, "iv_two_code")).getDrawable());

        AppRun.click(about, "ll_update");
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(AppRun.texts(offer.getWindow().getDecorView()).contains("版本更新1.1"));
        // Confirming the offer starts an activity whose data is the APK URL on the server's base
        // address.
        offer.findViewById(R.id.tv_ensure).performClick();
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StandInApplication.server.baseUrl() + "app-doctor.apk", download.getDataString());
    }

    /** 系统设置 → 系统信息 offers the server's newer G35 build; confirmed, it is downloaded and handed to the OTA installer. */
    @Test
    @Config(qualifiers = "w600dp-h3000dp") // the drawer's list shows every page
    public void terminalFirmwareIsDownloadedAndHandedToTheInstaller() throws Exception {
        ActivityController<MainInsideActivity> main = PatientManagementTest.signInToMain();
        // finally pauses, stops and destroys the main activity even when an assertion fails.
        try {
            PatientManagementTest.menu(main.get(), "系统设置");
            AppRun.click(main.get(), "ll_settings");
            Activity settings = AppRun.next();
            AppRun.click(settings, "ll_system_info");
            Dialog offer = ShadowDialog.getLatestDialog();
            assertTrue(AppRun.texts(offer.getWindow().getDecorView()).contains("发现新版本"));
            offer.findViewById(R.id.tv_ensure).performClick();
            AppRun.settle();
            Intent ota = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The firmware is handed over by starting the package installer's OTA activity by its
            // class name.
            assertEquals("com.android.packageinstaller.sysappcall.OtaProcessActivity", ota.getComponent().getClassName());
        } finally {
            main.pause().stop().destroy();
        }
    }

    /** 系统设置 → 显示 opens on the system brightness: 200 is progress 170 of the 30-255 range. */
    @Test
    @Config(qualifiers = "w600dp-h3000dp")
    public void brightnessSliderShowsTheSystemBrightness() throws Exception {
        // The slider's zero is brightness 30, so 200 − 30 gives the expected progress 170.
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 200);
        ActivityController<MainInsideActivity> main = PatientManagementTest.signInToMain();
        try {
            PatientManagementTest.menu(main.get(), "系统设置");
            AppRun.click(main.get(), "ll_settings");
            AppRun.click(AppRun.next(), "ll_display");
            assertEquals(170, ((SeekBar) AppRun.view(AppRun.next(), "seekbar")).getProgress());
        } finally {
            // The same teardown as the firmware test runs after the slider check.
            main.pause().stop().destroy();
        }
    }
}
