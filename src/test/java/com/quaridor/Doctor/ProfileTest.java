package com.quaridor.Doctor;

import android.app.Activity;

import com.quaridor.Doctor.http.ApiClient;
import com.quaridor.Doctor.model.entity.SettingDetailEntity;
import com.quaridor.Doctor.ui.activity.EditUserActivity;
import com.quaridor.Doctor.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Jobs N1 and N2 of the user centre (SettingFragment): the profile card and editing the profile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class)
public class ProfileTest {

    /** The manager's user centre (MainManagerActivity, third tab). */
    private static Activity userCentre() throws Exception {
        LoginActivity login = AppRun.open(LoginActivity.class, null);
        AppRun.type(login, "et_name", "manager");
        AppRun.type(login, "et_password", "123456");
        AppRun.click(login, "radio_w");
        AppRun.click(login, "tv_login");
        Activity main = AppRun.next();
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
        assertEquals("王强", AppRun.texts(AppRun.view(edit, "et_name")).trim());
        AppRun.type(edit, "et_introduction", "内分泌科主任，擅长甲状腺疾病。");
        AppRun.click(edit, "tv_save");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());

        SettingDetailEntity card = ApiClient.getInstance().getApiService()
                .getSettingDetails(MainApplication.getInstance().getUserInfoId()).blockingFirst().getData();
        assertEquals("内分泌科主任，擅长甲状腺疾病。", card.getIntroduce());
        assertEquals("王强", card.getRealName());
    }
}
