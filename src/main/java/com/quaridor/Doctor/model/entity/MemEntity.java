/*
 * Holds one node of the organisation tree, and children nests nodes of the same type, so walking
 * the tree is recursive. A leaf may have children null rather than empty. parentId links back up
 * and hospitalOrgId names the owning hospital. Only name has a setter, so the display name can be
 * rewritten while the rest stays as received.
 */
package com.quaridor.Doctor.model.entity;

import java.util.List;

/**
 * 组织机构树的一个节点（mem/org/belong，医院 → 病区/科室 …）。
 * type 为机构类型文字；flag 为 false 的节点在选择列表里不显示。
 */
public class MemEntity {
    private String id;
    private String parentId;
    private String name;
    private String type; // 机构类型
    private boolean flag; // 是否可选/显示
    private String hospitalOrgId; // 所属医院机构 id
    private List<MemEntity> children;

    public String getId() {
        return id;
    }

    public String getParentId() {
        return parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public boolean isFlag() {
        return flag;
    }

    public String getHospitalOrgId() {
        return hospitalOrgId;
    }

    public List<MemEntity> getChildren() {
        return children;
    }
}
