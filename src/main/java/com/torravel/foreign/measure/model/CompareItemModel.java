/*
 * A plain holder: itemType holds TYPE_COMPARE or TYPE_CURRENT, every string starts empty rather
 * than null, and each status text has its own int color beside it, 0 until set.
 */
package com.torravel.foreign.measure.model;

/**
 * One indicator of a comparison. itemType 1 is the change between the two measurements (symbol "+"
 * or "-", value the amount), itemType 2 the value of the current measurement alone; symbol "--"
 * means no value.
 */
public class CompareItemModel {
    public static final int TYPE_COMPARE = 1;
    public static final int TYPE_CURRENT = 2;

    public int itemType;
    public String name = "";
    public String value = "";
    public String unit = "";
    public String symbol = "";
    public String status = "";
    public int statusColor;
    public String firstStatus = "";
    public int firstStatusColor;
    public String secondStatus = "";
    public int secondStatusColor;
}
