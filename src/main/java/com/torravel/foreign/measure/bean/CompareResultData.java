/*
 * Plain holder whose public fields other code fills; the numbers start at 0 and the flags at
 * false.
 */
package com.torravel.foreign.measure.bean;

import com.torravel.foreign.domain.measure.MeasuredData;

import java.util.Date;

/**
 * How this measurement compares with an earlier one: the differences the head of the
 * measure screen shows. A positive difference means the value went up.
 */
public class CompareResultData {

    /** False where there is no earlier measurement to compare with. */
    public boolean hasLastMd;
    public MeasuredData lastData;
    public Date lastDate;
    public float lastWeight;
    public float thisWeight;
    /**
     * Each difference is this minus last, e.g. 60.5 after 61.0 gives -0.5.
     */
    public float weightDif;
    public float bodyFatDif;
    public float bmiDif;
    /** Both measurements have a body fat value. */
    public boolean isShowBodyFat;

    public CompareResultData() {
    }
}
