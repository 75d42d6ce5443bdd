/*
 * Holds the parameters attached to a push notification. It implements Serializable so the whole
 * object can be put into an Intent as an extra and read back by the receiver.
 */
package com.quaridor.Doctor.model.entity;

import java.io.Serializable;

/**
 * 推送通知附带的参数（JPush 的 EXTRA JSON），点击通知时放进 Intent 传给 NotifyBroadcastReceiver。
 * noticeType 与消息 type 相同（100/101/103 院内，200/201/203 院外）。
 */
public class NotifyExtraEntity implements Serializable {
    private String id; // 消息 id
    private String bizId; // 业务 id，打开详情用
    private String msgTitle; // 通知标题
    /**
     * Kept as a String, unlike the int type of message entries, so comparing it with 100 or 200
     * needs a string match or a parse.
     */
    private String noticeType;

    public String getId() {
        return id;
    }

    public String getBizId() {
        return bizId;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getNoticeType() {
        return noticeType;
    }
}
