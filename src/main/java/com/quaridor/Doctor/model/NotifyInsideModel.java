/*
 * Backs the in-app message center: listing messages, reading one message by id, counting unviewed
 * messages and deleting messages. Each method is a one-line pass-through to the API service that
 * adds no scheduler, so subscribers choose the threads.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.NotificationInsideContainerEntity;
import com.quaridor.Doctor.model.entity.NotifyCountEntity;
import com.quaridor.Doctor.model.entity.NotifyInsideDetail;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * 消息中心站内消息
 */
public class NotifyInsideModel extends BaseModel {

    /**
     * 消息列表
     */
    public Flowable<BaseEntity<NotificationInsideContainerEntity>> getInsideNotifyList(HashMap<String, String> params) {
        return getApiService().getInsideNotifyList(params);
    }

    /**
     * 消息详情
     */
    public Flowable<BaseEntity<NotifyInsideDetail>> getInsideNotifyDetail(String id) {
        return getApiService().getInsideNotifyDetail(id);
    }

    /**
     * 查询未查看消息数量
     */
    public Flowable<BaseEntity<NotifyCountEntity>> getInsideNotViewCount() {
        return getApiService().getInsideNotViewCount();
    }

    /**
     * 删除消息
     */
    public Flowable<BaseEntity> deleteNotify(HashMap<String, String> params) {
        // Deletion parameters go in a map rather than as a single id, and the result is an untyped
        // BaseEntity with no payload type.
        return getApiService().deleteNotify(params);
    }



}
