/*
 * Reply with one insert status text, read by getInsert.
 */
package com.synovex.ecom.RETROFIT;

public class UpdateCart {
    String insert;

    public String getInsert() {
        return insert;
    }
}
