/*
 * One listing row with id, location, featured image, phone, title and pid, all strings. The fields
 * are set only by deserialization, since the class has no setters and no constructor arguments.
 */
package com.synovex.selling.Activity.RetrofitAPI_Classes;

/**
 * Field names are the response keys.
 */
public class Category_items {
    private String id;
    private String location;
    private String featured_img;
    private String phone_no;
    private String title;
    private String pid;

    public String getId() {
        return id;
    }

    public String getLocation() {
        return location;
    }

    public String getFeatured_img() {
        return featured_img;
    }

    public String getPhone_no() {
        return phone_no;
    }

    public String getTitle() {
        return title;
    }

    public String getPid() {
        return pid;
    }
}
