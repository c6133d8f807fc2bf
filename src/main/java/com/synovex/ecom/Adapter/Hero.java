/*
 * Plain holder with getters and setters. One class serves several screens, so each screen fills
 * only the fields it needs and the rest stay null. Category id, first name, email, customer id and
 * pass have setters only and cannot be read back through this class.
 */
package com.synovex.ecom.Adapter;

/**
 * One row for the Hero adapters: a category, product or customer, depending on the screen.
 */
public class Hero {
    /**
     * Price is kept as a String; no number parsing happens here.
     */
    private String name, imageUrl, price, product_id;
    private String category_id, firstName, email, customer_id, pass;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }
}
