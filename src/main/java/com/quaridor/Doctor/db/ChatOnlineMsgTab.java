/*
 * Chat message record with id, name, user type, avatar, content, time and two target identifiers.
 */
package com.quaridor.Doctor.db;

public class ChatOnlineMsgTab extends BaseDB {
    public long id;

    public String name;//姓名

    public int friendType;//用户类型

    public String avatar;//头像

    public String content;//消息内容

    public String time;//消息时间

    public String targetUserId;

    public String targetBizId;
}
