/*
 * A mutable bean filled through setters and made Parcelable so a reading can move between
 * components. The parcel layout is fixed: mac, userId, gender, date as epoch milliseconds, height,
 * temperature, unit. The Parcel constructor must read the fields in that same order, or every
 * later field shifts. Each nullable field is encoded so that null survives the round trip.
 */
package com.dravanex.qnheightdecoder.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * One height reading: the height, its unit as the meter showed it ("cm", "ft", "inch"), the
 * temperature a broadcast meter also sends, when it was taken, and the meter and user it belongs
 * to.
 */
public class HeightMeasureResult implements Parcelable {
    private String mac;
    private String userId;
    private int gender;
    private Date measureDate;
    private double height;
    /**
     * Boxed so that a reading with no temperature stays null instead of becoming 0.0.
     */
    private Double temperature;
    private String unit;

    public HeightMeasureResult() {
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public Date getMeasureDate() {
        return measureDate;
    }

    public void setMeasureDate(Date measureDate) {
        this.measureDate = measureDate;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public Double getTemperature() {
        return temperature;
    }

    public void setTemperature(Double temperature) {
        this.temperature = temperature;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    @Override
    public String toString() {
        return "HeightMeasureResult{mac=" + mac + ", userId=" + userId + ", height=" + height + ", unit=" + unit
                + ", temperature=" + temperature + ", date=" + measureDate + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mac);
        dest.writeString(userId);
        dest.writeInt(gender);
        // -1 marks a missing date, and the Parcel constructor maps it back to null.
        dest.writeLong(measureDate == null ? -1 : measureDate.getTime());
        dest.writeDouble(height);
        // writeValue tags the value with its type, so a null temperature is written as null.
        // readValue returns it as null again, which is why the cast there is safe for both cases.
        dest.writeValue(temperature);
        dest.writeString(unit);
    }

    protected HeightMeasureResult(Parcel in) {
        mac = in.readString();
        userId = in.readString();
        gender = in.readInt();
        long time = in.readLong();
        // This is the same -1 marker that writeToParcel uses for a missing date.
        measureDate = time == -1 ? null : new Date(time);
        height = in.readDouble();
        temperature = (Double) in.readValue(Double.class.getClassLoader());
        unit = in.readString();
    }

    public static final Creator<HeightMeasureResult> CREATOR = new Creator<HeightMeasureResult>() {
        @Override
        public HeightMeasureResult createFromParcel(Parcel source) {
            return new HeightMeasureResult(source);
        }

        @Override
        public HeightMeasureResult[] newArray(int size) {
            return new HeightMeasureResult[size];
        }
    };
}
