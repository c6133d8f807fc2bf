/*
 * Read-only product row: name, image URL, price and description as text, with getters but no
 * setters or constructor.
 */
package com.synovex.ecom.Adapter;

/**
 * One product row for ListViewAdapters.
 */
public class Heros {
    private String name, imageUrl, price, description;

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getDescription() {
        return description;
    }
}
