/*
 * Getters for wishlist, cart and category image data, each building and returning a new empty
 * array or list: instance getters for the wishlist and cart, static ones for the URL sets. No
 * state is kept between calls.
 */
package com.synovex.ecom.utility;

import java.util.ArrayList;

/**
 * Every caller drops what these return, so they hold no data.
 */
public class ImageUrlUtils {

    public String[] getWishlistImageUri() {
        return new String[0];
    }

    public String[] getWishlistName() {
        return new String[0];
    }

    public String[] getWishlistPrice() {
        return new String[0];
    }

    /**
     * A new list per call, so anything a caller adds to it is never seen by a later call.
     */
    public ArrayList<String> getCartListName() {
        return new ArrayList<>();
    }

    public static String[] getOffersUrls() {
        return new String[0];
    }

    public static String[] getElectronicsUrls() {
        return new String[0];
    }

    public static String[] getLifeStyleUrls() {
        return new String[0];
    }

    public static String[] getHomeApplianceUrls() {
        return new String[0];
    }

    public static String[] getBooksUrls() {
        return new String[0];
    }

    public static String[] getImageUrls() {
        return new String[0];
    }
}
