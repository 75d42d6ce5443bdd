/*
 * Robolectric end-to-end tests of messaging between doctors. The app signs in and opens its
 * WebSocket, while a Peer signs in a second account through the same login call and opens its own
 * socket. Messages the app sends are checked on the peer's queue. Replies are made by editing a
 * received entity and sending it back, so the app sees them as incoming. Helpers open the chat
 * with the manager account, pick items from the chat's "+" sheet, answer the gallery picker with a
 * generated photo, and fetch uploaded files from the server.
 */
package com.quaridor.Doctor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.libs.imgPicker.bean.ImageItem;
import com.quaridor.Doctor.libs.imgPicker.ui.ImageGridActivity;
import com.quaridor.Doctor.model.UserInfoModel;
import com.quaridor.Doctor.model.entity.UserInfo;
import com.quaridor.Doctor.model.entity.WebSocketEntity;
import com.quaridor.Doctor.trtc.TRTCBaseCamera2Activity;
import com.quaridor.Doctor.ui.activity.AccusationActivity;
import com.quaridor.Doctor.ui.activity.ChatOnlineActivity;
import com.quaridor.Doctor.ui.activity.group.ContactsGroupActivity;
import com.quaridor.Doctor.ui.activity.group.GroupChatOnlineActivity;
import com.quaridor.Doctor.ui.activity.group.GroupSettingActivity;
import com.quaridor.Doctor.ui.dialog.MPhotoViewDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import retrofit2.Response;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chat between signed-in users over the WebSocket, recent chats, groups, calls and reports. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class, qualifiers = "w400dp-h720dp-xhdpi")
public class ChatTest {

    /** The other party: another signed-in account on its own WebSocket, as its phone would be. */
    static final class Peer extends WebSocketListener {
        /**
         * Filled on OkHttp's listener thread and read on the test thread, hence a blocking,
         * thread-safe queue; every text frame is decoded as a WebSocketEntity.
         */
        final BlockingQueue<WebSocketEntity> received = new LinkedBlockingQueue<>();
        final WebSocket socket;

        Peer(String user) {
            HashMap<String, String> m = new HashMap<>();
            m.put("username", user);
            m.put("password", "123456");
            m.put("isLeave", "2");
            m.put("loginWayType", "2");
            m.put("appVersion", "1.1.52");
            // The login runs synchronously through the app's own model, and the Authorization
            // header of its response authorises the socket.
            Response<BaseEntity<UserInfo>> reply = new UserInfoModel().login(m).blockingFirst();
            // The socket address is the server's base URL with http: replaced by ws: and websocket
            // appended.
            String url = StandInApplication.server.baseUrl().replace("http:", "ws:") + "websocket";
            socket = new OkHttpClient().newWebSocket(new Request.Builder().url(url)
                    .header("Authorization", reply.headers().get("Authorization")).build(), this);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            received.add(new Gson().fromJson(text, WebSocketEntity.class));
        }

        WebSocketEntity next() throws InterruptedException {
            // Waits up to 5 s, then fails the test with a message instead of returning null.
            WebSocketEntity e = received.poll(5, TimeUnit.SECONDS);
            assertNotNull("nothing came over the WebSocket", e);
            return e;
        }
    }

    private Peer peer;

    @After
    public void closePeer() {
        // Closes with status 1000, a normal WebSocket closure; tests that never create a peer
        // leave it null and skip this.
        if (peer != null) peer.socket.close(1000, null);
    }

    /** Signed in out-of-hospital as the user, with the WebSocket open as LoginActivity leaves it. */
    static Activity signIn(String user) {
        Activity main = OutsideTest.signIn(user);
        // The socket is opened explicitly, and settle lets it connect before the test sends
        // anything.
        MainApplication.getInstance().openWebSocket();
        AppRun.settle();
        return main;
    }

    static String screen(Activity a) {
        return OutsideTest.screen(a);
    }

    /** The chat with the doctor friend 王强 (manager), opened as the contacts list opens it. */
    static Activity chatWithManager() {
        // These extras name the friend's biz and user ids; the reply tests later use 204, this
        // targetUserId, as the friend's sender id.
        Intent intent = new Intent();
        intent.putExtra("targetBizId", "304");
        intent.putExtra("targetUserId", "204");
        intent.putExtra("realName", "王强");
        intent.putExtra("userName", "manager");
        return AppRun.open(ChatOnlineActivity.class, intent);
    }

    /** Picks an item of the chat's "+" sheet by its tag (0 photos, 1 video call, 5 report). */
    static Activity menu(Activity chat, int tag) throws Exception {
        AppRun.click(chat, "iv_menu");
        // The sheet is the latest dialog; the int tag is boxed to an Integer and matched with
        // equals against the tags of the views in the sheet's window.
        android.view.View item = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(tag);
        item.performClick();
        AppRun.settle();
        return AppRun.next();
    }

    @Test
    public void chatWithDoctorFriendOverWebSocket() throws Exception {
        signIn("outdoctor");
        peer = new Peer("manager");
        Activity chat = chatWithManager();
        // The chat opens with its history from the server, which includes the last message the
        // recent list also shows.
        assertTrue(screen(chat), screen(chat).contains("王主任，周海的随访报告已提交。"));

        AppRun.type(chat, "et_input", "明天上午复诊");
        AppRun.click(chat, "tv_send");
        WebSocketEntity got = peer.next();
        assertEquals("明天上午复诊", got.getContent());
        // 203 is the sender id the app puts on messages from the signed-in account.
        assertEquals("203", got.getSendUserId());
        assertTrue(screen(chat), screen(chat).contains("明天上午复诊"));

        // the friend answers: it shows in the open chat
        got.setContent("好的，收到");
        // The received entity is reused for the reply: the sender becomes the friend (204) and the
        // receiver the signed-in account's biz id (303), so the open chat treats the reply as
        // incoming.
        got.setSendUserId("204");
        got.setReceiveBizId("303");
        peer.socket.send(new Gson().toJson(got));
        AppRun.settle();
        assertTrue(screen(chat), screen(chat).contains("好的，收到"));
    }

    /**
     * Plays the gallery picker that the caller opened: it hands back a photo (a small PNG written here), as
     * ImageGridActivity does when a picture is tapped. Returns the photo's bytes.
     */
    static byte[] pickPhoto(Activity caller) throws Exception {
        // An 8×8 red image written as PNG; its bytes are returned for comparison with the upload,
        // and the viewer check later reads its centre pixel.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        File file = new File(caller.getCacheDir(), "photo.png");
        Files.write(file.toPath(), png.toByteArray());
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(new ImageItem(file.getPath()));
        // getNextStartedActivityForResult returns null once no request is left, so the loop ends
        // with a NullPointerException if the picker was never started.
        Intent picker = shadowOf(caller).getNextStartedActivityForResult().intent;
        // the permission requests come before it
        while (picker.getComponent() == null || !ImageGridActivity.class.getName().equals(picker.getComponent().getClassName())) {
            picker = shadowOf(caller).getNextStartedActivityForResult().intent;
        }
        // receiveResult delivers the picker's result code and chosen items to the caller's
        // onActivityResult, as if the user had picked the photo.
        shadowOf(caller).receiveResult(picker, ImageGridActivity.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImageGridActivity.EXTRA_RESULT_ITEMS, picked));
        AppRun.settle();
        return png.toByteArray();
    }

    /** What the server answers for a path the app puts after its base address (a photo, a clip, an avatar). */
    static byte[] load(String path) throws Exception {
        // The path taken from a message is appended to the app's API base address, and the whole
        // response body is read.
        return new OkHttpClient().newCall(new Request.Builder().url(AppConfig.API_SERVER_URL + path).build())
                .execute().body().bytes();
    }

    @Test
    public void photoReachesDoctorFriend() throws Exception {
        signIn("outdoctor");
        peer = new Peer("manager");
        Activity chat = chatWithManager();
        assertTrue(menu(chat, 0) instanceof ImageGridActivity);
        byte[] photo = pickPhoto(chat);
        WebSocketEntity got = peer.next();
        // 2 is the content type the test expects for a photo message.
        assertEquals(2, got.getContentType());
        // Byte equality shows the app uploaded the PNG unchanged.
        assertArrayEquals(photo, load(got.getContent()));

        // the friend sends it back: tapping the received photo opens the viewer showing it
        got.setSendUserId("204");
        got.setReceiveBizId("303");
        peer.socket.send(new Gson().toJson(got));
        AppRun.settle();
        RecyclerView list = OutsideTest.list(chat, "rv_list");
        // The newest message is the last child of the list.
        View row = list.getChildAt(list.getChildCount() - 1);
        assertEquals(2, list.getChildViewHolder(row).getItemViewType()); // a received message
        OutsideTest.tap(list, row.findViewById(R.id.iv_msg), false);
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(viewer), viewer instanceof MPhotoViewDialog && viewer.isShowing());
        ViewGroup pager = viewer.findViewById(R.id.dialog_photoview_viewpager);
        Drawable shown = ((ImageView) pager.getChildAt(0)).getDrawable();
        // The centre pixel of the 8×8 image must be red, so the viewer shows the same photo that
        // went round trip.
        assertEquals(Color.RED, ((BitmapDrawable) shown).getBitmap().getPixel(4, 4));
    }

    @Test
    public void recentChatsOpenTheConversation() throws Exception {
        Activity main = signIn("outdoctor");
        // The main screen's list holds the recent chats, each showing the partner's name and last
        // message.
        RecyclerView list = OutsideTest.list(main, "rv_list");
        String shown = AppRun.texts(list);
        assertTrue(shown, shown.contains("周海") && shown.contains("李医生您好，今天早上空腹血糖7.8。")
                && shown.contains("王强") && shown.contains("王主任，周海的随访报告已提交。"));
        OutsideTest.tap(list, OutsideTest.row(list, "王强"), false);
        Activity chat = AppRun.next();
        assertTrue(String.valueOf(chat), chat instanceof ChatOnlineActivity);
        assertTrue(screen(chat), screen(chat).contains("王主任，周海的随访报告已提交。"));
    }

    /** The chat groups screen, reached from the contacts tab row 我的群组. */
    static Activity groups(Activity main) throws Exception {
        // After the tab switch the list is looked up again by the same rv_list id, now on the
        // contacts tab.
        AppRun.click(main, "ll_item2");
        RecyclerView contacts = OutsideTest.list(main, "rv_list");
        OutsideTest.tap(contacts, OutsideTest.row(contacts, "我的群组"), false);
        return AppRun.next();
    }

    @Test
    public void createGroupAndChatInIt() throws Exception {
        Activity groups = groups(signIn("outdoctor"));
        peer = new Peer("manager");
        assertTrue(groups instanceof ContactsGroupActivity);
        // The right toolbar button on the groups screen opens the form for a new group.
        AppRun.click(groups, "toolbar_right");
        Activity add = AppRun.next();
        AppRun.type(add, "et_group_name", "糖尿病随访讨论组");
        AppRun.click(add, "tv_add_contacts");
        Activity select = AppRun.next();
        RecyclerView picks = OutsideTest.list(select, "rv_list");
        // The row labelled 医生 is clicked directly, and the looper settled, before the friend's row
        // is found among the picks.
        OutsideTest.row(picks, "医生").performClick();
        AppRun.settle();
        OutsideTest.tap(picks, OutsideTest.row(picks, "王强"), false);
        // Confirming returns to the groups screen, whose list must already show the new group
        // without being reopened.
        AppRun.click(select, "toolbar_right");
        RecyclerView list = OutsideTest.list(groups, "rv_list");
        assertTrue(AppRun.texts(list), AppRun.texts(list).contains("糖尿病随访讨论组"));

        OutsideTest.tap(list, OutsideTest.row(list, "糖尿病随访讨论组"), false);
        Activity chat = AppRun.next();
        assertTrue(String.valueOf(chat), chat instanceof GroupChatOnlineActivity);
        AppRun.type(chat, "et_input", "请大家查看周海的血糖");
        AppRun.click(chat, "tv_send");
        WebSocketEntity got = peer.next();
        assertEquals("请大家查看周海的血糖", got.getContent());
        // 2 is the model value the test expects on a group message.
        assertEquals(2, got.getModel());
        assertTrue(screen(chat), screen(chat).contains("请大家查看周海的血糖"));
        // a member answers in the group
        got.setContent("已查看");
        // Only the sender changes; the receiver fields stay those of the group, so the reply
        // arrives in the group chat.
        got.setSendUserId("204");
        peer.socket.send(new Gson().toJson(got));
        AppRun.settle();
        assertTrue(screen(chat), screen(chat).contains("已查看"));
    }

    @Test
    public void photoInGroup() throws Exception {
        Activity groups = groups(signIn("outdoctor"));
        peer = new Peer("manager");
        RecyclerView list = OutsideTest.list(groups, "rv_list");
        OutsideTest.tap(list, OutsideTest.row(list, "慢病随访群"), false);
        Activity chat = AppRun.next();
        assertTrue(menu(chat, 0) instanceof ImageGridActivity);
        byte[] photo = pickPhoto(chat);
        WebSocketEntity got = peer.next();
        // The same photo round trip as in the one-to-one test, now checked for both the group
        // model and the photo content type.
        assertEquals(2, got.getModel());
        assertEquals(2, got.getContentType());
        assertArrayEquals(photo, load(got.getContent()));
    }

    @Test
    public void ownerRenamesRemovesMemberAndDissolvesGroup() throws Exception {
        Activity groups = groups(signIn("outdoctor"));
        RecyclerView list = OutsideTest.list(groups, "rv_list");
        OutsideTest.tap(list, OutsideTest.row(list, "慢病随访群"), false);
        Activity chat = AppRun.next();
        assertTrue(screen(chat), screen(chat).contains("本周随访名单已更新。"));
        AppRun.click(chat, "toolbar_right");
        Activity setting = AppRun.next();
        // The setting screen shows the group name and member count; contains("3") only checks that
        // a 3 appears somewhere on it.
        assertTrue(screen(setting), screen(setting).contains("慢病随访群") && screen(setting).contains("3"));

        AppRun.click(setting, "ll_members");
        Activity members = AppRun.next();
        RecyclerView rows = OutsideTest.list(members, "rv_list");
        AppRun.view(members, "rv_list");
        // The delete button is looked up by id name inside the member's row, then clicked
        // directly.
        OutsideTest.row(rows, "周海").findViewById(members.getResources()
                .getIdentifier("btn_delete", "id", members.getPackageName())).performClick();
        AppRun.settle();
        assertTrue(AppRun.texts(rows), !AppRun.texts(rows).contains("周海") && AppRun.texts(rows).contains("王强"));

        // The settings activity stays open below the members screen, so its rows can still be
        // clicked.
        AppRun.click(setting, "ll_group_name");
        Activity rename = AppRun.next();
        AppRun.type(rename, "et_group_name", "随访一组");
        AppRun.click(rename, "tv_edit");
        // After renaming, both the open chat's title and the group list update without being
        // reopened.
        assertTrue(screen(chat), screen(chat).contains("随访一组"));
        assertTrue(AppRun.texts(list), AppRun.texts(list).contains("随访一组"));

        AppRun.click(chat, "toolbar_right");
        setting = AppRun.next();
        // After the removal the member count reads 2.
        assertTrue(screen(setting), screen(setting).contains("随访一组") && screen(setting).contains("2"));
        AppRun.click(setting, "tv_dissolution");
        // Dissolving the group finishes the settings screen and the chat behind it, and the group
        // disappears from the list.
        assertTrue(setting.isFinishing() && chat.isFinishing());
        assertTrue(AppRun.texts(list), !AppRun.texts(list).contains("随访一组"));
    }

    @Test
    public void videoCallRingsThePeerAndEndsWhenRefused() throws Exception {
        // Granting camera and microphone up front lets the call screen start without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        signIn("outdoctor");
        peer = new Peer("manager");
        Activity call = menu(chatWithManager(), 1);
        assertTrue(String.valueOf(call), call instanceof TRTCBaseCamera2Activity);
        WebSocketEntity ring = peer.next();
        // These are the values the test expects on a call request; the caller's biz id, 303, is
        // carried in sendUserOther.
        assertEquals(1, ring.getMsgType());
        assertEquals(0, ring.getSystemMsgResultStatus());
        assertEquals(23, ring.getSystemMsgType());
        assertEquals("303", ring.getSendUserOther().getBizId());
        // the peer refuses: the call screen closes
        ring.setSystemMsgResultStatus(2);
        // The peer refuses by sending the request back with result status 2, addressed to the
        // caller, and the call screen must then finish.
        ring.setReceiveBizId("303");
        peer.socket.send(new Gson().toJson(ring));
        AppRun.settle();
        assertTrue(call.isFinishing());
    }

    @Test
    public void videoCallToSomeoneOffline() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        signIn("outdoctor");
        // No Peer signs in here, and the app reports the callee as offline with a toast.
        Activity call = menu(chatWithManager(), 1);
        assertEquals("对方不在线", ShadowToast.getTextOfLatestToast());
        // the call screen closes by itself 3 s later
        for (int i = 0; i < 8 && !call.isFinishing(); i++) AppRun.settle();
        // The loop above settles up to eight times, about 6 s of main-looper time each, and stops
        // as soon as the screen finishes.
        assertTrue(call.isFinishing());
    }

    @Test
    public void reportChatPartner() throws Exception {
        signIn("outdoctor");
        Activity report = menu(chatWithManager(), 5);
        assertTrue(String.valueOf(report), report instanceof AccusationActivity);
        // Submit stays disabled until a reason is chosen.
        assertFalse(AppRun.view(report, "tv_submit").isEnabled());
        AppRun.click(report, "tv_radio2");
        AppRun.click(report, "tv_submit");
        // Submitting finishes the screen and confirms with a toast.
        assertTrue(report.isFinishing());
        assertEquals("已提交", ShadowToast.getTextOfLatestToast());
    }
}
