/*
 * Plain holder for one calendar grid cell: a label, a date string, flags for selected, disabled,
 * today, clickable, in range and highlighted, plus a status and an index. Every flag starts false
 * and status starts at 0. The setters neither validate nor link fields, so keeping flags such as
 * selected and disabled consistent is left to callers.
 */
package com.torravel.foreign.calendar;

public class CalendarDay {

    private String label;
    private String date;
    private boolean selected;

    private boolean disabled;
    private boolean today;
    private boolean clickable;
    private boolean inRange;
    private boolean highlighted;
    /**
     * Starts at 0, and the setter accepts any int without a range check.
     */
    private int status = 0;
    private int index;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getStatus() {
        return status;
    }

    public int getIndex() {
        return index;
    }

    public void setInRange(boolean inRange) {
        this.inRange = inRange;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public boolean isClickable() {
        return clickable;
    }

    public String getLabel() {
        return label;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isToday() {
        return today;
    }

    public boolean isInRange() {
        return inRange;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public String getDate() {
        return date;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setToday(boolean today) {
        this.today = today;
    }
}
