/*
 * Reads and writes push-notification settings, with separate get and set pairs for in-app and
 * external messages. Setters send typed params objects and return an untyped BaseEntity. Getters
 * take an id string and return typed settings entities. None of the calls applies a scheduler.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.NotifyExternalSettingEntity;
import com.quaridor.Doctor.model.entity.NotifySettingEntity;
import com.quaridor.Doctor.model.requestParms.NotifyExternalSettingParams;
import com.quaridor.Doctor.model.requestParms.NotifySettingParams;

import io.reactivex.Flowable;

/**
 * 消息推送设置
 */
public class NotifySettingModel extends BaseModel {

    /**
     * 控制站内消息推送接口
     */
    public Flowable<BaseEntity> setMessage(NotifySettingParams params) {
        return getApiService().setMessage(params);
    }

    /**
     * 获取站内消息推送设置
     */
    public Flowable<BaseEntity<NotifySettingEntity>> getNotifyStatus(String id) {
        // Reading back after setMessage is a separate call, since the setter's response is untyped
        // and carries no settings payload.
        return getApiService().getNotifyStatus(id);
    }

    /**
     * 控制站外消息推送
     */
    public Flowable<BaseEntity> setExternalMessage(NotifyExternalSettingParams params) {
        return getApiService().setExternalMessage(params);
    }

    /**
     * 获取站外消息推送设置
     */
    public Flowable<BaseEntity<NotifyExternalSettingEntity>> getExternalNotifyStatus(String id) {
        return getApiService().getExternalNotifyStatus(id);
    }
}
