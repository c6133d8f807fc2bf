// Stand-in for a payment gateway, which can't be had here: it answers unpaid.
package com.payment.gateway;

public class PaymentGateway {

    // Unpaid unless a test sets it.
    static boolean paid;

    public static boolean pay(String payer, String amount) {
        return paid;
    }
}
