/*
 * A trend-chart point stored by ChartDataDao. Its fields follow the DAO's column order: id,
 * recordId, sequence, date, then six body values. id is a nullable Long that stays null until the
 * row is inserted, when the DAO writes the row id back. date may be null and is then stored as
 * NULL. The float fields map to NOT NULL columns, so an unset value is stored as 0.
 */
package com.torravel.foreign.domain.chart;

/** One point of a trend chart; table CHART_DATA. */
public class ChartData {

    /**
     * null before insertion, so SQLite assigns the key; the DAO then sets it from the row id.
     */
    private Long id;
    /**
     * The record this point belongs to; it is a primitive and cannot be null.
     */
    private long recordId;
    /**
     * Stored as an int in the SEQUENCE column.
     */
    private int sequence;
    /**
     * Held as a Date and stored as epoch milliseconds; null is allowed.
     */
    private java.util.Date date;
    private float weight;
    private float bodyFat;
    private float water;
    private float muscle;
    private float bmi;
    private float bmr;

    /**
     * Empty instance, for filling through the setters.
     */
    public ChartData() {
    }

    /**
     * Sets only the key; all other fields keep their defaults.
     */
    public ChartData(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the column order used by ChartDataDao.readEntity.
     */
    public ChartData(Long id, long recordId, int sequence, java.util.Date date, float weight, float bodyFat, float water, float muscle, float bmi, float bmr) {
        this.id = id;
        this.recordId = recordId;
        this.sequence = sequence;
        this.date = date;
        this.weight = weight;
        this.bodyFat = bodyFat;
        this.water = water;
        this.muscle = muscle;
        this.bmi = bmi;
        this.bmr = bmr;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public java.util.Date getDate() {
        return date;
    }

    public void setDate(java.util.Date date) {
        this.date = date;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public float getBodyFat() {
        return bodyFat;
    }

    public void setBodyFat(float bodyFat) {
        this.bodyFat = bodyFat;
    }

    public float getWater() {
        return water;
    }

    public void setWater(float water) {
        this.water = water;
    }

    public float getMuscle() {
        return muscle;
    }

    public void setMuscle(float muscle) {
        this.muscle = muscle;
    }

    public float getBmi() {
        return bmi;
    }

    public void setBmi(float bmi) {
        this.bmi = bmi;
    }

    public float getBmr() {
        return bmr;
    }

    public void setBmr(float bmr) {
        this.bmr = bmr;
    }
}
