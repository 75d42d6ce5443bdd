/*
 * Holds the signed-in user's session: the ids that identify the doctor and the current
 * organisation, a nested UserBean for the account, and an ExtraBean for permissions. user and
 * extra are the only parts that can be replaced, and UserBean.setAvatar lets the avatar change in
 * place.
 */
package com.quaridor.Doctor.model.entity;

import java.util.Map;

/**
 * 登录（tokens/login）和切换身份（tokens/shift/{id}）返回的当前用户。
 * 登录后由 ZSPTool.saveObj("fileKey", "userinfo") 保存，保存前 extra 被清空；
 * 离线登录时从 LoginUserTab.userInfoJson 还原。
 * <p>
 * bizOrgId / bizOrgName 为当前所在机构（医院、病区或科室）；doctorType 为 "1" 时是管理员账号。
 */
public class UserInfo {
    private String userId; // 用户 id（极光别名、消息发送者）
    private String doctorId; // 医生 id
    /**
     * Compared as text with "1"; the class defines no other value.
     */
    private String doctorType; // "1" 管理员
    private String bizOrgId; // 当前机构 id
    private String bizOrgName; // 当前机构名称
    private String hospitalOrgId; // 医院机构 id
    private String sectorOrgId; // 病区/科室机构 id
    private String sectorId; // 科室 id
    private String systemName; // 医院名称
    private UserBean user;
    private ExtraBean extra;

    public String getUserId() {
        return userId;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getDoctorType() {
        return doctorType;
    }

    public String getBizOrgId() {
        return bizOrgId;
    }

    public String getBizOrgName() {
        return bizOrgName;
    }

    public String getHospitalOrgId() {
        return hospitalOrgId;
    }

    public String getSectorOrgId() {
        return sectorOrgId;
    }

    public String getSectorId() {
        return sectorId;
    }

    public String getSystemName() {
        return systemName;
    }

    public UserBean getUser() {
        return user;
    }

    /**
     * Replaces the whole account object, so anything read from the old UserBean is not updated.
     */
    public void setUser(UserBean user) {
        this.user = user;
    }

    public ExtraBean getExtra() {
        return extra;
    }

    /**
     * Accepts null, which is how extra is cleared before saving; getExtra then returns null, so
     * readers must check for it.
     */
    public void setExtra(ExtraBean extra) {
        this.extra = extra;
    }

    /**
     * 账号本身：登录名、姓名、头像（服务器上的相对路径）和类型。
     */
    public static class UserBean {
        private String username;
        private String realName;
        private String avatar;
        /**
         * An int, so a missing value reads as 0.
         */
        private int type; // 账号类型，查询餐时时段时作为 userType 提交

        public String getUsername() {
            return username;
        }

        public String getRealName() {
            return realName;
        }

        public String getAvatar() {
            return avatar;
        }

        /**
         * The only setter in UserBean, so the avatar is the one account value that can be replaced
         * in place.
         */
        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * 登录时附带的权限。resources 的键为有权使用的功能（如 Constant.WorkbenchBldID），
     * 登录后逐个写入偏好设置。
     */
    public static class ExtraBean {
        /**
         * Values are typed Object and nothing here reads them; an absent map stays null.
         */
        private Map<String, Object> resources;

        public Map<String, Object> getResources() {
            return resources;
        }
    }
}
