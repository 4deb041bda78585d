/*
 * Gson target whose product_types list starts empty, so a reply without that key yields an empty
 * list.
 */
package com.torravel.foreign.product.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The reply of the product type list.
 */
public class ProductTypesModel {
    @SerializedName("product_types")
    private ArrayList<ProductTypeModel> productTypes = new ArrayList<>();

    public ArrayList<ProductTypeModel> getProductTypes() {
        return productTypes;
    }
}
