/*
 * Holds three read-only text fields describing one control-solution kind: liquidId identifies it,
 * brand_name names it and type gives its level.
 */
package com.quaridor.Doctor.model.entity;

/**
 * 质控液种类（getControlSolutionType）。选择框显示 brand_name + type，值为 “liquidId:type”。
 */
public class ControlBrandEntity {

    private String liquidId;
    private String brand_name;
    private String type; // 质控液水平，如 low / normal

    public String getLiquidId() {
        return liquidId;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getType() {
        return type;
    }
}
