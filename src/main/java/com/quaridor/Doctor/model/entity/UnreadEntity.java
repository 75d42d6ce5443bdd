package com.quaridor.Doctor.model.entity;

/**
 * 未读消息数（chat/unreadMsgNumber）的返回数据。
 * ApiService 里声明了该接口，但没有代码调用，所以这里不声明字段。
 */
public class UnreadEntity {
}
