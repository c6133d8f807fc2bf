/*
 * Reply of AddCustomer; Customer_Register toasts its insert text.
 */
package com.synovex.ecom.RETROFIT;

public class AddCustomer {
    String insert;

    public String getInsert() {
        return insert;
    }
}
