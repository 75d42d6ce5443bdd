/*
 * Drives a group chat screen. It sends messages either as an HTTP request through GroupModel or
 * over the WebSocket reached through MainApplication, uploads files as multipart parts, and loads
 * paged message history. The WebSocket path builds a WebSocketEntity from the signed-in user held
 * by MainApplication and reports to GroupView straight away. The HTTP paths report through
 * BaseNetSubscriber callbacks after passing through bindToLifecycle(mRootView). MainApplication
 * must already hold user info before any send, because the sender fields are read from it without
 * null checks.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.GroupModel;
import com.quaridor.Doctor.model.entity.GroupRecordContainerEntity;
import com.quaridor.Doctor.model.entity.UpLoadImgEntity;
import com.quaridor.Doctor.model.entity.WebSocketEntity;
import com.quaridor.Doctor.ui.view.GroupView;
import com.quaridor.Doctor.utils.ZLog;
import com.quaridor.Doctor.utils.ZTimeTool;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class GroupPresenter extends BasePresenter<GroupModel, GroupView> {

    private Disposable mDisposable;

    public GroupPresenter(GroupModel m, GroupView rootView) {
        super(m, rootView);


    }

    /**
     * 发送群消息
     */
    public void sendGroupMsg(String contentType ,String groupId,String sendContent){
        // The three values go to the model as a string map, and the view's sendSuccess receives
        // the BaseEntity response without any data check.
        HashMap<String,String> params = new HashMap<>();
        params.put("contentType",contentType);
        params.put("groupId",groupId);
        params.put("sendContent",sendContent);
        getModel().sendGroupMsg(params)
                .compose(bindToLifecycle(mRootView)).subscribe(new BaseNetSubscriber<BaseEntity>(this) {
            @Override
            protected void onSuccess(BaseEntity baseEntity) {
                getView().sendSuccess(baseEntity);
            }
        });
    }

    /**
     * 发送消息前的对象
     */
    public void sendMsg(int contentType,String receiveBizId,String content){
        // Sender fields come from the current user. The user type "22", msgType 2 and model 2 are
        // fixed for every message built here, and sendTime comes from ZTimeTool.getCurTimeMills().
        WebSocketEntity webSocketEntity = new WebSocketEntity();
        webSocketEntity.setSendUserOther(new WebSocketEntity.SendUserOther(MainApplication.getInstance().getUserInfo().getUser().getAvatar(),
                MainApplication.getInstance().getUserInfo().getUser().getRealName(),"",MainApplication.getInstance().getUserInfo().getDoctorId()));
        webSocketEntity.setSendUserType("22");
        webSocketEntity.setContent(content);
        webSocketEntity.setMsgType(2);
        webSocketEntity.setModel(2L);
        webSocketEntity.setContentType(contentType);
        webSocketEntity.setSendTime(ZTimeTool.getCurTimeMills());
        webSocketEntity.setSendUserId(MainApplication.getInstance().getUserInfoId());
        webSocketEntity.setSendUserName(MainApplication.getInstance().getUserInfo().getUser().getUsername());
        webSocketEntity.setReceiveBizId(receiveBizId);
        // Unlike sendMsgAgain, this reports the outcome to the view and not back to the caller.
        senMsg(webSocketEntity);
    }

    /**
     * Builds the same message as sendMsg plus a receiver name, but returns the sendWebSocket
     * result instead of notifying the view, so the caller must handle a failed send itself.
     */
    public boolean sendMsgAgain(int contentType,String receiveBizId,String content,String receiveName){
        WebSocketEntity webSocketEntity = new WebSocketEntity();
        webSocketEntity.setSendUserOther(new WebSocketEntity.SendUserOther(MainApplication.getInstance().getUserInfo().getUser().getAvatar(),
                MainApplication.getInstance().getUserInfo().getUser().getRealName(),"",MainApplication.getInstance().getUserInfo().getDoctorId()));
        webSocketEntity.setSendUserType("22");
        webSocketEntity.setContent(content);
        webSocketEntity.setMsgType(2);
        webSocketEntity.setModel(2L);
        webSocketEntity.setReceiveName(receiveName);
        webSocketEntity.setContentType(contentType);
        webSocketEntity.setSendTime(ZTimeTool.getCurTimeMills());
        webSocketEntity.setSendUserId(MainApplication.getInstance().getUserInfoId());
        webSocketEntity.setSendUserName(MainApplication.getInstance().getUserInfo().getUser().getUsername());
        webSocketEntity.setReceiveBizId(receiveBizId);
        return MainApplication.getInstance().sendWebSocket(webSocketEntity);
    }

    /**
     * 发送消息
     *
     * @param webSocketEntity 消息实体
     */
    private void senMsg(final WebSocketEntity webSocketEntity) {
        // A true result passes a fixed text to sendSuccess, and a false one passes null, which is
        // how the view tells a failed send apart.
        if(MainApplication.getInstance().sendWebSocket(webSocketEntity)) {
            ZLog.e("webSocket发送消息成功");
            getView().sendSuccess("发送消息成功");
        }else{
            getView().sendSuccess(null);
        }
    }

    public void upLoad(List<File> fileList,String sourceType,String sourceId){
        // Each file becomes one part named "files" with its own filename and a multipart/form-data
        // body. Only the parts list of the built body goes to the model, along with sourceType and
        // sourceId. An empty fileList makes build() throw IllegalStateException, because OkHttp
        // requires at least one part.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        //遍历所有文件
        for (int i = 0; i < fileList.size(); i++) {
            File file = fileList.get(i);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("files", file.getName(), requestFile);
        }
        List<MultipartBody.Part> parts = builder.build().parts();
        getModel().upload(parts,sourceType,sourceId).compose(bindToLifecycle(mRootView))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseNetSubscriber<BaseEntity<UpLoadImgEntity>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<UpLoadImgEntity> baseEntity) {
                        // Null data ends here without calling onUpLoad, so the view is not told.
                        if(baseEntity.getData() != null){
                            getView().onUpLoad(baseEntity.getData());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the base error handling, onUpLoad(null) tells the view the upload
                        // failed.
                        super.onError(e);
                        getView().onUpLoad(null);
                    }
                });
    }

    /**
     * 查询群组消息记录
     * @param loading
     * @param limit
     * @param groupId
     * @param currentNum
     * @param pageSize
     */
    public void getGroupRecord(final boolean loading, int limit, String groupId, int currentNum, int pageSize) {
        // currentNum is sent as pageNum and the signed-in user's id as userId. The loading flag is
        // what showLoading returns.
        HashMap<String,String> map =new HashMap<>();
        map.put("pageNum", String.valueOf(currentNum));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("groupId", groupId);
        map.put("userId", MainApplication.getInstance().getUserInfoId());
        getModel().getGroupRecord(map).compose(bindToLifecycle(mRootView)).subscribe(new BaseNetSubscriber<BaseEntity<GroupRecordContainerEntity>>(this) {
            @Override
            protected boolean showLoading() {
                return loading;
            }

            @Override
            protected void onSuccess(BaseEntity<GroupRecordContainerEntity> baseEntity) {
                // Only record pages with non-null data reach the view.
                if(baseEntity.getData() != null){
                    getView().getGroupRecord(baseEntity.getData());
                }
            }
        });
    }
}
