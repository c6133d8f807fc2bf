/*
 * Reply holding one insert status text, read through getInsert.
 */
package com.synovex.ecom.RETROFIT;

public class AddCart {
    String insert;

    public String getInsert() {
        return insert;
    }
}
