/*
 * Reply body with a single insert field and no getter to read it.
 */
package com.synovex.ecom.RETROFIT;

public class AddOrderData {
    String insert;
}
