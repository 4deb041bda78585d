/*
 * A plain holder with public fields and no logic. Its timestamp counts seconds, unlike the
 * millisecond timeStamp of MeasuredDataModel, so moving a reading between the two needs a factor
 * of 1000.
 */
package com.torravel.foreign.measure.bean;

/**
 * A measurement a Wi-Fi scale kept while no user was known, as the app moves it between the
 * scale's storage list and the local table.
 */
public class StorageBean {

    public String mac;
    public float weight;
    /** Seconds since the epoch. */
    public long timestamp;
    public int resistance;
    public int secResistance;
    public int heartRate;
    public int pregnant_flag;

    public StorageBean() {
    }
}
