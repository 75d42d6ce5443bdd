/*
 * Holds a two-level disease tree: each type has a list of subcategories, and both levels carry
 * their own select flag that setSelect changes in place. Because the flags live on separate
 * objects, selecting a type does not touch its subcategories; any cascade must be done by the
 * caller. If the response omits categoryItems, the getter returns null rather than an empty list.
 */
package com.quaridor.Doctor.model.entity;

import java.util.List;

/**
 * 疾病类型（getDiseaseList），带下一级分类。整个列表以 JSON 缓存在 “SelectDiseaseTypeList”。
 */
public class DiseaseTypeListEntity {

    private String id;
    private String name;
    private List<CategoryItemsBean> categoryItems;
    private boolean select; // 选择界面中是否选中，只在本地使用

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CategoryItemsBean> getCategoryItems() {
        return categoryItems;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Holds a subcategory with its own id, its name and a select flag used only locally.
     */
    public static class CategoryItemsBean {

        private String id;
        private String name;
        private boolean select;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
