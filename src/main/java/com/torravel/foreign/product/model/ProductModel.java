/*
 * Gson target for one product, with jump_link mapped to url. Every string starts empty, so a field
 * absent from the reply stays empty. getUrl also turns an explicit null into an empty string,
 * which is how ProductAdapter skips rows without a link.
 */
package com.torravel.foreign.product.model;

import com.google.gson.annotations.SerializedName;

/**
 * 产品: one product of a type; the url opens its page.
 */
public class ProductModel {
    private long id;
    private String name = "";
    private String image = "";
    private String description = "";
    @SerializedName("jump_link")
    private String url = "";

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }
}
