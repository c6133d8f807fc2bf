/*
 * Reply carrying one insert status text, exposed by getInsert.
 */
package com.synovex.ecom.RETROFIT;

public class AddWish {
    String insert;

    public String getInsert() {
        return insert;
    }
}
