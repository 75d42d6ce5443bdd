/*
 * Bundles a MemEntity list, a name and one selected MemEntity into a single object.
 */
package com.quaridor.Doctor.model.entity;

import java.util.List;

public class SaveMemEntity {
    private List<MemEntity> list;
    private String name;
    private MemEntity selectEntity;

    /**
     * This is the only constructor, so all three values must be given. The list is kept by
     * reference, and nothing checks that selectEntity is in the list or that any argument is
     * non-null.
     */
    public SaveMemEntity(List<MemEntity> list, String name, MemEntity selectEntity) {
        this.list = list;
        this.name = name;
        this.selectEntity = selectEntity;
    }

    public List<MemEntity> getList() {
        return list;
    }

    public void setList(List<MemEntity> list) {
        this.list = list;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public MemEntity getSelectEntity() {
        return selectEntity;
    }

    public void setSelectEntity(MemEntity selectEntity) {
        this.selectEntity = selectEntity;
    }
}
