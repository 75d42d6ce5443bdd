// Stand-in for BaseRecyclerViewAdapterHelper 2.x: entity.SectionEntity (a row that is either a section header or an item).
package com.chad.library.adapter.base.entity;

/**
 * 分组列表的一行：isHeader 为 true 时是组头（header 为标题），否则 t 为数据。
 */
public abstract class SectionEntity<T> {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        this.t = null;
    }

    public SectionEntity(T t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }
}
