package com.quaridor.Doctor.model;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.UserInfo;
import com.quaridor.Doctor.ui.activity.LoginActivity;
import com.quaridor.Doctor.utils.ZSPTool;

/**
 * Desc 当前全局token相关的管理
 */

public class GlobalModel extends BaseModel {
    /**
     * Casts whatever object is cached under "userinfo" in the "fileKey" store, so a different
     * stored type throws ClassCastException here.
     */
    public UserInfo getUserInfo() {

        return (UserInfo) ZSPTool.getObj("fileKey", "userinfo");
    }

    /**
     * 获取是否已登录，未登录时跳转登录页
     */
    public boolean isLogin(boolean jump) {
        // A null or zero-length token both count as logged out, and that path opens the login
        // screen when jump is set.
        if (!TextUtils.isEmpty(getToken())) {
            return true;
        } else {
            Context ctx = MainApplication.getContext();
            Intent intent = new Intent(ctx, LoginActivity.class);
            // Android requires this flag when an activity is started from the application context
            // instead of an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (jump) ctx.startActivity(intent);
            return false;
        }
    }

    /**
     * 获取token
     */
    public String getToken() {
        return ZSPTool.getString("user_token");
    }


}
