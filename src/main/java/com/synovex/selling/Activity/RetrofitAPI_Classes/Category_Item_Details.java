/*
 * Read-only holder of one listing's details: title, featured image, phone, email and coordinates.
 * The fields are set only by deserialization. Latitude and longitude are strings and must be
 * parsed before they are used as numbers.
 */
package com.synovex.selling.Activity.RetrofitAPI_Classes;

/**
 * Field names are the response keys.
 */
public class Category_Item_Details {
    private String title;
    private String featured_img;
    private String phone_no;
    private String email;
    private String latitude;
    private String longitude;

    public String getTitle() {
        return title;
    }

    public String getFeatured_img() {
        return featured_img;
    }

    public String getPhone_no() {
        return phone_no;
    }

    public String getEmail() {
        return email;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
