/*
 * Gson fills it from the product type reply, mapping empty_image, empty_description and jump_link
 * to the camel-case fields, and it travels between screens as a Parcelable. The Parcel constructor
 * reads the six fields in exactly the order writeToParcel writes them, id first, so a new field
 * must go into both at the same place. Strings start empty, but a null from the reply survives
 * parcelling as null, and only getJumpLink turns it back into an empty string.
 */
package com.torravel.foreign.product.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 产品类型: a row of the product tab; a jump link opens in the browser, otherwise its products.
 */
public class ProductTypeModel implements Parcelable {
    private long id;
    private String name = "";
    private String image = "";
    @SerializedName("empty_image")
    private String emptyImage = "";
    @SerializedName("empty_description")
    private String emptyDescription = "";
    @SerializedName("jump_link")
    private String jumpLink = "";

    public ProductTypeModel() {
    }

    protected ProductTypeModel(Parcel in) {
        id = in.readLong();
        name = in.readString();
        image = in.readString();
        emptyImage = in.readString();
        emptyDescription = in.readString();
        jumpLink = in.readString();
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getEmptyImage() {
        return emptyImage;
    }

    public String getEmptyDescription() {
        return emptyDescription;
    }

    /**
     * Callers can call isEmpty on the result without a null check.
     */
    public String getJumpLink() {
        return jumpLink == null ? "" : jumpLink;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(image);
        dest.writeString(emptyImage);
        dest.writeString(emptyDescription);
        dest.writeString(jumpLink);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProductTypeModel> CREATOR = new Creator<ProductTypeModel>() {
        @Override
        public ProductTypeModel createFromParcel(Parcel in) {
            return new ProductTypeModel(in);
        }

        @Override
        public ProductTypeModel[] newArray(int size) {
            return new ProductTypeModel[size];
        }
    };
}
