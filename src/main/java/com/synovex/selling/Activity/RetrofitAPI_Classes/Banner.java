/*
 * Holds the featured image value of one element from the get_banner response list.
 */
package com.synovex.selling.Activity.RetrofitAPI_Classes;

public class Banner {
    private String featured_img;

    public String getFeatured_img() {
        return featured_img;
    }

    public void setFeatured_img(String featured_img) {
        this.featured_img = featured_img;
    }
}
