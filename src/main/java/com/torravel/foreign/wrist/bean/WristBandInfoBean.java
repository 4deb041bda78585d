/*
 * Holds device information values in plain fields set through setters; it carries no Gson
 * annotations, so Gson with default settings would use the Java field names as keys. No
 * constructor or initializer sets values, so every field reads 0 until its setter runs.
 */
package com.torravel.foreign.wrist.bean;

/**
 *  手环信息实体类
 */

public class WristBandInfoBean {

    private int bleVersion;
    private int firmwareVersion;
    private int batteryInfo;
    private int companyCode;
    private int code;
    /**
     * The only long field; the other five are int.
     */
    private long timestamp;

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getBleVersion() {
        return bleVersion;
    }

    public int getCode() {
        return code;
    }

    public int getCompanyCode() {
        return companyCode;
    }

    public int getFirmwareVersion() {
        return firmwareVersion;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Prints all six fields in declaration order, so an unset bean shows every value as 0.
     */
    @Override
    public String toString() {
        return "WristBandInfoBean{" +
                "bleVersion=" + bleVersion +
                ", firmwareVersion=" + firmwareVersion +
                ", batteryInfo=" + batteryInfo +
                ", companyCode=" + companyCode +
                ", code=" + code +
                ", timestamp=" + timestamp +
                '}';
    }

    public int getBatteryInfo() {
        return batteryInfo;
    }

    public void setBleVersion(int bleVersion) {
        this.bleVersion = bleVersion;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCompanyCode(int companyCode) {
        this.companyCode = companyCode;
    }

    public void setFirmwareVersion(int firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setBatteryInfo(int batteryInfo) {
        this.batteryInfo = batteryInfo;
    }
}
