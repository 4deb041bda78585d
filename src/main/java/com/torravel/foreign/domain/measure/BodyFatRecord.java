/*
 * Carries one scale measurement stored without a user as a mutable bean. The constructors either
 * leave fields at their defaults or set all eight in declaration order, and each accessor reads or
 * writes one field with no checks.
 */
package com.torravel.foreign.domain.measure;

/** A measurement a Wi-Fi scale stored while it had no user; table BODY_FAT_RECORD. */
public class BodyFatRecord {

    private Long id;
    private String mac;
    private float weight;
    private long timestamp;
    /**
     * resistance, secResistance and heartRate are adjacent ints that start at 0, so the full
     * constructor's argument order must be kept; a swap compiles without complaint.
     */
    private int resistance;
    private int secResistance;
    private int heartRate;
    /**
     * The only boxed field besides id: it is null until set, so callers must test it before
     * unboxing to int or a NullPointerException follows.
     */
    private Integer pregnantFlag;

    public BodyFatRecord() {
    }

    public BodyFatRecord(Long id) {
        this.id = id;
    }

    /**
     * weight is the only float and timestamp the only long, so those two cannot be swapped with
     * the int arguments without a compile error, but the ints can.
     */
    public BodyFatRecord(Long id, String mac, float weight, long timestamp, int resistance, int secResistance, int heartRate, Integer pregnantFlag) {
        this.id = id;
        this.mac = mac;
        this.weight = weight;
        this.timestamp = timestamp;
        this.resistance = resistance;
        this.secResistance = secResistance;
        this.heartRate = heartRate;
        this.pregnantFlag = pregnantFlag;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getResistance() {
        return resistance;
    }

    public void setResistance(int resistance) {
        this.resistance = resistance;
    }

    public int getSecResistance() {
        return secResistance;
    }

    public void setSecResistance(int secResistance) {
        this.secResistance = secResistance;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public Integer getPregnantFlag() {
        return pregnantFlag;
    }

    public void setPregnantFlag(Integer pregnantFlag) {
        this.pregnantFlag = pregnantFlag;
    }
}
