/*
 * Gson model of one advert, where each field maps to the JSON key named in its annotation.
 */
package com.torravel.foreign.measure.bean;

import com.google.gson.annotations.SerializedName;

/**
 * An advert of the banner bars: where it shows, in which order, and what a tap opens (a deal page
 * for category 1, else its link).
 */
public class AdvertBean {

    @SerializedName("image_url")
    public String imageUrl;
    @SerializedName("category")
    public int category;
    @SerializedName("deal_category")
    public int dealCategory;
    @SerializedName("deal_id")
    public long dealId;
    /**
     * Gson keeps this empty default when the key is absent, since the no-arg constructor runs
     * first.
     */
    @SerializedName("jump_link")
    public String jumpLink = "";
    @SerializedName("ranking")
    public int ranking;
    @SerializedName("display_area")
    public int displayArea;

    public AdvertBean() {
    }
}
