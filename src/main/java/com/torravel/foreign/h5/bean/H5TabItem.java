/*
 * Parcelable holder that lets a tab's url and title travel in Intents or saved state; both start
 * as empty strings.
 */
package com.torravel.foreign.h5.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A tab that shows an H5 page: its url (relative to H5Config's base url, or absolute) and title.
 */
public class H5TabItem implements Parcelable {
    private String url = "";
    private String title = "";

    public H5TabItem() {
    }

    /**
     * Reads in the order writeToParcel writes, url then title; the two methods must stay in step,
     * or the fields come back swapped.
     */
    protected H5TabItem(Parcel in) {
        url = in.readString();
        title = in.readString();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order the Parcel constructor reads them.
        dest.writeString(url);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The creator Parcelable needs to rebuild one item, or an array of them, from a Parcel.
     */
    public static final Creator<H5TabItem> CREATOR = new Creator<H5TabItem>() {
        @Override
        public H5TabItem createFromParcel(Parcel in) {
            return new H5TabItem(in);
        }

        @Override
        public H5TabItem[] newArray(int size) {
            return new H5TabItem[size];
        }
    };
}
