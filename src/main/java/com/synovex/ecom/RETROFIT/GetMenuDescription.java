/*
 * Product detail row: name, image, price and description, all text and read-only; nothing here
 * parses the price.
 */
package com.synovex.ecom.RETROFIT;

public class GetMenuDescription {
    String name;
    String image;
    String price;
    String description;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public String getDescription() {
        return description;
    }
}
