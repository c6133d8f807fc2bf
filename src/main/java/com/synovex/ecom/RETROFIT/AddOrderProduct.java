/*
 * Reply body with one insert field and no getter to read it.
 */
package com.synovex.ecom.RETROFIT;

public class AddOrderProduct {
    String insert;
}
