/*
 * Carries one WebSocket message in either direction: a chat message with text, image or voice
 * content, or a call signal whose systemMsgType and systemMsgResultStatus drive the audio or video
 * call flow. The sender's display details travel in the nested SendUserOther, and the call room
 * travels in OtherInfo. Both stay null until their setters are called. The outer class is a
 * mutable bean: the sending side fills it field by field before sending, and the receiving side
 * reads it back through the getters.
 */
package com.quaridor.Doctor.model.entity;

/**
 * WebSocket 上收发的一条消息（MainApplication.sendWebSocket 以 JSON 发送，收到的 JSON 也还原成它）。
 * <p>
 * msgType：1 系统消息（音视频呼叫信令），2 聊天消息。聊天消息的 model 为 2 时是群聊，receiveBizId 为群 id。
 * 用户类型：22 医生，23 患者。
 */
public class WebSocketEntity {
    private int msgType; // 1 系统消息，2 聊天
    private long model; // 消息模块，2 群聊
    private int contentType; // 1 文字，2 图片，4 语音
    private String content; // 文字或文件的相对路径
    private long sendTime; // 发送时间（毫秒）
    /**
     * Account id of the sender. It is kept apart from sendUserOther.bizId, which holds the
     * business id, so the two must not be swapped.
     */
    private String sendUserId;
    private String sendUserName; // 发送者登录名
    private String sendUserType; // "22" 医生，"23" 患者
    /**
     * Null unless setSendUserOther is called, so code calling getName or getBizId on it must check
     * for null first.
     */
    private SendUserOther sendUserOther;
    private String receiveBizId; // 接收者（或群）的业务 id
    /**
     * receiveUserName, receiveUserType and receiveName have setters only. They are filled when
     * composing a message and are never read back through this class.
     */
    private String receiveUserName;
    private String receiveUserType;
    private String receiveName; // 接收者显示名
    private int systemMsgType; // 22 音频，23 视频
    private int systemMsgResultStatus; // 0 呼叫 1 接通 2 拒绝 3 挂断 4 其他设备接听 5 转语音 6 忙线 7 不在线
    /**
     * Null unless a call signal attaches one. A fresh OtherInfo reports room 0 until setRoomNumber
     * is called.
     */
    private OtherInfo otherInfo;

    /**
     * Returns 0 for an object whose msgType was never set, which matches neither the system value
     * 1 nor the chat value 2.
     */
    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public long getModel() {
        return model;
    }

    public void setModel(long model) {
        this.model = model;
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

    public long getSendTime() {
        return sendTime;
    }

    /**
     * Keep this a long: an int holds only about 2.1e9, and 2.1e9 milliseconds is under 25 days.
     */
    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public String getSendUserType() {
        return sendUserType;
    }

    public void setSendUserType(String sendUserType) {
        this.sendUserType = sendUserType;
    }

    public SendUserOther getSendUserOther() {
        return sendUserOther;
    }

    public void setSendUserOther(SendUserOther sendUserOther) {
        this.sendUserOther = sendUserOther;
    }

    public String getReceiveBizId() {
        return receiveBizId;
    }

    public void setReceiveBizId(String receiveBizId) {
        this.receiveBizId = receiveBizId;
    }

    public void setReceiveUserName(String receiveUserName) {
        this.receiveUserName = receiveUserName;
    }

    public void setReceiveUserType(String receiveUserType) {
        this.receiveUserType = receiveUserType;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public int getSystemMsgType() {
        return systemMsgType;
    }

    public void setSystemMsgType(int systemMsgType) {
        this.systemMsgType = systemMsgType;
    }

    public int getSystemMsgResultStatus() {
        return systemMsgResultStatus;
    }

    /**
     * Accepts any int. Nothing here limits it to the 0 to 7 status codes listed on the field.
     */
    public void setSystemMsgResultStatus(int systemMsgResultStatus) {
        this.systemMsgResultStatus = systemMsgResultStatus;
    }

    public OtherInfo getOtherInfo() {
        return otherInfo;
    }

    public void setOtherInfo(OtherInfo otherInfo) {
        this.otherInfo = otherInfo;
    }

    /**
     * 发送者的显示信息。bizId 为发送者的业务 id（医生发送时为 doctorId）；
     * diseaseName 只对患者有意义，医生发送时为空串。
     */
    public static class SendUserOther {
        private String avatar;
        private String name;
        private String diseaseName;
        private String bizId;

        /**
         * The only way to set the four display values, since there are no setters. Only name and
         * bizId can be read back; avatar and diseaseName have no getters.
         */
        public SendUserOther(String avatar, String name, String diseaseName, String bizId) {
            this.avatar = avatar;
            this.name = name;
            this.diseaseName = diseaseName;
            this.bizId = bizId;
        }

        public String getName() {
            return name;
        }

        public String getBizId() {
            return bizId;
        }
    }

    /**
     * 呼叫信令的附加信息：接通时带上音视频房间号。
     */
    public static class OtherInfo {
        /**
         * Defaults to 0 when no room was set, so 0 cannot be told apart from a missing room.
         */
        private int roomNumber;

        public int getRoomNumber() {
            return roomNumber;
        }

        public void setRoomNumber(int roomNumber) {
            this.roomNumber = roomNumber;
        }
    }
}
