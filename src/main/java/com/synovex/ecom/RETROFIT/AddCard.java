/*
 * Reply of addCard; PaymentCheck reads its order_id for every order line.
 */
package com.synovex.ecom.RETROFIT;

public class AddCard {
    String insert;
    String order_id;

    public String getOrder_id() {
        return order_id;
    }
}
