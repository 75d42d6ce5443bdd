/*
 * Groups a list of PatientCategoryEntity with a single ChildrenEntity so they can be cached
 * together.
 */
package com.quaridor.Doctor.model.entity;

import java.util.List;

//缓存住院病人
public class AddPatientCacheEntity {

    /**
     * categoryList : [{"id":"","title":""}]
     * sectorList : [{}]
     */

    private List<PatientCategoryEntity> categoryList;
    /**
     * Typed as one ChildrenEntity object, not a list, so it holds a single node. It stays null
     * until set.
     */
    private ChildrenEntity sectorList;

    public List<PatientCategoryEntity> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<PatientCategoryEntity> categoryList) {
        this.categoryList = categoryList;
    }

    public ChildrenEntity getSectorList() {
        return sectorList;
    }

    public void setSectorList(ChildrenEntity sectorList) {
        this.sectorList = sectorList;
    }
}
