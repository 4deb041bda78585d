/*
 * Public fields set directly, with getters that return them unchanged. getTimeText returns the
 * date string as set, and an unset field reads as null or 0.
 */
package com.torravel.foreign.measure.model;

/**
 * A row of the related-data list: type 0 the title, 1 a day (date), 2 a measurement of that day.
 */
public class CorrelationDataModel {
    public int type;
    public String date;
    public MeasuredDataModel measuredData;

    public int getType() {
        return type;
    }

    public String getTimeText() {
        return date;
    }

    public MeasuredDataModel getMeasuredData() {
        return measuredData;
    }
}
