/*
 * Holds one group-chat message that is also a list item. getItemType returns ismyself, so the
 * sender flag directly picks the sent or received layout. Every field has a setter, so a message
 * can be built locally field by field as well as read from history.
 */
package com.quaridor.Doctor.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 群聊的一条消息。ismyself 1 是自己发的（发送布局），0 是别人发的，作为列表行类型；contentType 1
 * 文字、2 图片、4 语音；status 0 发送成功；sendTime 可能是毫秒数文本。
 */
public class GroupChatOnlineEntity implements MultiItemEntity {

    /**
     * Doubles as the adapter item type, so only the values with a layout, 0 and 1, are usable.
     */
    private int ismyself;
    private int contentType;
    private String sendContent;
    /**
     * Stores the send time as text, possibly a millisecond count, so it must be parsed before any
     * comparison or formatting.
     */
    private String sendTime;
    private int sendUserType; // 发送者类型，22 是医生
    private String name;
    private String avatar;
    private int status;
    private boolean audio_play; // 语音是否正在播放，只在本地使用

    public int getIsmyself() {
        return ismyself;
    }

    public void setIsmyself(int ismyself) {
        this.ismyself = ismyself;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getSendContent() {
        return sendContent;
    }

    public void setSendContent(String sendContent) {
        this.sendContent = sendContent;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public int getSendUserType() {
        return sendUserType;
    }

    public void setSendUserType(int sendUserType) {
        this.sendUserType = sendUserType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    /**
     * Reuses ismyself as the item type, so setIsmyself changes the sender flag and the row layout
     * together.
     */
    @Override
    public int getItemType() {
        return ismyself;
    }
}
