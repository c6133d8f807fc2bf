/*
 * One day's opening hours: the day, a closed marker and start and close times. All are strings, so
 * any comparison or formatting is left to the reader.
 */
package com.synovex.selling.Activity.RetrofitAPI_Classes;

/**
 * Field names are the response keys.
 */
public class Category_Item_Open_hr_Details {
    private String day;
    private String closed;
    private String start_time;
    private String close_time;

    public String getDay() {
        return day;
    }

    public String getClosed() {
        return closed;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getClose_time() {
        return close_time;
    }
}
