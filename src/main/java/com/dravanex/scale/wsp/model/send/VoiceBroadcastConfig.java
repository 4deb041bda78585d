/*
 * Configures voice announcements on the scale. It holds an on/off switch, volume, speed and pitch,
 * four flags choosing whether weight, body fat, unit and time are spoken, start and end delays, a
 * double gain level and a language code. Volume starts at -1, and every other field starts at
 * false or 0. Instances are parcelled by writeToParcel and rebuilt by CREATOR through the
 * protected constructor, which must read the fields in the written order.
 */
package com.dravanex.scale.wsp.model.send;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 配置语音播报
 */
public class VoiceBroadcastConfig implements Parcelable {
    /**
     * 是否打开语音播报
     */
    private boolean enabled;
    /**
     * 音量
     */
    private int volume = -1;
    /**
     * 语速
     */
    private int speed;
    /**
     * 音调
     */
    private int pitch;
    /**
     * 是否播报体重
     */
    private boolean announceWeight;
    /**
     * 是否播报脂肪
     */
    private boolean announceBodyFat;
    /**
     * 是否播报单位
     */
    private boolean announceUnit;
    /**
     * 是否播报时间
     */
    private boolean announceTime;
    /**
     * 起始延时
     */
    private int startDelay;
    /**
     * 结束延时
     */
    private int endDelay;
    /**
     * 音量增益
     */
    private double gainLevel;
    /**
     * 语种
     */
    private int language;


    public VoiceBroadcastConfig() {
    }


    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }


    /**
     * Stored without range checks, and -1 remains the default until this is called.
     */
    public void setVolume(int volume) {
        this.volume = volume;
    }


    public int getVolume() {
        return volume;
    }


    public int getSpeed() {
        return speed;
    }


    public int getPitch() {
        return pitch;
    }


    public void setStartDelay(int startDelay) {
        this.startDelay = startDelay;
    }


    public int getStartDelay() {
        return startDelay;
    }


    public boolean getEnabled() {
        return enabled;
    }


    public boolean getAnnounceBodyFat() {
        return announceBodyFat;
    }


    public boolean getAnnounceWeight() {
        return announceWeight;
    }


    public boolean getAnnounceTime() {
        return announceTime;
    }


    public boolean getAnnounceUnit() {
        return announceUnit;
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order in the Parcel is: enabled byte, volume, speed, pitch, the four announce bytes,
        // startDelay, endDelay, gainLevel as a double, then language. The Parcel constructor reads
        // this same sequence.
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        // Volume is written even while still at its -1 default, so the -1 survives a round trip.
        dest.writeInt(this.volume);
        dest.writeInt(this.speed);
        dest.writeInt(this.pitch);
        dest.writeByte(this.announceWeight ? (byte) 1 : (byte) 0);
        dest.writeByte(this.announceBodyFat ? (byte) 1 : (byte) 0);
        dest.writeByte(this.announceUnit ? (byte) 1 : (byte) 0);
        dest.writeByte(this.announceTime ? (byte) 1 : (byte) 0);
        dest.writeInt(this.startDelay);
        dest.writeInt(this.endDelay);
        // gainLevel is the only double and takes eight bytes. Reading it with readInt instead
        // would misalign every later field, including language.
        dest.writeDouble(this.gainLevel);
        dest.writeInt(this.language);
    }


    public void setGainLevel(double gainLevel) {
        this.gainLevel = gainLevel;
    }


    public void setAnnounceBodyFat(boolean announceBodyFat) {
        this.announceBodyFat = announceBodyFat;
    }


    public void setSpeed(int speed) {
        this.speed = speed;
    }


    public void setPitch(int pitch) {
        this.pitch = pitch;
    }


    public void setAnnounceUnit(boolean announceUnit) {
        this.announceUnit = announceUnit;
    }


    public int getEndDelay() {
        return endDelay;
    }


    /**
     * Mirrors writeToParcel field for field, and each boolean byte comes back true when nonzero.
     */
    protected VoiceBroadcastConfig(Parcel in) {
        this.enabled = in.readByte() != 0;
        // Replaces the -1 initialiser with whatever int was parcelled.
        this.volume = in.readInt();
        this.speed = in.readInt();
        this.pitch = in.readInt();
        this.announceWeight = in.readByte() != 0;
        this.announceBodyFat = in.readByte() != 0;
        this.announceUnit = in.readByte() != 0;
        this.announceTime = in.readByte() != 0;
        this.startDelay = in.readInt();
        this.endDelay = in.readInt();
        this.gainLevel = in.readDouble();
        this.language = in.readInt();
    }


    public int getLanguage() {
        return language;
    }


    public double getGainLevel() {
        return gainLevel;
    }


    public void setAnnounceWeight(boolean announceWeight) {
        this.announceWeight = announceWeight;
    }


    public void setAnnounceTime(boolean announceTime) {
        this.announceTime = announceTime;
    }


    public void setEndDelay(int endDelay) {
        this.endDelay = endDelay;
    }


    public void setLanguage(int language) {
        this.language = language;
    }


    /**
     * The unqualified Creator type is Parcelable's nested interface, inherited because this class
     * implements Parcelable. Android finds the object by its static name CREATOR.
     */
    public static final Creator<VoiceBroadcastConfig> CREATOR = new Creator<VoiceBroadcastConfig>() {
        @Override
        public VoiceBroadcastConfig createFromParcel(Parcel source) {
            return new VoiceBroadcastConfig(source);
        }


        @Override
        public VoiceBroadcastConfig[] newArray(int size) {
            return new VoiceBroadcastConfig[size];
        }
    };


    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
