package com.quaridor.Doctor.event;

import com.quaridor.Doctor.model.entity.WebSocketEntity;

/**
 * WebSocket 收到一条聊天消息。
 */
public class WebSocketEvent {
    public WebSocketEntity entity;

    public WebSocketEvent(WebSocketEntity entity) {
        this.entity = entity;
    }
}
