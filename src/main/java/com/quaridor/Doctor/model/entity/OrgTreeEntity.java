/*
 * One node of a recursive organisation tree: children holds nodes of the same type, so a walk must
 * recurse and stop where children is null or empty.
 */
package com.quaridor.Doctor.model.entity;

import java.util.List;

/**
 * 医院机构树的一个节点（mem/org/orgTree/{sysHospitalId}）。
 */
public class OrgTreeEntity {
    private String id;
    private String text; // 机构名称
    private List<OrgTreeEntity> children;

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public List<OrgTreeEntity> getChildren() {
        return children;
    }
}
