/*
 * Per-user on/off switches for leave-related notifications, plus the record id and the user id.
 * Each switch is a primitive boolean that reads as false when never set, the same as a switch
 * turned off. Only getters and setters touch them.
 */
package com.quaridor.Doctor.model.entity;

/**
 * 类描述:消息对外院外通知
 */
public class NotifyExternalSettingEntity {
    private String userId; //用户id
    private String id; //id
    private boolean leaveSendMsg; //病人涉及离院的短信通知
    private boolean leavePatientBsException;
    private boolean leavePatientFlow; //离院动态通知

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isLeavePatientBsException() {
        return leavePatientBsException;
    }

    /**
     * The parameter is named patientBsException, but the method writes leavePatientBsException and
     * touches no other field.
     */
    public void setLeavePatientBsException(boolean patientBsException) {
        this.leavePatientBsException = patientBsException;
    }

    public boolean isLeavePatientFlow() {
        return leavePatientFlow;
    }

    public void setLeavePatientFlow(boolean leavePatientFlow) {
        this.leavePatientFlow = leavePatientFlow;
    }

    public boolean isLeaveSendMsg() {
        return leaveSendMsg;
    }

    public void setLeaveSendMsg(boolean leaveSendMsg) {
        this.leaveSendMsg = leaveSendMsg;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
