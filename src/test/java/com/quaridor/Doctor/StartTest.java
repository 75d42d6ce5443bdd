/*
 * Drives the app's start chain under Robolectric, from the splash screen through privacy consent,
 * the guide page and login to a main screen, using stored preferences to decide each step. Each
 * test follows the chain by reading the activity that was just started from AppRun.next(). Sign-in
 * picks the main screen from both the account and the role radio button. The auto-login box
 * decides whether the next start skips login. The splash controller is kept in a field so the
 * @After hook can destroy it, so tests that start at the launcher must go through startApp().
 */
package com.quaridor.Doctor;

import android.app.Activity;
import android.widget.CheckBox;

import com.quaridor.Doctor.ui.activity.LoginActivity;
import com.quaridor.Doctor.ui.activity.MainGuidePageActivity;
import com.quaridor.Doctor.ui.activity.PrivacyActivity;
import com.quaridor.Doctor.ui.activity.SplashActivity;
import com.quaridor.Doctor.ui.main.MainInsideActivity;
import com.quaridor.Doctor.ui.main.MainManagerActivity;
import com.quaridor.Doctor.ui.main.MainOutsideActivity;
import com.quaridor.Doctor.utils.ZSPTool;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** 启动、隐私同意、引导页、登录（院内/院外/管理员）与自动登录。 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class)
public class StartTest {

    /**
     * Set only by startApp(). It stays null in tests that open LoginActivity directly, which is
     * why the teardown checks it before destroying.
     */
    private ActivityController<SplashActivity> splash;

    /** A finished SplashActivity stays subscribed to EventBus under Robolectric: destroy it as Android would. */
    @After
    public void destroySplash() {
        if (splash != null) {
            splash.destroy();
        }
    }

    /** Starts the app at its launcher, as a tap on the icon does. */
    private void startApp() {
        // setup() runs create, start and resume. The settle call then lets posted work run, so the
        // screen splash forwards to is recorded before AppRun.next() reads it.
        splash = Robolectric.buildActivity(SplashActivity.class).setup();
        AppRun.settle();
    }

    @Test
    public void firstStartGoesThroughPrivacyAndGuideToLoginAndTheWardWorkbench() throws Exception {
        startApp();
        Activity privacy = AppRun.next();
        assertEquals(PrivacyActivity.class, privacy.getClass());
        // 未勾选时"同意"只提示
        AppRun.click(privacy, "tv_agree");
        assertEquals("您勾选阅读隐私政策才能继续使用", ShadowToast.getTextOfLatestToast());
        assertNull(AppRun.next());

        // Ticking the box first is what lets the second agree tap move on to the guide page.
        AppRun.click(privacy, "checkbox_agree");
        AppRun.click(privacy, "tv_agree");
        Activity guide = AppRun.next();
        assertEquals(MainGuidePageActivity.class, guide.getClass());
        AppRun.click(guide, "bt_next");
        // radio_n picks the in-hospital role. With the doctor account, that role leads to
        // MainInsideActivity.
        Activity main = signIn(AppRun.next(), "doctor", "radio_n");

        assertEquals(MainInsideActivity.class, main.getClass());
        // texts() joins the visible strings of the whole window into one string, so the board
        // title and the three seeded bed names are checked together. The same string is the
        // assertion message, so a failure prints what was on screen.
        String board = AppRun.texts(main.getWindow().getDecorView());
        assertTrue(board, board.contains("工作台(血糖)") && board.contains("王建国")
                && board.contains("陈秀英") && board.contains("赵立新"));
    }

    @Test
    public void wrongPasswordOrEmptyAccountStaysOnLogin() throws Exception {
        // Opening LoginActivity directly skips splash, so the splash field stays null and
        // destroySplash does nothing for this test.
        Activity login = AppRun.open(LoginActivity.class, null);
        AppRun.type(login, "et_name", "doctor");
        // A password different from the one signIn uses is refused with a toast, and no screen is
        // started.
        AppRun.type(login, "et_password", "654321");
        AppRun.click(login, "tv_login");
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(AppRun.next());

        // An empty name is reported even though the password is now right, so the name check
        // decides the message here.
        AppRun.type(login, "et_name", "");
        AppRun.type(login, "et_password", "123456");
        AppRun.click(login, "tv_login");
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        assertNull(AppRun.next());
    }

    @Test
    public void outsideDoctorAndManagerOpenTheirMainScreens() throws Exception {
        // radio_w with this account opens the outside screen. The same radio choice with the
        // manager account below opens another screen, so the result depends on the account as well
        // as the role.
        Activity outside = signIn(AppRun.open(LoginActivity.class, null), "outdoctor", "radio_w");
        assertEquals(MainOutsideActivity.class, outside.getClass());
        String messages = AppRun.texts(outside.getWindow().getDecorView());
        assertTrue(messages, messages.contains("李静") && messages.contains("李医生您好，今天早上空腹血糖7.8。"));

        Activity manager = signIn(AppRun.open(LoginActivity.class, null), "manager", "radio_w");
        assertEquals(MainManagerActivity.class, manager.getClass());
        String contacts = AppRun.texts(manager.getWindow().getDecorView());
        assertTrue(contacts, contacts.contains("王强") && contacts.contains("李静(3)") && contacts.contains("吴梅"));
    }

    @Test
    public void autoLoginOpensTheMainScreenOnTheNextStart() throws Exception {
        // These two flags mark consent as given and first install as done, so the later splash
        // start skips both the privacy and the guide screens.
        ZSPTool.putBoolean("isPrivacy", true);
        ZSPTool.putBoolean("isFirstInsall", false);
        Activity login = AppRun.open(LoginActivity.class, null);
        ((CheckBox) AppRun.view(login, "checkbox_auto_login")).setChecked(true);
        signIn(login, "doctor", "radio_n");
        // 下次启动：进程重新开始，登录状态只剩保存的 token 与偏好
        MainApplication.getInstance().setHasLogin(false);

        startApp();
        // With auto-login kept, splash forwards straight to the ward workbench and never shows
        // LoginActivity.
        Activity main = AppRun.next();
        assertEquals(MainInsideActivity.class, main.getClass());
        assertTrue(AppRun.texts(main.getWindow().getDecorView()).contains("王建国"));
    }

    @Test
    public void withoutAutoLoginTheNextStartShowsLogin() throws Exception {
        ZSPTool.putBoolean("isPrivacy", true);
        ZSPTool.putBoolean("isFirstInsall", false);
        Activity login = AppRun.open(LoginActivity.class, null);
        ((CheckBox) AppRun.view(login, "checkbox_auto_login")).setChecked(false);
        signIn(login, "doctor", "radio_n");
        MainApplication.getInstance().setHasLogin(false);

        startApp();
        // These are the same steps with the box cleared, and the stored state now sends splash to
        // the login screen.
        assertEquals(LoginActivity.class, AppRun.next().getClass());
    }

    /** Signs in on the login screen and returns the screen it opens. */
    private static Activity signIn(Activity login, String account, String role) throws Exception {
        // Guards that the caller passed the login screen. After a splash start, this also proves
        // the chain reached it.
        assertEquals(LoginActivity.class, login.getClass());
        AppRun.type(login, "et_name", account);
        AppRun.type(login, "et_password", "123456");
        // role is the id name of a radio button, radio_n or radio_w, and it is clicked after both
        // fields are typed.
        AppRun.click(login, role);
        AppRun.click(login, "tv_login");
        // Returns whatever activity the login tap started.
        return AppRun.next();
    }
}
