/*
 * Drives an online chat screen. It loads the emoji set, sends messages either over HTTP (the
 * four-argument sendMsg) or over the app's WebSocket (the five-argument sendMsg and sendMsgAgain),
 * and pages through history. It polls for new messages every five seconds, uploads images as
 * multipart parts, and keeps a last-message row per friend in a local DBFlow table. Network calls
 * pair the model with BaseNetSubscriber and forward the data to the view. The public isDisposed
 * flag is the only state, and it is what stops the polling loop.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.db.ChatOnlineMsgTab;
import com.quaridor.Doctor.db.ChatOnlineMsgTab_Table;
import com.quaridor.Doctor.model.ChatOnlineModel;
import com.quaridor.Doctor.model.entity.ChatOnlineContainerEntity;
import com.quaridor.Doctor.model.entity.ChatOnlineEntity;
import com.quaridor.Doctor.model.entity.EmojiEntity;
import com.quaridor.Doctor.model.entity.UpLoadImgEntity;
import com.quaridor.Doctor.model.entity.WebSocketEntity;
import com.quaridor.Doctor.ui.view.ChatOnlineView;
import com.quaridor.Doctor.utils.ZLog;
import com.quaridor.Doctor.utils.ZTimeTool;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ChatOnlinePresenter extends BasePresenter<ChatOnlineModel, ChatOnlineView>{

    /**
     * Checked by getNewMsg on every polling tick, and once true the loop ends at the next tick.
     * Nothing in this class sets it, so the owner of the presenter has to.
     */
    public boolean isDisposed = false;

    public ChatOnlinePresenter(ChatOnlineModel chatOnlineModel, ChatOnlineView chatOnlineView) {
        super(chatOnlineModel, chatOnlineView);
    }

    /**
     * 获取表情包
     */
    public void getPictures(){
        // No subscribeOn or observeOn is set here, so threading is whatever the model's Flowable
        // uses. The data is passed on without a null check.
        getModel().getPicture(new HashMap<String, String>())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<EmojiEntity>>(this, true){
                    @Override
                    protected void onSuccess(BaseEntity<EmojiEntity> stringBaseEntity) {
                        getView().getPictures(stringBaseEntity.getData());
                    }
                });
    }
    /**
     * 发送消息
     */
    public void sendMsg(int contentType, String receiveBizId, int receiveUserType, String content){
        // The request body is plain strings: the ints are turned into text, and receiveBizId goes
        // under "receiveId".
        HashMap<String, String> map = new HashMap<>();
        map.put("contentType", String.valueOf(contentType));
        map.put("receiveId", receiveBizId);
        map.put("receiveType", String.valueOf(receiveUserType));
        map.put("sendContent", content);
        getModel().send(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this){
                    @Override
                    protected void onSuccess(BaseEntity baseEntity) {
                        getView().sendSuccess(baseEntity);
                    }
                });
    }
    /**
     * Builds a WebSocket message from the logged-in user held by MainApplication. Sender type is
     * fixed at "22", msgType at 2 and the send time at the current millis. Then senMsg tells the
     * view how it went. getUserInfo() and getUser() must be non-null, or this throws.
     */
    public void sendMsg(int contentType, int receiveUserType, String receiveBizId, String receiveUserName, String content){
        WebSocketEntity webSocketEntity = new WebSocketEntity();
        webSocketEntity.setSendUserOther(new WebSocketEntity.SendUserOther(
                MainApplication.getInstance().getUserInfo().getUser().getAvatar(),
                MainApplication.getInstance().getUserInfo().getUser().getRealName(),
                "",
                MainApplication.getInstance().getUserInfo().getDoctorId()));
        webSocketEntity.setSendUserType("22");
        webSocketEntity.setReceiveUserType(String.valueOf(receiveUserType));
        webSocketEntity.setContent(content);
        webSocketEntity.setMsgType(2);
        webSocketEntity.setContentType(contentType);
        webSocketEntity.setSendTime(ZTimeTool.getCurTimeMills());
        webSocketEntity.setSendUserId(MainApplication.getInstance().getUserInfoId());
        webSocketEntity.setSendUserName(MainApplication.getInstance().getUserInfo().getUser().getUsername());
        webSocketEntity.setReceiveUserName(receiveUserName);
        webSocketEntity.setReceiveBizId(receiveBizId);
        senMsg(webSocketEntity);
    }

    /**
     * Builds exactly the same message as the five-argument sendMsg. The difference is that it
     * returns sendWebSocket's boolean instead of telling the view, so the caller handles the
     * outcome. Changes to one builder must be mirrored in the other.
     */
    public boolean sendMsgAgain(int contentType, int receiveUserType, String receiveBizId, String receiveUserName, String content){
        WebSocketEntity webSocketEntity = new WebSocketEntity();
        webSocketEntity.setSendUserOther(new WebSocketEntity.SendUserOther(
                MainApplication.getInstance().getUserInfo().getUser().getAvatar(),
                MainApplication.getInstance().getUserInfo().getUser().getRealName(),
                "",
                MainApplication.getInstance().getUserInfo().getDoctorId()));
        webSocketEntity.setSendUserType("22");
        webSocketEntity.setReceiveUserType(String.valueOf(receiveUserType));
        webSocketEntity.setContent(content);
        webSocketEntity.setMsgType(2);
        webSocketEntity.setContentType(contentType);
        webSocketEntity.setSendTime(ZTimeTool.getCurTimeMills());
        webSocketEntity.setSendUserId(MainApplication.getInstance().getUserInfoId());
        webSocketEntity.setSendUserName(MainApplication.getInstance().getUserInfo().getUser().getUsername());
        webSocketEntity.setReceiveUserName(receiveUserName);
        webSocketEntity.setReceiveBizId(receiveBizId);
        return MainApplication.getInstance().sendWebSocket(webSocketEntity);
    }

    /**
     * 保存最后一条消息
     * @param friendBizId 朋友的bizId
     * @param friendType 朋友的类型
     */
    public void saveLastMsg(ChatOnlineEntity lastMsg, String friendBizId, String friendUserId, int friendType, String friendName){
        // just(0) only starts a one-item stream. Because of the observeOn, accept and its database
        // work run on the main thread. Being bound to the view lifecycle means the save can be
        // dropped if the view is already gone.
        Flowable.just(0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The row is looked up by targetBizId alone, and querySingle gives null
                        // when there is no match.
                        ChatOnlineMsgTab chatOnlineMsgTab =
                                SQLite.select()
                                        .from(ChatOnlineMsgTab.class)
                                        .where(ChatOnlineMsgTab_Table.targetBizId.eq(friendBizId))
                                        .querySingle();
                        // A new friend gets every field stored. An existing row changes only
                        // content and time, so avatar, name, type and user id keep the values from
                        // its first save.
                        if(chatOnlineMsgTab==null){
                            chatOnlineMsgTab = new ChatOnlineMsgTab();
                            chatOnlineMsgTab.targetBizId = friendBizId;
                            chatOnlineMsgTab.targetUserId = friendUserId;
                            chatOnlineMsgTab.friendType = friendType;
                            chatOnlineMsgTab.avatar = lastMsg.getAvatar();
                            chatOnlineMsgTab.content = lastMsg.getContent();
                            chatOnlineMsgTab.time = lastMsg.getTime();
                            chatOnlineMsgTab.name = friendName;
                            chatOnlineMsgTab.save();
                        }else {
                            chatOnlineMsgTab.content = lastMsg.getContent();
                            chatOnlineMsgTab.time = lastMsg.getTime();
                            chatOnlineMsgTab.update();
                        }
                    }
                });
    }

    /**
     * 通过webSocket发送消息
     */
    private void senMsg(WebSocketEntity webSocketEntity){
            // A successful send gives the view a text message and a failure gives it null, so the
            // view has to tell the two apart by null.
            if(MainApplication.getInstance().sendWebSocket(webSocketEntity)){
                ZLog.e("webSocket发送消息成功");
                getView().sendSuccess("发送消息成功");
            }else {
                getView().sendSuccess(null);
            }
    }

    /**
     * 获取历史消息
     */
    public void getFriendRecord(String beginTime, String endTime, int pageIndex, int pageSize, String targetBizId,
                                String targetUserId, String doctorBizId, String doctorUserId){
        // Paging values are sent as strings. The doctor's biz id goes under "doctorId".
        HashMap<String, String> map = new HashMap<>();
        map.put("beginTime", beginTime);
        map.put("endTime", endTime);
        map.put("doctorId", doctorBizId);
        map.put("doctorUserId", doctorUserId);
        map.put("targetBizId", targetBizId);
        map.put("targetUserId", targetUserId);
        map.put("pageNum", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        getModel().getFriendRecord(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<ChatOnlineContainerEntity>>(this){
                    @Override
                    protected void onSuccess(BaseEntity<ChatOnlineContainerEntity> chatOnlineContainerEntity) {
                        // Only the data is null-checked; a null envelope would throw here.
                        if(chatOnlineContainerEntity.getData()!=null)
                        getView().getFriendRecord(chatOnlineContainerEntity.getData());
                    }
                });
    }

    /**
     * 获取新的消息
     * @param sendUserId 发送者的userId
     */
    public void getNewMsg(final String sendUserId){
        // The first tick comes after 5 seconds and then one every 5 seconds. Each tick starts its
        // own request without waiting for the previous one, so slow replies can overlap. The loop
        // ends when isDisposed turns true or the view's lifecycle ends it.
        Flowable.interval(5, 5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .takeWhile(new Predicate<Object>() {
                    @Override
                    public boolean test(Object o) throws Exception {
                        return !isDisposed;
                    }
                })
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        newMsg(sendUserId);
                    }
                });
    }

    /**
     * 获取新消息内部方法
     * @param sendUserId 发送者的userId
     */
    private void newMsg(String sendUserId){
        HashMap<String, String> map = new HashMap<>();
        map.put("sendUserId", sendUserId);
        getModel().newMsg(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<List<ChatOnlineEntity>>>(null){
                    @Override
                    protected void onSuccess(BaseEntity<List<ChatOnlineEntity>> listBaseEntity) {
                        // A null data list is skipped silently. Otherwise the view gets each batch
                        // as it arrives.
                        if(listBaseEntity.getData()!=null)
                            getView().newMsg(listBaseEntity.getData());
                    }
                });
    }

    /**
     * 上传图片
     */
    public void upLoad(List<File> images, String paramName, String authType){
        // Each file becomes one form part named "files" that carries its file name, typed
        // "multipart/form-data". An empty images list makes OkHttp's build() throw
        // IllegalStateException, because a multipart body needs at least one part.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < images.size(); i++) {
            File file = images.get(i);
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("files", file.getName(), requestBody);
        }
        // Only the built parts are handed to the model, together with paramName and authType; the
        // body itself is discarded.
        List<MultipartBody.Part> parts = builder.build().parts();
        getModel().upload(parts, paramName, authType)
                .compose(bindToLifecycle(mRootView))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseNetSubscriber<BaseEntity<UpLoadImgEntity>>(this){
                    @Override
                    protected void onSuccess(BaseEntity<UpLoadImgEntity> upLoadImgEntityBaseEntity) {
                        if(upLoadImgEntityBaseEntity.getData() != null){
                            getView().onUpLoad(upLoadImgEntityBaseEntity.getData());
                        }
                    }

                    // After the base handling, the view gets null, which marks a failed upload. A
                    // successful reply with null data calls the view not at all, so in that case
                    // it hears nothing.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().onUpLoad(null);
                    }
                });
    }
}
