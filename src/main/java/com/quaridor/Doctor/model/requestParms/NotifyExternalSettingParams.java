/*
 * Holds one user's three out-of-hospital notification switches plus the record and user ids,
 * filled through setters only. A switch whose setter is never called stays false, so an object
 * built without it carries that reminder as off rather than as unchanged.
 */
package com.quaridor.Doctor.model.requestParms;

/**
 * 院外消息提醒设置（setting/inform/setMessage 请求体）：院外患者血糖异常、院外患者动态、院外消息是否提醒。
 */
public class NotifyExternalSettingParams {
    private String id;
    private String userId;
    private boolean leavePatientBsException;
    private boolean leavePatientFlow;
    private boolean leaveSendMsg;

    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setLeavePatientBsException(boolean leavePatientBsException) {
        this.leavePatientBsException = leavePatientBsException;
    }

    public void setLeavePatientFlow(boolean leavePatientFlow) {
        this.leavePatientFlow = leavePatientFlow;
    }

    public void setLeaveSendMsg(boolean leaveSendMsg) {
        this.leaveSendMsg = leaveSendMsg;
    }
}
