/*
 * Stores one title string in field en, read and written through title accessors.
 */
package com.synovex.selling.Activity.RetrofitAPI_Classes;

public class Category_items_title_only {
    private String en;

    public String getTitle() {
        return en;
    }

    public void setTitle(String title) {
        this.en = title;
    }
}
