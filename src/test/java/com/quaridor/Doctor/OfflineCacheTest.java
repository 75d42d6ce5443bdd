/*
 * Exercises the offline glucose cache: readings kept in BldMeasureTab while offline or refused by
 * the server, how they are listed, their upload once the network returns, and their deletion. Its
 * static helpers are shared by the other glucose tests. signIn logs in through the app's model and
 * stores what a successful login leaves behind. measure and returnResult walk the board to the
 * measurement screen and back. serverReadings asks the server for a stay's values, network toggles
 * connectivity, and touch sends real touch events. A row's status stays null until it is uploaded,
 * and the board's pending count and the lists follow that.
 */
package com.quaridor.Doctor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.db.BldMeasureTab;
import com.quaridor.Doctor.http.ApiClient;
import com.quaridor.Doctor.model.UserInfoModel;
import com.quaridor.Doctor.model.entity.UserInfo;
import com.quaridor.Doctor.model.entity.WorkbenchEntity;
import com.quaridor.Doctor.ui.activity.BldCacheListActivity;
import com.quaridor.Doctor.ui.activity.BldCacheListAllActivity;
import com.quaridor.Doctor.ui.activity.CacheDetailActivity;
import com.quaridor.Doctor.ui.activity.BloodSugarTestActivity;
import com.quaridor.Doctor.ui.main.MainInsideActivity;
import com.quaridor.Doctor.utils.ZSPTool;
import com.quaridor.Doctor.utils.ZTimeTool;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The offline cache: a glucose reading entered by hand is kept in BldMeasureTab, listed
 * as not uploaded, and sent by the cache upload once the network is back (signed in as doctor, in-hospital).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class, qualifiers = "w400dp-h720dp-xhdpi")
public class OfflineCacheTest {

    /** Offline manual entry → cached and listed → uploaded when the network comes back, row gone. */
    @Test
    public void manualReadingIsCachedListedAndUploaded() throws Exception {
        // Signed in while the network is still on, since signIn calls the login endpoint directly;
        // only then is the network turned off.
        ActivityController<MainInsideActivity> main = signIn();
        network(false);
        Activity test = measure(main, "陈秀英");
        AppRun.click(test, "ll_manual");
        AppRun.type(test, "et_input", "6.8");
        // With the network off, the save keeps the reading locally and does not send it.
        AppRun.click(test, "tv_save");
        returnResult(main, test);

        List<BldMeasureTab> rows = SQLite.select().from(BldMeasureTab.class).queryList();
        assertEquals(1, rows.size());
        assertEquals("6.8", rows.get(0).val);
        assertNull(rows.get(0).status);
        // The board's pending count, with a tab between the number and its label.
        assertEquals("1\t条未上传", text(main.get(), "tv_cache_count"));

        AppRun.click(main.get(), "tv_cache_count");
        Activity list = AppRun.next();
        assertTrue(list instanceof BldCacheListActivity);
        String shown = AppRun.texts(list.getWindow().getDecorView());
        assertTrue(shown, shown.contains("陈秀英") && shown.contains("6.8"));
        assertFalse(serverReadings("502").contains("6.8"));

        // Only the connectivity broadcast happens before the server is checked, so that broadcast
        // is what triggers the upload.
        network(true);
        assertTrue(serverReadings("502").contains("6.8"));
        assertEquals("0\t条未上传", text(main.get(), "tv_cache_count"));
        Activity again = AppRun.open(BldCacheListActivity.class, null);
        // A freshly opened cache list no longer shows the patient, so uploaded readings are not
        // listed.
        assertFalse(AppRun.texts(again.getWindow().getDecorView()).contains("陈秀英"));
    }

    /**
     * Error path: a reading the server refuses stays listed with its reason; tap shows the request
     * and the server's answer (CacheDetailActivity); long-press and confirm deletes it from BldMeasureTab.
     */
    @Test
    public void refusedUploadIsListedWithItsReplyAndDeleted() throws Exception {
        ActivityController<MainInsideActivity> main = signIn();
        // Leaves the stay 502 reading uploaded and the stay 599 reading refused.
        cacheAndUpload(main);

        Activity list = AppRun.open(BldCacheListActivity.class, null);
        String shown = AppRun.texts(list.getWindow().getDecorView());
        // Only the refused reading is listed, with the server's reason; the uploaded one is not.
        assertTrue(shown, shown.contains("7.9") && shown.contains("数据错误") && !shown.contains("6.2"));
        // tv_data resolves to the first and only listed row; the same row is tapped now and
        // long-pressed later.
        View row = AppRun.view(list, "tv_data");
        touch(row, false);
        Activity detail = AppRun.next();
        assertTrue(detail instanceof CacheDetailActivity);
        String answer = AppRun.texts(detail.getWindow().getDecorView());
        // The detail screen shows the server's reply and the JSON that was sent, which names stay
        // 599.
        assertTrue(answer, answer.contains("住院记录不存在") && answer.contains("\"hospitalizedId\":\"599\""));

        touch(row, true);
        AppRun.click(list, "tv_ensure");
        // One row remains: the uploaded 6.2 reading, which this list never shows.
        assertEquals(1, SQLite.select().from(BldMeasureTab.class).queryList().size());
        assertFalse(AppRun.texts(list.getWindow().getDecorView()).contains("7.9"));
        assertEquals("0\t条未上传", text(main.get(), "tv_cache_count"));
    }

    /** The offline-data screen lists uploaded and pending rows; 清空 removes the uploaded ones only. */
    @Test
    public void clearingAllCachedDataKeepsPendingRows() throws Exception {
        ActivityController<MainInsideActivity> main = signIn();
        cacheAndUpload(main);

        Activity all = AppRun.open(BldCacheListAllActivity.class, null);
        String shown = AppRun.texts(all.getWindow().getDecorView());
        assertTrue(shown, shown.contains("6.2") && shown.contains("已上传") && shown.contains("7.9") && shown.contains("未上传"));
        // tv_right is the clear action and tv_ensure confirms it.
        AppRun.click(all, "tv_right");
        AppRun.click(all, "tv_ensure");
        List<BldMeasureTab> left = SQLite.select().from(BldMeasureTab.class).queryList();
        // Only the pending 7.9 row survives clearing.
        assertEquals(1, left.size());
        assertEquals("7.9", left.get(0).val);
        shown = AppRun.texts(all.getWindow().getDecorView());
        assertTrue(shown, !shown.contains("6.2") && shown.contains("7.9"));
    }

    // ---- helpers ----

    /**
     * Keeps two readings the way the measurement screen keeps them (one for 陈秀英, one for a stay 599 the
     * server does not know), then lets the board resume with the network on, which uploads the cache.
     */
    private static void cacheAndUpload(ActivityController<MainInsideActivity> main) {
        // Stay 502 is known to the server and uploads; stay 599 is refused.
        keep("502", "402", "陈秀英", "6.2");
        keep("599", "499", "林平", "7.9");
        // Pausing and resuming the board, with the network on, is what makes it upload the cache.
        main.pause().resume();
        AppRun.settle();
        AppRun.settle();
        // The 502 reading must be on the server before the calling test goes on.
        assertTrue(serverReadings("502").contains("6.2"));
    }

    private static void keep(String hospitalizedId, String patientId, String name, String val) {
        BldMeasureTab tab = new BldMeasureTab();
        // hospitalId and measureId come from the signed-in session, so signIn must run first.
        tab.hospitalId = MainApplication.getInstance().getHospitalId();
        tab.bloodSugarType = "9";
        tab.hospitalizedId = hospitalizedId;
        tab.patientId = patientId;
        tab.name = name;
        tab.val = val;
        tab.inputWay = "1";
        tab.measureId = MainApplication.getInstance().getDoctorId();
        tab.measureName = "张明";
        tab.measureTime = ZTimeTool.getCurrentDateTime("yyyy-MM-dd HH:mm:ss");
        // The first 17 characters are "yyyy-MM-dd HH:mm:", so the seconds become 01 for 6.2 and 02
        // otherwise; the two rows differ in createTime even when kept in the same second.
        tab.createTime = tab.measureTime.substring(0, 17) + (val.equals("6.2") ? "01" : "02");
        // Current millis plus the value keeps the two bldIds distinct even within one millisecond.
        tab.bldId = String.valueOf(ZTimeTool.getCurTimeMills()) + val;
        // save() must return true, or the setup fails here.
        assertTrue(tab.save());
    }

    /**
     * Signs in as doctor/123456 in-hospital and keeps what LoginActivity keeps on success, then opens
     * MainInsideActivity (the glucose board).
     */
    static ActivityController<MainInsideActivity> signIn() {
        HashMap<String, String> m = new HashMap<>();
        m.put("username", "doctor");
        m.put("password", "123456");
        m.put("isLeave", "1");
        m.put("loginWayType", "2");
        m.put("appVersion", "1.1.52");
        // blockingFirst waits on this thread for the login reply; the chained calls assume it has
        // a body and data.
        Response<BaseEntity<UserInfo>> reply = new UserInfoModel().login(m).blockingFirst();
        UserInfo data = reply.body().getData();
        Map<String, Object> resources = data.getExtra().getResources();
        // Each workbench flag is stored as true exactly when the reply's resources map has that
        // key.
        for (String flag : new String[]{Constant.WorkbenchBldID, Constant.WorkbenchPressureID,
                Constant.WorkbenchAbpmID, Constant.ShowControlPage, Constant.DATASTATISTICS,
                Constant.OUTPATIENTMANAGE, Constant.PATIENTMANAGE}) {
            ZSPTool.putBoolean(flag, resources.containsKey(flag));
        }
        // extra is cleared before the user object is saved, so the object kept under
        // fileKey/userinfo has none.
        data.setExtra(null);
        ZSPTool.putString("user_token", reply.headers().get("Authorization"));
        ZSPTool.saveObj("fileKey", "userinfo", data);
        ZSPTool.putBoolean("isn", true);
        // Marked as signed in before the board is built on the next line.
        MainApplication.getInstance().setHasLogin(true);
        ActivityController<MainInsideActivity> main = Robolectric.buildActivity(MainInsideActivity.class).setup();
        AppRun.settle();
        return main;
    }

    /** Taps the patient's bed on the glucose board and opens the measurement screen it starts. */
    static Activity measure(ActivityController<MainInsideActivity> main, String patient) throws Exception {
        ArrayList<View> found = new ArrayList<>();
        // Searches the bed grid for views whose text contains the name; the first match is tapped.
        AppRun.view(main.get(), "rv_grid").findViewsWithText(found, patient, View.FIND_VIEWS_WITH_TEXT);
        touch(found.get(0), false);
        // Paused as the system would when the new screen comes up; returnResult resumes it.
        main.pause();
        Activity test = AppRun.next();
        assertTrue(test instanceof BloodSugarTestActivity);
        return test;
    }

    /** Hands the finished measurement screen's result back to the board, as the system does. */
    static void returnResult(ActivityController<MainInsideActivity> main, Activity test) {
        assertTrue(test.isFinishing());
        // If the board started the screen for a result, that recorded intent is used; otherwise
        // the screen's own intent is.
        Intent started = shadowOf(main.get()).peekNextStartedActivityForResult() != null
                ? shadowOf(main.get()).getNextStartedActivityForResult().intent : test.getIntent();
        // Delivers the screen's result code and data to the board, then resumes it so it can react
        // before the settle.
        shadowOf(main.get()).receiveResult(started, shadowOf(test).getResultCode(), shadowOf(test).getResultIntent());
        main.resume();
        AppRun.settle();
    }

    /** The stay's glucose values the server keeps, read through the app's own ApiService (hospitalized/ing). */
    static String serverReadings(String hospitalizedId) {
        // Only the first 50 stays are read; a stay missing from them gives an empty string.
        HashMap<String, String> p = new HashMap<>();
        p.put("pageNum", "1");
        p.put("pageSize", "50");
        StringBuilder out = new StringBuilder();
        for (WorkbenchEntity e : ApiClient.getInstance().getApiService().getWorkbenchList(p).blockingFirst().getData().getList()) {
            if (hospitalizedId.equals(e.getHospitalizedId())) {
                for (WorkbenchEntity.ListBean b : e.getLatelyBloodSugar()) {
                    // Values are joined with a trailing space each, e.g. 6.2 and 6.8 give "6.2 6.8
                    // ", so callers test with contains.
                    out.append(b.getVal()).append(' ');
                }
            }
        }
        return out.toString();
    }

    /** Turns the device's network off or on (what ZNetTool.isConnected reads) and tells the app, as the system does. */
    static void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // On sets a connected Wi-Fi network; off leaves no active network at all.
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED) : null);
        // The app is told through the broadcast, and settle lets its handler run, such as the
        // cache upload.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppRun.settle();
    }

    static String text(Activity activity, String idName) {
        return ((TextView) AppRun.view(activity, idName)).getText().toString();
    }

    /** Taps (or long-presses) the view as a finger would, through its window. */
    static void touch(View view, boolean longPress) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The view's centre in window coordinates, the space the root view dispatches in.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        long down = SystemClock.uptimeMillis();
        // Sent to the root view so the event takes the normal dispatch path to the view under the
        // point.
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // 800 ms is past Android's default 500 ms long-press timeout; 50 ms stays a tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(longPress ? 800 : 50));
        // The up keeps the down time, so both events belong to one gesture.
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        AppRun.settle();
    }
}
