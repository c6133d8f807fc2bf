/*
 * Wraps one result string, exposed through a plain getter and setter.
 */
package com.synovex.ecom.RETROFIT;

public class verify_otp {
    String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
