/*
 * Holds one message pushed to the band and passes it between components as a Parcelable. type is
 * written first, then title and content.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 推送到手环的消息：类型、标题与内容
 */
public class WristMsg implements Parcelable {

    /**
     * The type code is stored as given, with no check.
     */
    private int type;
    private String title;
    private String content;

    public WristMsg() {
    }

    /**
     * The order must match writeToParcel; since title and content are both strings, swapping them
     * would silently exchange their values.
     */
    protected WristMsg(Parcel in) {
        type = in.readInt();
        title = in.readString();
        content = in.readString();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR rebuilds messages and message arrays from a Parcel.
     */
    public static final Creator<WristMsg> CREATOR = new Creator<WristMsg>() {
        @Override
        public WristMsg createFromParcel(Parcel in) {
            return new WristMsg(in);
        }

        @Override
        public WristMsg[] newArray(int size) {
            return new WristMsg[size];
        }
    };

    @Override
    public String toString() {
        return "WristMsg{type=" + type + ", title=" + title + ", content=" + content + "}";
    }
}
