/*
 * Serves the external message center: the unviewed count, the external message list and detail,
 * and the friends who most recently sent messages. All four calls forward their arguments to the
 * API service and add no scheduler.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.LatelySendMsgFriendEntity;
import com.quaridor.Doctor.model.entity.NotificationOutsideContainerEntity;
import com.quaridor.Doctor.model.entity.NotifyCountEntity;
import com.quaridor.Doctor.model.entity.NotifyOutsideDetail;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * 消息中心站外消息
 */
public class NotifyOutsideModel extends BaseModel {

    /**
     * 查询未查看站内外消息数量
     */
    public Flowable<BaseEntity<NotifyCountEntity>> notViewCount() {
        return getApiService().notViewCount();
    }

    /**
     * 站外消息列表
     */
    public Flowable<BaseEntity<NotificationOutsideContainerEntity>> getOutsideNotifyList(HashMap<String, String> params) {
        // Delegates to the service's getExternalNotifyList, so a search of the service for an
        // "Outside" list method will not find this call.
        return getApiService().getExternalNotifyList(params);
    }

    /**
     * 站外消息详情
     */
    public Flowable<BaseEntity<NotifyOutsideDetail>> getOutsideNotifyDetail(String id) {
        return getApiService().getOutsideNotifyDetail(id);
    }

    /**
     * 获取最近发送消息的好友
     */
    public Flowable<BaseEntity<LatelySendMsgFriendEntity>> latelySendMsgFriend(HashMap<String,String> params){
        return getApiService().latelySendMsgFriend(params);
    }
}
