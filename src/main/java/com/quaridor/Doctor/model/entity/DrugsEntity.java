/*
 * Holds a two-level insulin drug list in which each category value has children, each with its own
 * value. The combined text is the category value, a slash, then the child value; for example,
 * category "A" and child "B" give "A/B". children is null if the response omits it.
 */
package com.quaridor.Doctor.model.entity;

import java.util.List;

/**
 * 胰岛素药品（getInsulinDrugs）：一级是药品类别，children 是具体药品；选中后拼成 “类别/药品”。
 */
public class DrugsEntity {

    private String value;
    private List<ChildrenBean> children;

    public String getValue() {
        return value;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    /**
     * Holds a single drug under a category, keeping only its value text.
     */
    public static class ChildrenBean {

        private String value;

        public String getValue() {
            return value;
        }
    }
}
