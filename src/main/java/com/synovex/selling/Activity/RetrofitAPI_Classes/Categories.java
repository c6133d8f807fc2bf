/*
 * Read-only holder of one category record; no setter or constructor assigns the fields, so they
 * are filled only by deserialization.
 */
package com.synovex.selling.Activity.RetrofitAPI_Classes;

/**
 * Field names are the response keys.
 */
public class Categories {
    private String id;
    private String title;
    private String parent;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getParent() {
        return parent;
    }
}
