/*
 * A plain holder filled from outside. Time, weight loss and fat loss are each split into name,
 * value and unit strings that start empty rather than null, and the three Date fields start null.
 */
package com.torravel.foreign.measure.model;

import java.util.Date;

/**
 * The head of a comparison of two measurements: their dates, the days between them and how much
 * weight and body fat changed. vsDateText is "--" when there is no measurement to compare with.
 */
public class CompareHeadModel {
    public Date date;
    public Date dateStart;
    public Date dateEnd;
    public String vsDateText = "--";

    public String timeName = "";
    public String timeValue = "";
    public String timeUnit = "";
    public String lossWeightName = "";
    public String lossWeightValue = "";
    public String lossWeightUnit = "";
    public String lossFatName = "";
    public String lossFatValue = "";
    public String lossFatUnit = "";
}
