/*
 * Pairs a display name with a drawable id for one choice in the workbench type picker. Both values
 * are fixed at construction.
 */
package com.quaridor.Doctor.model.entity;

/**
 * 工作台类型选择弹窗的一项：名称和图标。
 */
public class WorkbenchRuleTypeEntity {
    private String name;
    private int res_id; // drawable 资源 id

    public WorkbenchRuleTypeEntity(String name, int res_id) {
        this.name = name;
        this.res_id = res_id;
    }

    public String getName() {
        return name;
    }

    public int getRes_id() {
        return res_id;
    }
}
