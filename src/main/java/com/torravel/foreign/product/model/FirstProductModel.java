/*
 * Gson fills it from the product list reply and maps last_product_id to latestProductId. products
 * starts as an empty list, so a reply without that key gives an empty list rather than null.
 */
package com.torravel.foreign.product.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The products of the old product page, with the id of the newest one.
 */
public class FirstProductModel {
    @SerializedName("last_product_id")
    private long latestProductId;
    private ArrayList<ProductModel> products = new ArrayList<>();

    public long getLatestProductId() {
        return latestProductId;
    }

    public ArrayList<ProductModel> getProducts() {
        return products;
    }
}
