/*
 * Wishlist row of product id, image, price and model, all text; GetCart extends it with a cart
 * quantity.
 */
package com.synovex.ecom.RETROFIT;

public class GetWish {
    String product_id;
    String image;
    String price;
    String model;

    public String getProduct_id() {
        return product_id;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public String getModel() {
        return model;
    }
}
