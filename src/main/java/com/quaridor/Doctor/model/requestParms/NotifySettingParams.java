/*
 * Holds the two in-hospital notification switches plus the record and user ids, set only through
 * setters. Any flag left unset stays false, so both must be set for the object to carry the
 * current choices.
 */
package com.quaridor.Doctor.model.requestParms;

/**
 * 院内消息提醒设置（setting/inform/setMessage 请求体）：计划未执行提醒、患者血糖异常提醒。
 */
public class NotifySettingParams {
    private String id;
    private String userId;
    private boolean notPlanRemind;
    private boolean patientBsException;

    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setNotPlanRemind(boolean notPlanRemind) {
        this.notPlanRemind = notPlanRemind;
    }

    public void setPatientBsException(boolean patientBsException) {
        this.patientBsException = patientBsException;
    }
}
