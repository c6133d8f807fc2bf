/*
 * Holds one main category record returned by get_main_Category_items: an id, a count, a title and
 * a featured image, all kept as raw strings. The count stays a string, so callers must parse it
 * before doing any arithmetic on it.
 */
package com.synovex.selling.Activity.RetrofitAPI_Classes;

public class Main_Category_items {
    private String id;
    private String catcount;
    private String title;
    private String featured_img;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCatcount() {
        return catcount;
    }

    public void setCatcount(String catcount) {
        this.catcount = catcount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFeatured_img() {
        return featured_img;
    }

    public void setFeatured_img(String featured_img) {
        this.featured_img = featured_img;
    }
}
