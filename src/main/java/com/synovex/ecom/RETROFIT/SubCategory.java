package com.synovex.ecom.RETROFIT;

public class SubCategory {
    String category_id;
    String name;
    String image;

    public String getCategory_id() {
        return category_id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
