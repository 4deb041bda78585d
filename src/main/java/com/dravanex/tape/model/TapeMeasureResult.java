/*
 * Holds one tape measurement as a Parcelable value object: the device MAC, length value and unit
 * code, user id, time, broadcast name, internal model and save flag. writeToParcel and the Parcel
 * constructor must keep the same field order, because Parcel fields are read back by position. The
 * date is stored as epoch milliseconds, with -1 standing for a null date. equals compares every
 * field except the measurement time.
 */
package com.dravanex.tape.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Date;

public class TapeMeasureResult implements Parcelable {
    /**
     * 测量硬件设备的mac地址
     */
    private String mac;

    /**
     * 长度测量结果
     */
    private double value;

    /**
     * 长度单位
     */
    private int unit;

    /**
     * 用户id
     */
    private String userId;

    /**
     * 测量时间
     */
    private Date measureDate;
    /**
     * 蓝牙广播名
     */
    private String bluetoothName;

    /**
     * 设备内部型号
     */
    private String internalModel;
    /**
     * 是否可保存
     */
    private boolean save;

    public void setMeasureDate(Date measureDate) {
        this.measureDate = measureDate;
    }

    public String getInternalModel() {
        return internalModel;
    }

    public String getMac() {
        return mac;
    }

    public Date getMeasureDate() {
        return measureDate;
    }

    public int getUnit() {
        return unit;
    }

    /**
     * Two results match when every field except measureDate matches; strings go through
     * TextUtils.equals, so two nulls count as equal.
     */
    @Override
    public boolean equals(Object obj) {
        TapeMeasureResult sr = (TapeMeasureResult) obj;
        boolean isEqual = true;

        isEqual &= TextUtils.equals(sr.getMac(), this.getMac())/*mac*/;
        isEqual &= sr.isSave() == this.isSave()/*save*/;
        isEqual &= sr.getUnit() == this.getUnit()/*unit*/;
        // Primitive == on doubles, so a NaN value never matches and 0.0 matches -0.0.
        isEqual &= sr.getValue() == this.getValue()/*value*/;
        isEqual &= TextUtils.equals(sr.getInternalModel(), this.getInternalModel())/*internalModel*/;
        isEqual &= TextUtils.equals(sr.getBluetoothName(), this.getBluetoothName())/*bluetoothName*/;
        isEqual &= TextUtils.equals(sr.getUserId(), this.getUserId())/*userId*/;

        return isEqual;
    }

    /**
     * 返回此次测量结果所对应的userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * 测量数据
     */
    public double getValue() {
        return value;
    }

    /**
     * 此次测量是否保存
     */
    public boolean isSave() {
        return save;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TapeMeasureResult{");
        sb.append("mac='").append(mac).append('\'');
        sb.append(", value=").append(value);
        sb.append(", unit=").append(unit);
        sb.append(", userId='").append(userId).append('\'');
        sb.append(", measureDate=").append(measureDate);
        sb.append(", bluetoothName='").append(bluetoothName).append('\'');
        sb.append(", internalModel='").append(internalModel).append('\'');
        sb.append(", isSave=").append(save);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor exactly.
        dest.writeString(this.mac);
        dest.writeDouble(this.value);
        dest.writeInt(this.unit);
        dest.writeString(this.userId);
        // A null date is written as -1; a Date of exactly -1 ms would therefore also read back as
        // null.
        dest.writeLong(this.measureDate != null ? this.measureDate.getTime() : -1);
        dest.writeString(this.bluetoothName);
        dest.writeString(this.internalModel);
        // The boolean travels as a byte, and any non-zero byte reads back as true.
        dest.writeByte(this.save ? (byte) 1 : (byte) 0);
    }

    /**
     * Fields start at their defaults: null strings and date, value 0.0, unit 0, save false.
     */
    public TapeMeasureResult() {
    }

    /**
     * Reads in the same order as writeToParcel; reordering either side would shift values into the
     * wrong fields.
     */
    protected TapeMeasureResult(Parcel in) {
        this.mac = in.readString();
        this.value = in.readDouble();
        this.unit = in.readInt();
        this.userId = in.readString();
        long tmpMeasureDate = in.readLong();
        this.measureDate = tmpMeasureDate == -1 ? null : new Date(tmpMeasureDate);
        this.bluetoothName = in.readString();
        this.internalModel = in.readString();
        this.save = in.readByte() != 0;
    }

    /**
     * Required by Parcelable; Android uses it to rebuild results from a Parcel.
     */
    public static final Creator<TapeMeasureResult> CREATOR = new Creator<TapeMeasureResult>() {
        @Override
        public TapeMeasureResult createFromParcel(Parcel source) {
            return new TapeMeasureResult(source);
        }

        @Override
        public TapeMeasureResult[] newArray(int size) {
            // Returns an array of nulls for Parcel array reads.
            return new TapeMeasureResult[size];
        }
    };

    public void setValue(double value) {
        this.value = value;
    }

    public void setInternalModel(String internalModel) {
        this.internalModel = internalModel;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public void setSave(boolean save) {
        this.save = save;
    }

    public String getBluetoothName() {
        return bluetoothName;
    }

    public void setBluetoothName(String bluetoothName) {
        this.bluetoothName = bluetoothName;
    }
}
