/*
 * Lists which body-composition measures a scale reports, as eleven boolean flags, along with the
 * device's protocol version and device type. Values are filled in through setters, and until then
 * every flag is false and both ints are 0. writeToParcel flattens the eleven flags as single bytes
 * followed by two ints. The protected Parcel constructor reads them back in the same order, which
 * CREATOR relies on to rebuild instances.
 */
package com.dravanex.scale.wsp.model.recieve;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 请求设备身体成分支持
 */
public class WSPScaleBodySupportResult implements Parcelable {
    /**
     * 是否支持脂肪百分比
     */
    private boolean bodyFat;
    /**
     * 是否支持体水分百分比
     */
    private boolean bodyWater;
    /**
     * 是否支持骨质
     */
    private boolean bodyBone;
    /**
     * 是否支持肌肉
     */
    private boolean bodyMuscle;
    /**
     * 是否支持内脏指数
     */
    private boolean visceralFat;
    /**
     * 是否支持基础代谢
     */
    private boolean bmr;
    /**
     * 是否支持蛋白质
     */
    private boolean protein;
    /**
     * 是否支持身体年龄
     */
    private boolean bodyAge;
    /**
     * 是否支持分数
     */
    private boolean bodyScore;
    /**
     * 是否支持理想体重
     */
    private boolean idealWeight;
    /**
     * 是否支持体型
     */
    private boolean bodyShape;
    /**
     * 通信协议版本
     */
    private int protocolVersion;
    /**
     * 设备类型
     */
    private int deviceType;


    /**
     * All fields start as false or 0. The setters only assign and perform no checks.
     */
    public WSPScaleBodySupportResult() {
    }


    public void setBodyBone(boolean bodyBone) {
        this.bodyBone = bodyBone;
    }


    public void setBmr(boolean bmr) {
        this.bmr = bmr;
    }


    public boolean getBodyBone() {
        return bodyBone;
    }


    public void setBodyWater(boolean bodyWater) {
        this.bodyWater = bodyWater;
    }


    public void setBodyMuscle(boolean bodyMuscle) {
        this.bodyMuscle = bodyMuscle;
    }


    public boolean getBodyWater() {
        return bodyWater;
    }


    public boolean getBodyMuscle() {
        return bodyMuscle;
    }


    public void setProtein(boolean protein) {
        this.protein = protein;
    }


    public void setBodyFat(boolean bodyFat) {
        this.bodyFat = bodyFat;
    }


    public boolean getProtein() {
        return protein;
    }


    public boolean getBodyFat() {
        return bodyFat;
    }


    public boolean getBodyAge() {
        return bodyAge;
    }


    public boolean getIdealWeight() {
        return idealWeight;
    }


    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag becomes one byte, 1 or 0, in declaration order from bodyFat through bodyShape.
        // A new flag added anywhere here must take the same position in the Parcel constructor.
        dest.writeByte(this.bodyFat ? (byte) 1 : (byte) 0);
        dest.writeByte(this.bodyWater ? (byte) 1 : (byte) 0);
        dest.writeByte(this.bodyBone ? (byte) 1 : (byte) 0);
        dest.writeByte(this.bodyMuscle ? (byte) 1 : (byte) 0);
        dest.writeByte(this.visceralFat ? (byte) 1 : (byte) 0);
        dest.writeByte(this.bmr ? (byte) 1 : (byte) 0);
        dest.writeByte(this.protein ? (byte) 1 : (byte) 0);
        dest.writeByte(this.bodyAge ? (byte) 1 : (byte) 0);
        dest.writeByte(this.bodyScore ? (byte) 1 : (byte) 0);
        dest.writeByte(this.idealWeight ? (byte) 1 : (byte) 0);
        dest.writeByte(this.bodyShape ? (byte) 1 : (byte) 0);
        // deviceType is written before protocolVersion, the reverse of their field order. The
        // Parcel constructor follows the written order, not the declaration order, so keep both
        // sides in step when editing.
        dest.writeInt(this.deviceType);
        dest.writeInt(this.protocolVersion);
    }


    protected WSPScaleBodySupportResult(Parcel in) {
        // Reads mirror writeToParcel byte for byte. Any nonzero byte becomes true, so a flag
        // written as 1 comes back true and one written as 0 comes back false.
        this.bodyFat = in.readByte() != 0;
        this.bodyWater = in.readByte() != 0;
        this.bodyBone = in.readByte() != 0;
        this.bodyMuscle = in.readByte() != 0;
        this.visceralFat = in.readByte() != 0;
        this.bmr = in.readByte() != 0;
        this.protein = in.readByte() != 0;
        this.bodyAge = in.readByte() != 0;
        this.bodyScore = in.readByte() != 0;
        this.idealWeight = in.readByte() != 0;
        this.bodyShape = in.readByte() != 0;
        // The two ints come after all eleven flag bytes, deviceType first, to match the write
        // side.
        this.deviceType = in.readInt();
        this.protocolVersion = in.readInt();
    }


    /**
     * CREATOR is the static field Android looks up to unparcel this type. It passes the work to
     * the protected constructor, so all read logic stays in one place.
     */
    public static final Parcelable.Creator<WSPScaleBodySupportResult> CREATOR = new Parcelable.Creator<WSPScaleBodySupportResult>() {
        @Override
        public WSPScaleBodySupportResult createFromParcel(Parcel source) {
            return new WSPScaleBodySupportResult(source);
        }


        @Override
        public WSPScaleBodySupportResult[] newArray(int size) {
            return new WSPScaleBodySupportResult[size];
        }
    };


    /**
     * Returns the stored int as is, which is 0 if it was never set or parcelled.
     */
    public int getProtocolVersion() {
        return protocolVersion;
    }


    public int getDeviceType() {
        return deviceType;
    }


    public void setBodyShape(boolean bodyShape) {
        this.bodyShape = bodyShape;
    }


    public boolean getBmr() {
        return bmr;
    }


    public boolean getBodyShape() {
        return bodyShape;
    }


    public void setVisceralFat(boolean visceralFat) {
        this.visceralFat = visceralFat;
    }


    public void setBodyScore(boolean bodyScore) {
        this.bodyScore = bodyScore;
    }


    public boolean getVisceralFat() {
        return visceralFat;
    }


    public boolean getBodyScore() {
        return bodyScore;
    }


    public void setBodyAge(boolean bodyAge) {
        this.bodyAge = bodyAge;
    }


    public void setIdealWeight(boolean idealWeight) {
        this.idealWeight = idealWeight;
    }


    public void setProtocolVersion(int protocolVersion) {
        this.protocolVersion = protocolVersion;
    }


    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }
}
