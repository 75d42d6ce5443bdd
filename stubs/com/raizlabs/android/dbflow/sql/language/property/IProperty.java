/*
 * Stand-in for DBFlow 4's IProperty: a column of a table, as the adapters list them.
 */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.NameAlias;

public interface IProperty {

    NameAlias getNameAlias();

    /** The column as written in SQL, e.g. `createTime`. */
    String getQuery();

    Class<?> getTable();
}
