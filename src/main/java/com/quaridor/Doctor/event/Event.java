package com.quaridor.Doctor.event;

import com.quaridor.Doctor.model.entity.ChildrenEntity;
import com.quaridor.Doctor.model.entity.PatientDetailEntity;

/**
 * EventBus 事件集合：无数据的事件只作通知，有数据的事件用公有字段带值。
 */
public class Event {

    /** 切换患者 */
    public static class ChangePatient {
    }

    /** 取到血糖测量时段（各时段的起止时间） */
    public static class GetTime {
        public String[] timeArr;

        public GetTime(String[] timeArr) {
            this.timeArr = timeArr;
        }
    }

    /** 取测量时段失败 */
    public static class GetTimeError {
    }

    /** 登录成功（被迫下线后重新登录） */
    public static class LoginSuccess {
    }

    /** 列表选择对话框的结果；未选时 content、id 为空串、entity 为 null */
    public static class NomListDialogEvent {
        public int type;
        public String content;
        public String id;
        public ChildrenEntity entity;

        public NomListDialogEvent(int type, String content, String id, ChildrenEntity entity) {
            this.type = type;
            this.content = content;
            this.id = id;
            this.entity = entity;
        }
    }

    /** 患者详情（粘性事件），type 为编辑类型 */
    public static class PatientDetail {
        public PatientDetailEntity entity;
        public int type;

        public PatientDetail(PatientDetailEntity entity, int type) {
            this.entity = entity;
            this.type = type;
        }
    }

    /** 刷新离线缓存条数 */
    public static class RefreshBldCacheCount {
    }

    /** 刷新联系人 */
    public static class RefreshContact {
    }

    /** 刷新群组列表；改名时带新群名 */
    public static class RefreshGroupList {
        public String groupName;

        public RefreshGroupList() {
        }

        public RefreshGroupList(String groupName) {
            this.groupName = groupName;
        }
    }

    /** 刷新群成员 */
    public static class RefreshGroupMember {
    }

    /** 头像已更换，head 为头像的相对路径 */
    public static class RefreshHead {
        public String head;

        public RefreshHead(String head) {
            this.head = head;
        }
    }

    /** 刷新院内消息条数 */
    public static class RefreshInsideNotifyCount {
    }

    /** 刷新消息提醒 */
    public static class RefreshMessageNotification {
    }

    /** 刷新院外消息条数 */
    public static class RefreshOutsideNotifyCount {
    }

    /** 刷新患者信息，size 为测量次数 */
    public static class RefreshPatientInfo {
        public int size;

        public RefreshPatientInfo(int size) {
            this.size = size;
        }
    }

    /** 刷新工作台列表；带住院号时只关乎该患者 */
    public static class RefreshWorkbenchList {
        public String hospitalizedId;

        public RefreshWorkbenchList() {
        }

        public RefreshWorkbenchList(String hospitalizedId) {
            this.hospitalizedId = hospitalizedId;
        }
    }

    /** 刷新血糖常规列表 */
    public static class UpdateBldNom {
    }

    /** 刷新血压常规列表 */
    public static class UpdateBldPreNom {
    }

    /** 刷新血糖特殊列表 */
    public static class UpdateBldSpe {
    }

    /** 日期选择后通知，time 为选中的时间，type 为打开选择器时的类型 */
    public static class UpdateDate {
        public String time;
        public int type;

        public UpdateDate(String time, int type) {
            this.time = time;
            this.type = type;
        }
    }

    /** 刷新查房 */
    public static class UpdateMoveround {
    }

    /** 刷新页面 */
    public static class UpdatePage {
    }

    /** 刷新患者简要信息 */
    public static class UpdatePatientSimpleInfo {
    }

    /**
     * 提前更新工作台中单个患者的测量值。measuretype：0 血糖，1 血压，2 体温。
     */
    public static class UpdateSingleItem {
        public String hospitalizedId;
        public String time;
        public String val;
        public String typeName;
        public int type;
        public int measuretype;
        public String systolicPressure;
        public String diastolicPressure;
        public String heartRate;

        /** 血压 */
        public UpdateSingleItem(String hospitalizedId, String time, String systolicPressure,
                                String diastolicPressure, String heartRate, int measuretype) {
            this.hospitalizedId = hospitalizedId;
            this.time = time;
            this.systolicPressure = systolicPressure;
            this.diastolicPressure = diastolicPressure;
            this.heartRate = heartRate;
            this.measuretype = measuretype;
        }

        /** 体温等单值测量 */
        public UpdateSingleItem(String hospitalizedId, String time, String val, int measuretype) {
            this.hospitalizedId = hospitalizedId;
            this.time = time;
            this.val = val;
            this.measuretype = measuretype;
        }
    }

    /** 刷新体温 */
    public static class UpdateTemp {
    }

    /** 结束下拉刷新 */
    public static class closeRefresh {
    }
}
