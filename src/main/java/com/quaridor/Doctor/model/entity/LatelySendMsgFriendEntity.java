/*
 * Holds one page of recently chatted friends with the total page count. Each ListBean carries both
 * who the friend is and a summary of the last message.
 */
package com.quaridor.Doctor.model.entity;

import java.util.List;

/**
 * 最近聊天的好友（chat/friend/latelySendMsgFriend）。
 */
public class LatelySendMsgFriendEntity {
    private List<ListBean> list;
    private int pages;

    public List<ListBean> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }

    /**
     * 一位最近聊过的好友和最后一条消息。bizFriendType 22 为医生，其余为患者。
     */
    public static class ListBean {
        private String id;
        private String userId;
        private String username;
        private String avatar;
        /**
         * Holds the friend type as an int, so any value other than 22, including 0 when it is
         * missing, counts as a patient.
         */
        private int bizFriendType;
        private String name;
        private String lastSendContent;
        /**
         * Stores the last send time as text, in whatever format the server sends, so it must be
         * parsed before any time arithmetic.
         */
        private String lastSendTime;
        private int unreadMsgNumber; // 未读条数

        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getUsername() {
            return username;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getBizFriendType() {
            return bizFriendType;
        }

        public String getName() {
            return name;
        }

        public String getLastSendContent() {
            return lastSendContent;
        }

        public String getLastSendTime() {
            return lastSendTime;
        }

        public int getUnreadMsgNumber() {
            return unreadMsgNumber;
        }
    }
}
