/*
 * Reply holding one insert status text for getInsert.
 */
package com.synovex.ecom.RETROFIT;

public class DeleteCart {
    String insert;

    public String getInsert() {
        return insert;
    }
}
