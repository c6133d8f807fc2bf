/*
 * Reply carrying a single insert status text, read via getInsert.
 */
package com.synovex.ecom.RETROFIT;

public class Buy {
    String insert;

    public String getInsert() {
        return insert;
    }
}
