/*
 * Wraps one text value kept in field en, exposed through description-named accessors.
 */
package com.synovex.selling.Activity.RetrofitAPI_Classes;

public class Category_ItemDesc_Details {
private String en;

    public String getDescription() {
        return en;
    }

    public void setDescription(String description) {
        this.en = description;
    }
}
