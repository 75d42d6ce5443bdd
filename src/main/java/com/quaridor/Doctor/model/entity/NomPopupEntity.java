/*
 * Pairs a display name with an id for one pull-down popup item; both are fixed by the constructor
 * and cannot change afterwards.
 */
package com.quaridor.Doctor.model.entity;

/**
 * 下拉弹窗的一项：显示名称和对应的 id（id 可为 null）。
 */
public class NomPopupEntity {
    private String name;
    private String id;

    public NomPopupEntity(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
