package com.synovex.ecom.RETROFIT;

/** The same row as a category: category_id, name, image. */
public class SubCategory extends CategoryRetro {
}
