/*
 * Holds one stored login entry. The constructor is the only way to set the account, password and
 * avatar, and none of them can change afterwards.
 */
package com.quaridor.Doctor.model.entity;

/**
 * 登录页历史账号下拉的一项（来自本地 LoginTab）。
 */
public class LoginPopupEntity {
    private String name; // 账号
    private String passWord;
    private String avatar;

    public LoginPopupEntity(String name, String passWord, String avatar) {
        this.name = name;
        this.passWord = passWord;
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public String getPassWord() {
        return passWord;
    }

    public String getAvatar() {
        return avatar;
    }
}
