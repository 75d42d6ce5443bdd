/*
 * Bundles an OrgTreeEntity list, a name and a single OrgTreeEntity, in the same shape as
 * SaveMemEntity.
 */
package com.quaridor.Doctor.model.entity;

import java.util.List;

public class SaveOrgTreeEntity {
    private List<OrgTreeEntity> list;
    private String name;
    private OrgTreeEntity entity;

    /**
     * All three values must be given at construction. The list is held by reference, so later
     * changes to the caller's list show here, and entity is not checked against the list.
     */
    public SaveOrgTreeEntity(List<OrgTreeEntity> list, String name, OrgTreeEntity entity) {
        this.list = list;
        this.name = name;
        this.entity = entity;
    }

    public List<OrgTreeEntity> getList() {
        return list;
    }

    public void setList(List<OrgTreeEntity> list) {
        this.list = list;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public OrgTreeEntity getEntity() {
        return entity;
    }

    public void setEntity(OrgTreeEntity entity) {
        this.entity = entity;
    }
}
