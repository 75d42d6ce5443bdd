/*
 * Holds one out-of-hospital message detail for a multi-type list. getItemType returns the raw
 * type, so the layout is picked by 200, 201 or 203. The content string is parsed separately into
 * the matching content class, and patientInfo carries the patient tied to the message.
 */
package com.quaridor.Doctor.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 院外消息详情（external/msg/notify/view/{id}）。type 即布局类型：200 新增患者，201 血糖异常，203 血压异常；
 * content 为对应 NotifyList*Entity 的 JSON；patientInfo 为相关患者，用于发消息。
 */
public class NotifyOutsideDetail implements MultiItemEntity {
    private int type;
    private String content;
    /**
     * Has no initializer, so it stays null unless filled; check it before reading its ids.
     */
    private PatientInfoBean patientInfo;

    @Override
    public int getItemType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public PatientInfoBean getPatientInfo() {
        return patientInfo;
    }

    /**
     * 消息相关的患者。
     */
    public static class PatientInfoBean {
        /**
         * Two ids are kept, one for the patient and one for the user account, so a caller must
         * pick the one its request needs.
         */
        private String patientId;
        private String userId;
        private String name;
        private String userName;
        private String avatar;

        public String getPatientId() {
            return patientId;
        }

        public String getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getUserName() {
            return userName;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
