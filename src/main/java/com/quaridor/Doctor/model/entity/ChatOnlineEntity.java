/*
 * One chat message used directly as a list row. getItemType returns msgType, so the sender side
 * selects the bubble layout, while contentType selects the text, image or voice content inside it.
 * Most fields have setters, so a message can be built or updated in place.
 */
package com.quaridor.Doctor.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 单聊的一条消息。msgType 1 是自己发的，2 是收到的，作为列表行类型；contentType 1 文字、2 图片、4
 * 语音；status 0 发送成功，其他为失败。
 */
public class ChatOnlineEntity implements MultiItemEntity {

    /**
     * msgType has no getter of its own, so getItemType is the only way it is read.
     */
    private int msgType;
    private int contentType;
    private String content;
    private int userType; // 对方的用户类型
    private String time;
    private String avatar;
    private int status;
    private boolean audio_play; // 语音是否正在播放，只在本地使用

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isAudio_play() {
        return audio_play;
    }

    public void setAudio_play(boolean audio_play) {
        this.audio_play = audio_play;
    }

    @Override
    public int getItemType() {
        return msgType;
    }
}
