/*
 * Holds one notification entry, filled from JSON through Gson, where the @SerializedName
 * annotations map the snake_case keys onto the fields. It can also be sent through a Parcel.
 * writeToParcel and the Parcel constructor must handle the five fields in the same order: id,
 * picture, title, send time, read flag.
 */
package com.torravel.foreign.user.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NotificationModel implements Parcelable {
    /**
     * Gson reads and writes this field under the JSON key "notice_id" instead of the field name.
     */
    @SerializedName("notice_id")
    private long noticeId;

    @SerializedName("picture")
    private String picture;

    @SerializedName("title")
    private String title;

    /**
     * Filled from the JSON key "send_at". It is stored as a raw long with no conversion.
     */
    @SerializedName("send_at")
    private long sendAt;

    /**
     * Filled from "read_flag". The code here keeps it as a plain int and never interprets its
     * values.
     */
    @SerializedName("read_flag")
    private int readFlag;


    public NotificationModel() {
    }

    public long getNoticeId() {
        return noticeId;
    }

    public String getPicture() {
        return picture;
    }

    public int getReadFlag() {
        return readFlag;
    }

    public long getSendAt() {
        return sendAt;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        // The label "notificationId" here stands for the noticeId field.
        return "NotificationModel{" +
                "notificationId=" + noticeId +
                ", picture='" + picture + '\'' +
                ", title='" + title + '\'' +
                ", sendAt=" + sendAt +
                ", readFlag=" + readFlag +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.noticeId);
        dest.writeString(this.picture);
        dest.writeString(this.title);
        dest.writeLong(this.sendAt);
        dest.writeInt(this.readFlag);
    }

    /**
     * The Parcel holds no field names, so the read order must match writeToParcel exactly.
     * Otherwise a long would be read where a string is expected.
     */
    protected NotificationModel(Parcel in) {
        this.noticeId = in.readLong();
        this.picture = in.readString();
        this.title = in.readString();
        this.sendAt = in.readLong();
        this.readFlag = in.readInt();
    }

    /**
     * Used by the Android Parcel machinery to rebuild instances and arrays of this type.
     */
    public static final Parcelable.Creator<NotificationModel> CREATOR = new Parcelable.Creator<NotificationModel>() {
        @Override
        public NotificationModel createFromParcel(Parcel source) {
            return new NotificationModel(source);
        }

        @Override
        public NotificationModel[] newArray(int size) {
            return new NotificationModel[size];
        }
    };

    public void setNoticeId(long noticeId) {
        this.noticeId = noticeId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setSendAt(long sendAt) {
        this.sendAt = sendAt;
    }

    public void setReadFlag(int readFlag) {
        this.readFlag = readFlag;
    }
}
