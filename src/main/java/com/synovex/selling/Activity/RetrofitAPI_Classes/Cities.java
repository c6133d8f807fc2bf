package com.synovex.selling.Activity.RetrofitAPI_Classes;

/**
 * Field names are the response keys.
 */
public class Cities {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
