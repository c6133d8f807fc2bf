/*
 * Holds the banner image value of one element returned by the category banner search.
 */
package com.synovex.selling.Activity.RetrofitAPI_Classes;

public class Cat_banner {
    private String banner_img;

    public String getBanner_img() {
        return banner_img;
    }

    public void setBanner_img(String banner_img) {
        this.banner_img = banner_img;
    }
}
