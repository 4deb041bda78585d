/*
 * Mutable holder for one calendar cell, which the range popup fills through its setters. valid and
 * selectable start true, state starts at 0 (plain), and every other flag starts false. label and
 * dateString stay null until set, which is how a blank leading cell can be left without text.
 */
package com.torravel.foreign.calendar;

/**
 * One cell of the range popup's month grid: a day, or a blank cell before day 1.
 */
public class HistoryView {
    private String label;
    private String dateString;
    /**
     * Starts true, so a cell is valid unless it is explicitly marked invalid.
     */
    private boolean valid = true;
    /**
     * Starts true, so a cell can be tapped unless it is explicitly disabled.
     */
    private boolean selectable = true;
    /**
     * 0 plain, 1 start of the range, 2 end of the range.
     */
    private int state;
    /**
     * A colour int, 0 until set.
     */
    private int color;
    private boolean holiday;
    private boolean weekend;
    private boolean future;
    /**
     * Starts false until the cell is marked as having a measurement.
     */
    private boolean hasData;
    private boolean rangeStart;
    private boolean rangeEnd;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDateString() {
        return dateString;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public int getState() {
        return state;
    }

    /**
     * Takes any int; the range code uses 0, 1 and 2 as noted on the field.
     */
    public void setState(int state) {
        this.state = state;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isHoliday() {
        return holiday;
    }

    public void setHoliday(boolean holiday) {
        this.holiday = holiday;
    }

    public void setWeekend(boolean weekend) {
        this.weekend = weekend;
    }

    public void setFuture(boolean future) {
        this.future = future;
    }

    public boolean hasData() {
        return hasData;
    }

    public void setHasData(boolean hasData) {
        this.hasData = hasData;
    }

    public boolean isRangeStart() {
        return rangeStart;
    }

    public boolean isRangeEnd() {
        return rangeEnd;
    }
}
