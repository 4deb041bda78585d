/*
 * Groups one month's title with its cells. days holds the list it is given and is null until
 * setDays runs.
 */
package com.torravel.foreign.calendar;

import java.util.List;

/**
 * One month of the range popup: its title and its day cells.
 */
public class MonthItem {
    private String title;
    private List<HistoryView> days;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<HistoryView> getDays() {
        return days;
    }

    /**
     * Stores the reference given, so later changes to that list appear here.
     */
    public void setDays(List<HistoryView> days) {
        this.days = days;
    }
}
