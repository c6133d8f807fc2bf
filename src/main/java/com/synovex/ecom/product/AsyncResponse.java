/*
 * Single-method callback that receives one finished result as text.
 */
package com.synovex.ecom.product;

public interface AsyncResponse {
    void processFinish(String output);
}
