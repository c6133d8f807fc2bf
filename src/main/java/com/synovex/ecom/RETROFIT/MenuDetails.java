/*
 * One product row of a category listing, all text; ActivityMenuList copies each getter's value
 * into its parallel lists, so the price stays a String there too.
 */
package com.synovex.ecom.RETROFIT;

public class MenuDetails {
    String product_id;
    String name;
    String price;
    String image;
    String category_id;

    public String getProduct_id() {
        return product_id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getImage() {
        return image;
    }

    public String getCategory_id() {
        return category_id;
    }
}
