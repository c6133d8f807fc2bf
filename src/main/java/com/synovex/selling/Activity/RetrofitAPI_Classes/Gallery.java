/*
 * Holds one gallery value for each element of the get_gallery response list.
 */
package com.synovex.selling.Activity.RetrofitAPI_Classes;

public class Gallery {
    private String gallery;

    public String getGallery() {
        return gallery;
    }

    public void setGallery(String gallery) {
        this.gallery = gallery;
    }
}
