package com.synovex.ecom.RETROFIT;

/** A wishlist row with the quantity in the cart. */
public class GetCart extends GetWish {
    String quantity;

    public String getQuantity() {
        return quantity;
    }
}
