/*
 * Carries ten on/off display flags for a scale, all true by default. It can pass between Android
 * components as a Parcelable, one byte per flag. writeToParcel and the Parcel constructor must
 * list the flags in the same order, because a Parcel holds only the bytes and no field names. A
 * new flag needs a field, a getter and setter, a write and a read at the same position, and a
 * toString entry.
 */
package com.dravanex.scale.model;

import android.os.Parcel;
import android.os.Parcelable;

public class IndicateConfig implements Parcelable{

    /* 是否显示昵称 */
    private boolean showUserName = true;
    /* bmi 是否显示 */
    private boolean showBmi = true;
    /* 骨量 是否显示 */
    private boolean showBone = true;
    /* 脂肪 是否显示 */
    private boolean showFat = true;
    /* 肌肉 是否显示 */
    private boolean showMuscle = true;
    /* 水份 是否显示 */
    private boolean showWater = true;
    /* 心率 是否显示 */
    private boolean showHeartRate = true;
    /* 天气  是否显示 */
    private boolean showWeather = true;
    /* 体重是否需要拓展 */
    private boolean weightExtend = true;
    /* 是否显示语音 */
    private boolean showVoice = true;

    public boolean isShowBmi() {
        return showBmi;
    }

    public boolean isShowBone() {
        return showBone;
    }

    public boolean isShowFat() {
        return showFat;
    }

    public boolean isShowHeartRate() {
        return showHeartRate;
    }

    public boolean isShowMuscle() {
        return showMuscle;
    }

    public boolean isShowUserName() {
        return showUserName;
    }

    public boolean isShowWater() {
        return showWater;
    }

    public boolean isShowWeather() {
        return showWeather;
    }

    public boolean isShowVoice() {
        return showVoice;
    }

    public boolean isWeightExtend() {
        return weightExtend;
    }

    /**
     * Prints the flags in the same order they are written to the parcel, which makes it easy to
     * check a log line against the byte layout.
     */
    @Override
    public String toString() {
        return "IndicateConfig{" +
                "showUserName=" + showUserName +
                ", showBmi=" + showBmi +
                ", showBone=" + showBone +
                ", showFat=" + showFat +
                ", showMuscle=" + showMuscle +
                ", showWater=" + showWater +
                ", showHeartRate=" + showHeartRate +
                ", showWeather=" + showWeather +
                ", weightExtend=" + weightExtend +
                ", showVoice=" + showVoice +
                '}';
    }

    /**
     * Keeps the field initializer defaults, so every flag is true until a setter changes it.
     */
    public IndicateConfig() {
    }

    /**
     * Returns 0 because only plain bytes are written and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public void setShowBmi(boolean showBmi) {
        this.showBmi = showBmi;
    }

    public void setShowBone(boolean showBone) {
        this.showBone = showBone;
    }

    public void setShowFat(boolean showFat) {
        this.showFat = showFat;
    }

    public void setShowHeartRate(boolean showHeartRate) {
        this.showHeartRate = showHeartRate;
    }

    public void setShowMuscle(boolean showMuscle) {
        this.showMuscle = showMuscle;
    }

    public void setShowUserName(boolean showUserName) {
        this.showUserName = showUserName;
    }

    public void setShowWater(boolean showWater) {
        this.showWater = showWater;
    }

    public void setShowWeather(boolean showWeather) {
        this.showWeather = showWeather;
    }

    public void setShowVoice(boolean showVoice) {
        this.showVoice = showVoice;
    }

    public void setWeightExtend(boolean weightExtend) {
        this.weightExtend = weightExtend;
    }

    /**
     * Writes exactly ten bytes, 1 for true and 0 for false. For example, showBmi false with
     * everything else true gives 1,0,1,1,1,1,1,1,1,1.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.showUserName ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showBmi ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showBone ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showFat ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showMuscle ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showWater ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showHeartRate ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showWeather ? (byte) 1 : (byte) 0);
        dest.writeByte(this.weightExtend ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showVoice ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the ten bytes in the order writeToParcel wrote them. Any nonzero byte counts as true,
     * so a stray value of 2 still reads as true. Reading in a different order would silently swap
     * flags, not fail.
     */
    protected IndicateConfig(Parcel in) {
        this.showUserName = in.readByte() != 0;
        this.showBmi = in.readByte() != 0;
        this.showBone = in.readByte() != 0;
        this.showFat = in.readByte() != 0;
        this.showMuscle = in.readByte() != 0;
        this.showWater = in.readByte() != 0;
        this.showHeartRate = in.readByte() != 0;
        this.showWeather = in.readByte() != 0;
        this.weightExtend = in.readByte() != 0;
        this.showVoice = in.readByte() != 0;
    }

    /**
     * Parcel uses this to rebuild instances. createFromParcel delegates to the protected
     * constructor above.
     */
    public static final Parcelable.Creator<IndicateConfig> CREATOR = new Parcelable.Creator<IndicateConfig>() {
        @Override
        public IndicateConfig createFromParcel(Parcel source) {
            return new IndicateConfig(source);
        }

        @Override
        public IndicateConfig[] newArray(int size) {
            // Returns an array of the requested size filled with nulls, as the Parcelable contract
            // expects.
            return new IndicateConfig[size];
        }
    };
}
