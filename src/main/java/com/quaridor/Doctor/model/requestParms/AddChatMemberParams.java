/*
 * Carries the target group id and the members to add, built through setters only. DoctorPatientIds
 * repeats the nested type of AddChatGroupParams but is a separate class, so objects of one cannot
 * go into the other's list.
 */
package com.quaridor.Doctor.model.requestParms;

import java.util.List;

/**
 * 向群聊添加成员（chat/groupMember/addGroupMember 请求体）。
 */
public class AddChatMemberParams {
    private String groupId;
    private List<DoctorPatientIds> doctorPatientIds;

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setDoctorPatientIds(List<DoctorPatientIds> doctorPatientIds) {
        this.doctorPatientIds = doctorPatientIds;
    }

    /**
     * 一位成员：联系人 id、用户 id 和用户类型（联系人的 bizFriendType，22 医生）。
     */
    public static class DoctorPatientIds {
        private String doctorPatientId;
        private String userId;
        /**
         * An int, defaulting to 0 if setUserType is not called.
         */
        private int userType;

        public void setDoctorPatientId(String doctorPatientId) {
            this.doctorPatientId = doctorPatientId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }
    }
}
