/*
 * Wraps a single string in a field that shares the class name.
 */
package com.synovex.selling.Activity.RetrofitAPI_Classes;

public class en {
    private String en;

    public String getEn() {
        return en;
    }

    public void setEn(String en) {
        this.en = en;
    }
}
