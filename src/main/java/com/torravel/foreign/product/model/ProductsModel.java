/*
 * Gson target; products stays an empty list when the reply lacks that key.
 */
package com.torravel.foreign.product.model;

import java.util.ArrayList;

/**
 * The reply of the product list of one type.
 */
public class ProductsModel {
    private ArrayList<ProductModel> products = new ArrayList<>();

    public ArrayList<ProductModel> getProducts() {
        return products;
    }
}
