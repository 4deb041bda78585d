/*
 * Holds one measurement: a date and six body metrics, filled either from a MeasuredDataModel or
 * through setters that return the record so calls can be chained. getMetricValue picks one metric
 * by MetricType, so chart code can plot any metric through a single call. The three neighbor
 * fields link a record to other records and are set only from outside. getNeighbor resolves MONTH
 * and YEAR to their links and returns null for WEEK, whose link is read through getWeekNeighbor.
 */
package app.chart.data;

import com.torravel.foreign.measure.model.MeasuredDataModel;

import java.util.Date;

public class DataRecord {

    public DataRecord() {
    }

    public Date date;
    public float bodyFat; //体脂率
    public float bmi; //BMI
    public float weight; //体重
    public float water; //水分
    public float muscle; //肌肉率
    public float bmr; //基础代谢


    /**
     * These stay null until the matching setter is called; nothing in this class fills them.
     */
    public DataRecord monthNeighbor;
    public DataRecord weekNeighbor;
    public DataRecord yearNeighbor;


    public DataRecord setDate(Date date) {
        this.date = date;
        return this;
    }

    public float getBmr() {
        return bmr;
    }

    public float getBodyFat() {
        return bodyFat;
    }

    public Date getDate() {
        return date;
    }

    public DataRecord setWater(float water) {
        this.water = water;
        return this;
    }

    public DataRecord setWeight(float weight) {
        this.weight = weight;
        return this;
    }

    public DataRecord getWeekNeighbor() {
        return weekNeighbor;
    }

    public float getWater() {
        return water;
    }

    public float getWeight() {
        return weight;
    }

    public DataRecord getYearNeighbor() {
        return yearNeighbor;
    }

    public float getBmi() {
        return bmi;
    }

    public DataRecord setBmr(float bmr) {
        this.bmr = bmr;
        return this;
    }

    public DataRecord setBodyFat(float bodyFat) {
        this.bodyFat = bodyFat;
        return this;
    }

    public DataRecord setMuscle(float muscle) {
        this.muscle = muscle;
        return this;
    }

    public DataRecord getMonthNeighbor() {
        return monthNeighbor;
    }

    public float getMuscle() {
        return muscle;
    }

    public DataRecord setBmi(float bmi) {
        this.bmi = bmi;
        return this;
    }

    public DataRecord setWeekNeighbor(DataRecord weekNeighbor) {
        this.weekNeighbor = weekNeighbor;
        return this;
    }

    public DataRecord setYearNeighbor(DataRecord yearNeighbor) {
        this.yearNeighbor = yearNeighbor;
        return this;
    }

    public DataRecord setMonthNeighbor(DataRecord monthNeighbor) {
        this.monthNeighbor = monthNeighbor;
        return this;
    }


    /**
     * Neither constructor sets these, so they stay 0 until assigned directly.
     */
    public long recordId;
    public long sequence;

    /**
     * Copies the date and six metrics; the neighbor links, recordId and sequence keep their
     * defaults.
     */
    public DataRecord(MeasuredDataModel model) {
        date = model.getDate();
        weight = model.getWeight();
        bmi = model.getBmi();
        bodyFat = model.getBodyfat();
        water = model.getWater();
        muscle = model.getMuscle();
        bmr = model.getBmr();
    }

    /**
     * Each of the six constants has a case, so none of them reaches the closing return 0; a null
     * type fails at the switch.
     */
    public float getMetricValue(MetricType type) {
        switch (type) {
            case BMI:
                return bmi;
            case BMR:
                return bmr;
            case BODYFAT:
                return bodyFat;
            case MUSCLE:
                return muscle;
            case WEIGHT:
                return weight;
            case WATER:
                return water;
        }
        return 0;
    }

    public DataRecord getNeighbor(TimeRange range) {
        switch (range) {
            case MONTH:
                return monthNeighbor;
            case YEAR:
                return yearNeighbor;
        }
        return null;
    }
}
