/*
 * Stand-in for DBFlow 4's QueryBuilder; only the quoting of names that the adapters use.
 */
package com.raizlabs.android.dbflow.sql;

public class QueryBuilder {

    /** Puts a name in backticks unless it already is, e.g. id -> `id`, `id` -> `id`. */
    public static String quoteIfNeeded(String name) {
        if (name == null) {
            return null;
        }
        if (name.length() >= 2 && name.startsWith("`") && name.endsWith("`")) {
            return name;
        }
        // Unlike DBFlow, dots are not split here: DBFlow quotes a.b as `a`.`b`.
        return "`" + name.replace("`", "") + "`";
    }

    /** The name without its backticks. */
    public static String stripQuotes(String name) {
        if (name != null && name.length() >= 2 && name.startsWith("`") && name.endsWith("`")) {
            return name.substring(1, name.length() - 1);
        }
        return name;
    }
}
