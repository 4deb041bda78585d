/*
 * A plain holder of public fields named in snake_case. It carries the same values as
 * BabyMeasureDataModel except id and created_at, which an upload has none of.
 */
package com.torravel.foreign.measure.bean;

/**
 * One baby growth record as it is uploaded; field names are the server's. record_timestamp is the
 * day of the record and timestamp when it was taken, both in seconds; headline is the head
 * circumference.
 */
public class UploadBabyMeasureDataBean {

    public long user_id;
    public long record_timestamp;
    public long timestamp;
    public float weight;
    public float height;
    public float headline;
    public String picture;
    public String mac;

    public UploadBabyMeasureDataBean() {
    }
}
